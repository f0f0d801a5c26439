// Stands in for the listener told when a basic inventory's contents change.
package unnamed;

public interface InventoryListener2 {
    void onInventoryChanged(ItemContainer inventory);
}
