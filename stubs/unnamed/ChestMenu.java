// Stands in for the window of an open chest, over the player's inventory and the chest's.
package unnamed;

public class ChestMenu extends Container2 {
    private final ItemContainer inventory;

    /** The chest's rows of nine slots at the top, the player's three rows and hotbar under them (as the chest screen lays them out). */
    public ChestMenu(ItemContainer playerInventory, ItemContainer inventory) {
        this.inventory = inventory;
        inventory.open();
        int rows = inventory.getSize() / 9, below = rows * 18 + 31;
        for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                addSlot(new Slot(inventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, below + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            addSlot(new Slot(playerInventory, column, 8 + column * 18, below + 58));
        }
    }

    /** The chest's inventory shown in this window. */
    public ItemContainer getInventory() {
        return this.inventory;
    }

    /** Closing the window closes the chest too. */
    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        inventory.close();
    }
}
