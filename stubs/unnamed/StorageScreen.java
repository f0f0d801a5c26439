// Stands in for the dispenser's window (the tree's InventoryContainer) over the player's inventory (nothing is drawn here).
package unnamed;

public class StorageScreen extends GuiContainerBase {
    public StorageScreen(Inventory2 playerInventory, TileEntityDispenser storage) {
        super(new InventoryContainer(playerInventory, storage));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
