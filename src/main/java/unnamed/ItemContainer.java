package unnamed;

public interface ItemContainer {
	int getSize();

	ItemStack2 getStackInSlot(int slot);

	ItemStack2 getStackAt(int slot, int amount);

	ItemStack2 takeStack(int i);

	void setStack(int slot, ItemStack2 itemStack);

	String getTitle();

	boolean isLocked();

	int getCapacity();

	void clear();

	boolean canInteract(Player2 playerEntity);

	void open();

	void close();

	boolean isItemValid(int slot, ItemStack2 itemStack);
}
