// Stands in for the game's GuiRepair: the window it shows (nothing is drawn here).
package unnamed;

public class AnvilScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final World world;
    public final int x, y, z;

    public AnvilScreen(Inventory2 playerInventory, World world, int x, int y, int z) {
        this.playerInventory = playerInventory;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
