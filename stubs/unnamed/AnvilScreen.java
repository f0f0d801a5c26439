// Stands in for an anvil's window (the tree's AnvilContainer) over the player's inventory (nothing is drawn here).
package unnamed;

public class AnvilScreen extends GuiContainerBase {
    public AnvilScreen(Inventory2 playerInventory, World world, int x, int y, int z) {
        super(new AnvilContainer(playerInventory, world, x, y, z, Minecraft.getInstance().player));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
