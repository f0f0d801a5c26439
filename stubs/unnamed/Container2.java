// Stands in for the game's Container: the slots of an open inventory window, under the window's id.
package unnamed;

public class Container2 {
    public int windowId;

    /** The comparator signal of an inventory (0-15): how full its slots are, 1 or more while anything is in it. */
    public static int calcRedstoneFromInventory(ItemContainer inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fullness = 0.0F;
        for (int slot = 0; slot < inventory.getSize(); ++slot) {
            ItemStack2 stack = inventory.getStackInSlot(slot);
            if (stack != null) {
                fullness += (float) stack.stackSize / (float) Math.min(inventory.getCapacity(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fullness /= (float) inventory.getSize();
        return MathHelper.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }

    /** The window's slots, in the order they were added (a click names a slot by its place here). */
    public final java.util.List<Slot> inventorySlots = new java.util.ArrayList<Slot>();

    protected Slot addSlot(Slot slot) {
        inventorySlots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return inventorySlots.get(index);
    }

    public java.util.List<Slot> getSlots() {
        return inventorySlots;
    }
}
