// Stands in for the game's GuiFurnace: the window it shows (nothing is drawn here).
package unnamed;

public class FurnaceScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final FurnaceTileEntity furnace;

    public FurnaceScreen(Inventory2 playerInventory, FurnaceTileEntity furnace) {
        this.playerInventory = playerInventory;
        this.furnace = furnace;
    }
}
