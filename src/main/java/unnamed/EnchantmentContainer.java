package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantmentContainer extends Container2 {

	public ItemContainer inputSlot = new Inventory(decodedName, true, 1) {
		@Override
		public int getCapacity() {
			return 1;
		}

		@Override
		public void clear() {
			super.clear();
			EnchantmentContainer.this.onInventoryChanged(this);
		}
	};
	private World world;
	private int posX;
	private int posY;
	private int posZ;
	private Random rand = new Random();

	public long enchantSeed;

	public int[] enchantLevels = new int[3];
	private static final String decodedName;
	static {
		// XOR each character with a five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 24;
				break;
			case 1:
				key = 24;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 78;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decodedName = new String(chars).intern();
	}

	public EnchantmentContainer(Inventory2 playerInventory, World world, int x, int y, int z) {
		this.world = world;
		this.posX = x;
		this.posY = y;
		this.posZ = z;

		addSlot(new Slot(inputSlot, 0, 25, 47) {
			@Override
			public boolean isItemValid(ItemStack2 stack) {
				return true;
			}
		});

		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 9; k++) {
				addSlot(new Slot(playerInventory, k + i * 9 + 9, 8 + k * 18, 84 + i * 18));
			}
		}

		for (int i = 0; i < 9; i++) {
			addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
		}
	}

	@Override
	public void addListener(ContainerListener icrafting) {
		super.addListener(icrafting);

		icrafting.onPropertyChanged(this, 0, enchantLevels[0]);
		icrafting.onPropertyChanged(this, 1, enchantLevels[1]);
		icrafting.onPropertyChanged(this, 2, enchantLevels[2]);
	}

	@Override
	public void sendChanges() {
		super.sendChanges();

		for (int i = 0; i < (listeners).size(); i++) {
			ContainerListener icrafting = (ContainerListener) listeners.get(i);

			icrafting.onPropertyChanged(this, 0, enchantLevels[0]);
			icrafting.onPropertyChanged(this, 1, enchantLevels[1]);
			icrafting.onPropertyChanged(this, 2, enchantLevels[2]);
		}
	}

	@Override
	public void updateProgressBar(int id, int value) {
		if ((id >= 0) && (id <= 2)) {
			enchantLevels[id] = value;
		} else
			super.updateProgressBar(id, value);
	}

	@Override
	public void onInventoryChanged(ItemContainer inventory) {
		if (inventory == inputSlot) {
			ItemStack2 stack = inventory.getStackInSlot(0);

			if ((stack == null) || (!stack.isFood())) {
				for (int i = 0; i < 3; i++) {
					enchantLevels[i] = 0;
				}

				return;
			}

			enchantSeed = rand.nextLong();

			if (world.isRemote) {
				return;
			}

			int bookshelfCount = 0;

			for (int z = -1; z <= 1; z++) {
				for (int x = -1; x <= 1; x++) {
					if (((z == 0) && (x == 0)) || (!world.isAirBlock(posX + x, posY, posZ + z)) || (!world.isAirBlock(posX + x, posY + 1, posZ + z))) {
						continue;
					}

					if (world.getBlock(posX + x * 2, posY, posZ + z * 2) == Blocks.bookshelf) {
						bookshelfCount++;
					}

					if (world.getBlock(posX + x * 2, posY + 1, posZ + z * 2) == Blocks.bookshelf) {
						bookshelfCount++;
					}

					if ((x != 0) && (z != 0)) {
						if (world.getBlock(posX + x * 2, posY, posZ + z) == Blocks.bookshelf) {
							bookshelfCount++;
						}

						if (world.getBlock(posX + x * 2, posY + 1, posZ + z) == Blocks.bookshelf) {
							bookshelfCount++;
						}

						if (world.getBlock(posX + x, posY, posZ + z * 2) == Blocks.bookshelf) {
							bookshelfCount++;
						}

						if (world.getBlock(posX + x, posY + 1, posZ + z * 2) == Blocks.bookshelf) {
							bookshelfCount++;
						}
					}
				}
			}

			for (int i = 0; i < 3; i++) {
				enchantLevels[i] = EnchantmentHelper.calculateEnchantmentCost(rand, i, bookshelfCount, stack);
			}

			sendChanges();
		}
	}

	@Override
	public boolean enchantItem(Player2 player, int id) {
		ItemStack2 stack = inputSlot.getStackInSlot(0);

		if ((enchantLevels[id] > 0) && (stack != null) && ((player.experienceLevel >= enchantLevels[id]) || (player.abilities.creativeMode))) {
			if (world.isRemote) {
				return true;
			}

			List<EnchantmentData> list = EnchantmentHelper.buildEnchantmentList(rand, stack, enchantLevels[id]);
			boolean book = stack.getType() == Items.book;

			if (list != null) {
				player.addExperienceLevels(-enchantLevels[id]);

				if (book) {
					stack.setType(Items.enchantedBook);
				}

				int randomIndex = -1;

				if (book && (list.size() > 1)) {
					randomIndex = rand.nextInt(list.size());
				}

				for (int i = 0; i < list.size(); i++) {
					EnchantmentData data = (EnchantmentData) list.get(i);

					if ((book) && (i == randomIndex)) {
						continue;
					}

					if (book)
						Items.enchantedBook.addStoredEnchantment(stack, data);
					else {
						stack.addEnchantment(data.enchantment, data.level);
					}
				}

				onInventoryChanged(inputSlot);
			}

			return true;
		}

		return false;
	}

	@Override
	public void onContainerClosed(Player2 player) {
		super.onContainerClosed(player);

		if (world.isRemote) {
			return;
		}

		ItemStack2 stack = inputSlot.takeStack(0);

		if (stack != null)
			player.dropPlayerItem(stack, false);
	}

	@Override
	public boolean canInteractWith(Player2 player) {
		if (world.getBlock(posX, posY, posZ) != Blocks.enchantingTable) {
			return false;
		}

		return player.getDistanceSq(posX + 0.5D, posY + 0.5D, posZ + 0.5D) <= 64.0D;
	}

	@Override
	public ItemStack2 transferStackInSlot(Player2 player, int index) {
		ItemStack2 orig = null;
		Slot slot = (Slot) inventorySlots.get(index);

		if ((slot != null) && (slot.hasStack())) {
			ItemStack2 stack = slot.getStack();
			orig = stack.copy();

			if (index == 0) {
				if (!mergeItemStack(stack, 1, 37, true)) {
					return null;
				}
			} else {
				if (((Slot) inventorySlots.get(0)).hasStack() || !((Slot) inventorySlots.get(0)).isItemValid(stack)) {
					return null;
				}

				if (stack.hasNbt() && (stack.stackSize == 1)) {
					((Slot) inventorySlots.get(0)).putStack(stack.copy());
					stack.stackSize = 0;
				} else if (stack.stackSize >= 1) {
					((Slot) inventorySlots.get(0)).putStack(new ItemStack2(stack.getType(), 1, stack.getDamageValue()));
					stack.stackSize -= 1;
				}
			}

			if (stack.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.onSlotChanged();
			}

			if (stack.stackSize == orig.stackSize) {
				return null;
			}

			slot.onPickup(player, stack);
		}

		return orig;
	}
}
