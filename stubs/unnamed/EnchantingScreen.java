// Stands in for an enchanting table's window (the tree's EnchantmentContainer) over the player's inventory, with its three offers as rows (nothing is drawn here).
package unnamed;

public class EnchantingScreen extends GuiContainerBase {
    public EnchantingScreen(Inventory2 playerInventory, World world, int x, int y, int z, String title) {
        // Title dropped; the game shows it as the window's heading.
        super(new EnchantmentContainer(playerInventory, world, x, y, z));
    }

    /** A click on an offer's row (104 by 18 pixels, from (64, 16) down, 20 apart) takes that offer: the window enchants the item (the game has the server do it). */
    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        for (int offer = 0; offer < 3; ++offer) {
            int left = guiLeft + 64, top = guiTop + 16 + 20 * offer;
            if (x >= left && x < left + 104 && y >= top && y < top + 18) {
                inventorySlots.enchantItem(minecraft.player, offer);
            }
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
    }
}
