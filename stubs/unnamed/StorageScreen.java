// Stands in for the dispenser's window (nothing is drawn here).
package unnamed;

public class StorageScreen extends BaseGui {
    public final Inventory2 playerInventory;
    public final Inventory storage;

    public StorageScreen(Inventory2 playerInventory, Inventory storage) {
        this.playerInventory = playerInventory;
        this.storage = storage;
    }
}
