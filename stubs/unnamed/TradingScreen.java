// Stands in for a villager's trading window (nothing is drawn here).
package unnamed;

public class TradingScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final Attacker merchant;
    public final World world;
    public final String title;

    public TradingScreen(Inventory2 playerInventory, Attacker merchant, World world, String title) {
        this.playerInventory = playerInventory;
        this.merchant = merchant;
        this.world = world;
        this.title = title;
    }
}
