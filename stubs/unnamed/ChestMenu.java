// Stands in for the window of an open chest, over the player's inventory and the chest's.
package unnamed;

public class ChestMenu extends Container2 {
    private final ItemContainer inventory;

    public ChestMenu(ItemContainer playerInventory, ItemContainer inventory) {
        this.inventory = inventory;
        inventory.open();
    }

    /** The chest's inventory shown in this window. */
    public ItemContainer getInventory() {
        return this.inventory;
    }
}
