package unnamed;

public class Inventory3 implements ItemContainer {

	private ItemStack2[] slots;
	private int width;
	private Container2 owner;
	private static final String name = "".intern();

	public Inventory3(Container2 owner, int width, int height) {
		this.slots = new ItemStack2[width * height];
		this.owner = owner;
		this.width = width;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public ItemStack2 getStackInSlot(int slot) {
		return slot >= getSize() ? null : slots[slot];
	}

	public ItemStack2 getStackAt2(int slotX, int slotY) {
		if (slotX < 0 || slotX >= width)
			return null;

		return getStackInSlot(slotX + (slotY * width));
	}

	@Override
	public String getTitle() {
		return name;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public ItemStack2 takeStack(int slot) {
		if (slots[slot] != null) {
			ItemStack2 stack = slots[slot];
			slots[slot] = null;
			return stack;
		} else {

			return null;
		}
	}

	@Override
	public ItemStack2 getStackAt(int slot, int amount) {

		if (this.slots[slot] != null) {
			ItemStack2 result;

			if (this.slots[slot].stackSize <= amount) {
				result = this.slots[slot];
				this.slots[slot] = null;
				owner.onInventoryChanged(this);
				return result;
			} else {
				result = this.slots[slot].split(amount);

				if (this.slots[slot].stackSize == 0) {
					this.slots[slot] = null;
				}

				owner.onInventoryChanged(this);
				return result;
			}
		} else {
			return null;
		}
	}

	@Override
	public void setStack(int slot, ItemStack2 stack) {
		this.slots[slot] = stack;
		owner.onInventoryChanged(this);
	}

	@Override
	public int getCapacity() {
		return 64;
	}

	@Override
	public void clear() {

	}

	@Override
	public boolean canInteract(Player2 player) {
		return true;
	}

	@Override
	public boolean isItemValid(int i, ItemStack2 itemstack) {
		return true;
	}

	@Override
	public void open() {

	}

	@Override
	public void close() {

	}
}
