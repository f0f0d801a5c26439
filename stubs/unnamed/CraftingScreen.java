// Stands in for the game's GuiCrafting: the window it shows (nothing is drawn here).
package unnamed;

public class CraftingScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final World world;
    public final int x, y, z;

    public CraftingScreen(Inventory2 playerInventory, World world, int x, int y, int z) {
        this.playerInventory = playerInventory;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
