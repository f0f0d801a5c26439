package unnamed;

public class InventoryMenu
extends Container2 {
    private final ItemContainer container;

    public InventoryMenu(Inventory2 baseInventory, ItemContainer inventory) {
        this.container = inventory;
        inventory.open();
        int top = 51;
        for (int i = 0; i < inventory.getSize(); ++i) {
            this.addSlot(new Slot(inventory, i, 44 + i * 18, 20));
        }
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new Slot(baseInventory, j + i * 9 + 9, 8 + j * 18, i * 18 + top));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(baseInventory, i, 8 + i * 18, 58 + top));
        }
    }

    @Override
    public boolean canInteractWith(Player2 player) {
        return this.container.canInteract(player);
    }

    @Override
    public ItemStack2 transferStackInSlot(Player2 player, int index) {
        ItemStack2 result = null;
        Slot slot = (Slot)this.inventorySlots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack2 stack = slot.getStack();
            result = stack.copy();
            if (index < this.container.getSize()) {
                if (!this.mergeItemStack(stack, this.container.getSize(), this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, this.container.getSize(), false)) {
                return null;
            }
            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }
        return result;
    }

    @Override
    public void onContainerClosed(Player2 player) {
        super.onContainerClosed(player);
        this.container.close();
    }
}
