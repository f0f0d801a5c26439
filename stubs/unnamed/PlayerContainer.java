// Stands in for the game's ContainerPlayer: the player's own inventory window (window 0) and its slots.
package unnamed;

public class PlayerContainer extends Container2 {
    /**
     * The game's order: 0 the crafting result, 1-4 the 2x2 crafting grid, 5-8 the armour (helmet first),
     * 9-35 the main inventory, 36-44 the hotbar.
     */
    /** The 2x2 crafting grid (the tree's crafting inventory), and the slot that shows what it makes, from the game's recipe manager. */
    public final Inventory3 craftMatrix = new Inventory3(this, 2, 2);
    public final Inventory craftResult = new Inventory("", false, 1);
    private final World world;

    public PlayerContainer(Inventory2 inventory, World world) {
        this.world = world;
        addSlot(new Slot(craftResult, 0, 144, 36));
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

    /** A change in the crafting grid sets the result to what the recipe manager crafts from it (the game's onCraftMatrixChanged). */
    @Override
    public void onInventoryChanged(ItemContainer inventory) {
        if (inventory == craftMatrix) {
            craftResult.setStack(0, RecipeManager.getInstance().getCraftingResult(craftMatrix, world));
        }
    }
}
