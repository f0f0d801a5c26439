// Stands in for a hopper's window (the tree's InventoryMenu) over the player's inventory (nothing is drawn here).
package unnamed;

public class HopperScreen extends GuiContainerBase {
    public HopperScreen(Inventory2 playerInventory, ItemContainer hopperInventory) {
        // ySize stays 166 here; the game's hopper screen is 133 high.
        super(new InventoryMenu(playerInventory, hopperInventory));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
