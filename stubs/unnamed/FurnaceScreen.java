// Stands in for the furnace's window (nothing is drawn here).
package unnamed;

public class FurnaceScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final FurnaceTileEntity furnace;

    public FurnaceScreen(Inventory2 playerInventory, FurnaceTileEntity furnace) {
        this.playerInventory = playerInventory;
        this.furnace = furnace;
    }
}
