// Stands in for a crafting table's window, a 3x3 crafting grid over the player's inventory (nothing is drawn here).
package unnamed;

public class CraftingScreen extends GuiContainerBase {
    public CraftingScreen(Inventory2 playerInventory, World world, int x, int y, int z) {
        super(new PlayerInventoryWindow(playerInventory, world, 3));
    }

    /**
     * Draws nothing, unlike the game's window.
     */
    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
