// Stands in for the slot that shows what the crafting grid makes; nothing is put in it, and taking it uses up one of each ingredient.
package unnamed;

public class CraftingResultSlot extends Slot {
    private final Inventory3 craftMatrix;

    public CraftingResultSlot(Inventory3 craftMatrix, ItemContainer result, int x, int y) {
        super(result, 0, x, y);
        this.craftMatrix = craftMatrix;
    }

    @Override
    public boolean isItemValid(ItemStack2 stack) {
        return false;
    }

    /** The result was taken: one of each ingredient goes (the grid then shows what the rest makes). */
    @Override
    public void onPickup(Player2 player, ItemStack2 stack) {
        // Unlike the game, emptied buckets aren't handed back here.
        for (int slot = 0; slot < craftMatrix.getSize(); ++slot) {
            craftMatrix.getStackAt(slot, 1);
        }
    }
}
