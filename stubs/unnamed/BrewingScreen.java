// Stands in for the brewing stand's window (nothing is drawn here).
package unnamed;

public class BrewingScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final BrewingStand brewingStand;

    public BrewingScreen(Inventory2 playerInventory, BrewingStand brewingStand) {
        this.playerInventory = playerInventory;
        this.brewingStand = brewingStand;
    }
}
