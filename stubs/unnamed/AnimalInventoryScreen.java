// Stands in for a horse's inventory window (nothing is drawn here).
package unnamed;

public class AnimalInventoryScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final ItemContainer horseInventory;
    public final Horse horse;

    public AnimalInventoryScreen(Inventory2 playerInventory, ItemContainer horseInventory, Horse horse) {
        this.playerInventory = playerInventory;
        this.horseInventory = horseInventory;
        this.horse = horse;
    }
}
