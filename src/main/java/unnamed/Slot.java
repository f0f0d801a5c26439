package unnamed;

public class Slot {
    private final int slotIndex;
    public final ItemContainer inventory;
    public int posX;
    public int posY;
    public int posZ;

    public Slot(ItemContainer inventory, int index, int posY, int posZ) {
        this.inventory = inventory;
        this.slotIndex = index;
        this.posY = posY;
        this.posZ = posZ;
    }

    public void mergeStacks(ItemStack2 stackA, ItemStack2 stackB) {
        if (stackA != null && stackB != null && stackA.getType() == stackB.getType()) {
            int change = stackB.stackSize - stackA.stackSize;

            if (change > 0) {
                this.onStackGrow(stackA, change);
            }
        }
    }

    protected void onStackGrow(ItemStack2 stack, int amt) {
    }

    protected void onTake(ItemStack2 stack) {
    }

    public void onPickup(final Player2 player, final ItemStack2 stack) {
        this.onSlotChanged();
    }

    public boolean isItemValid(final ItemStack2 stack) {
        return true;
    }

    public ItemStack2 getStack() {
        return this.inventory.getStackInSlot(this.slotIndex);
    }

    public boolean hasStack() {
        return this.getStack() != null;
    }

    public void putStack(final ItemStack2 stack) {
        this.inventory.setStack(this.slotIndex, stack);
        this.onSlotChanged();
    }

    public void onSlotChanged() {
        this.inventory.clear();
    }

    public int getMaxSlotCount() {
        return this.inventory.getCapacity();
    }

    public Icon getBackgroundSprite() {
        return null;
    }

    public ItemStack2 decrStackSize(final int stackCount) {
        return this.inventory.getStackAt(this.slotIndex, stackCount);
    }

    public boolean isHere(final ItemContainer ninventory, final int count) {
        return ninventory == this.inventory && count == this.slotIndex;
    }

    public boolean canTakeStack(final Player2 player) {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }
}
