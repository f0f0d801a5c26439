// Stands in for the game's ContainerPlayer: the player's own inventory window (window 0) and its slots.
package unnamed;

public class PlayerContainer extends Container2 {
    /**
     * The game's order: 0 the crafting result, 1-4 the 2x2 crafting grid, 5-8 the armour (helmet first),
     * 9-35 the main inventory, 36-44 the hotbar.
     */
    public PlayerContainer(Inventory2 inventory) {
        addSlot(new Slot(new Inventory("", false, 1), 0, 144, 36));
        Inventory craftMatrix = new Inventory("", false, 4);
        for (int row = 0; row < 2; ++row) {
            for (int column = 0; column < 2; ++column) {
                addSlot(new Slot(craftMatrix, column + row * 2, 88 + column * 18, 26 + row * 18));
            }
        }
        for (int armor = 0; armor < 4; ++armor) {
            addSlot(new Slot(inventory, inventory.getSize() - 1 - armor, 8, 8 + armor * 18));
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }
}
