package unnamed;

/**
 * Combines two inventories into 1
 */
public class CompositeStack implements ItemContainer {

    /**
     * Title returned if neither the first nor the second container is locked.
     */
    private String label;
    private ItemContainer first, second;

    public CompositeStack(String label, ItemContainer first, ItemContainer second) {
        this.label = label;
        if (first == null) {
            first = second;
        }
        if (second == null) {
            second = first;
        }
        this.first = first;
        this.second = second;
    }

    @Override
    public int getSize() {
        return first.getSize() + second.getSize();
    }

    public boolean contains(ItemContainer inventory) {
        return first == inventory || second == inventory;
    }

    @Override
    public String getTitle() {
        return first.isLocked() ? first.getTitle() : second.isLocked() ? second.getTitle() : label;
    }

    @Override
    public boolean isLocked() {
        return first.isLocked() || second.isLocked();
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return slot >= first.getSize() ? second.getStackInSlot(slot - first.getSize()) : first.getStackInSlot(slot);
    }

    @Override
    public ItemStack2 getStackAt(int slot, int subSlot) {
        return slot >= first.getSize() ? second.getStackAt(slot - first.getSize(), subSlot) : first.getStackAt(slot, subSlot);
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        return slot >= first.getSize() ? second.takeStack(slot - first.getSize()) : first.takeStack(slot);
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        if (slot >= first.getSize()) {
            second.setStack(slot - first.getSize(), stack);
        } else {
            first.setStack(slot, stack);
        }
    }

    @Override
    public int getCapacity() {
        return first.getCapacity();
    }

    @Override
    public void clear() {
        first.clear();
        second.clear();
    }

    @Override
    public boolean canInteract(Player2 player) {
        return first.canInteract(player) && second.canInteract(player);
    }

    @Override
    public void open() {
        first.open();
        second.open();
    }

    @Override
    public void close() {
        first.close();
        second.close();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack2 stack) {
        return true;
    }
}
