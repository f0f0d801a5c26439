// Stands in for the game's GuiHopper: the window it shows (nothing is drawn here).
package unnamed;

public class HopperScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final ItemContainer hopperInventory;

    public HopperScreen(Inventory2 playerInventory, ItemContainer hopperInventory) {
        this.playerInventory = playerInventory;
        this.hopperInventory = hopperInventory;
    }
}
