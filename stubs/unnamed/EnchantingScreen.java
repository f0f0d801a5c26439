// Stands in for the game's GuiEnchantment: the window it shows (nothing is drawn here).
package unnamed;

public class EnchantingScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final World world;
    public final int x, y, z;
    public final String title;

    public EnchantingScreen(Inventory2 playerInventory, World world, int x, int y, int z, String title) {
        this.playerInventory = playerInventory;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.title = title;
    }
}
