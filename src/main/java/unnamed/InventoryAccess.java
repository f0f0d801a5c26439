package unnamed;

public interface InventoryAccess extends ItemContainer
{
    int[] getSlots(int side);

    boolean canInsert(int slot, ItemStack2 stack, int side);

    boolean canExtract(int slot, ItemStack2 stack, int side);
}
