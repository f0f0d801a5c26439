package unnamed;

public class AutoSoup extends ToggleModule implements LegacyMarker {
	private long lastCheckTime = 0L;
	private long lastActionTime = -1L;
	public int soupId = 282;
	public int bowlId = 281;
	private final int defaultSlot = 0;
	private final NumberSetting speedSetting = new NumberSetting(strings[1], 0.5F, 10.0F, 6.0F, ValueType.INTEGER);
	private boolean holdingKey = false;

	public AutoSoup() {
		super(strings[0], Category.COMBAT);
		NumberSetting.ALL_SETTINGS.add(this.speedSetting);
	}

	@Override
	public void onEnable() {
		super.onEnable();
		Client2.INSTANCE.world.register(this);
	}

	@Override
	public void onDisable() {
		if(this.holdingKey) {
			Client2.INSTANCE.renderer.autoSneak.enabled = false;
			this.holdingKey = false;
		}
		Client2.INSTANCE.world.unregister(this);
		super.onDisable();
	}

	private void moveSoupToHotbar(ClientPlayer player) {
		if(!SlotUtil.containsItem(player.inventoryContainer, Item2.byId(this.soupId), 9, 35)) {
			return;
		}

		if(!SlotUtil.isRangeFilled(player.inventoryContainer, player.inventoryContainer.inventorySlots.size() - Inventory2.getHotbarSize(), player.inventoryContainer.inventorySlots.size() - 1)) {
			Minecraft.getInstance().playerController.windowClick(0, SlotUtil.findItemInRange(player.inventoryContainer, Item2.byId(this.soupId), 9, 35), 0, 1, player);
			this.lastActionTime = System.nanoTime() / 1000000L;
			return;
		}
	}

	@EventHandler
	public void onTick(PlayerBoundGoal event) {
		if(this.holdingKey) {
			Client2.INSTANCE.renderer.autoSneak.enabled = false;
			this.holdingKey = false;
		}

		this.lastCheckTime = System.nanoTime() / 1000000L;
		if(!SlotUtil.containsItem(Minecraft.getInstance().player.inventoryContainer, Item2.byId(this.soupId), 36, 44)) {
			this.moveSoupToHotbar(Minecraft.getInstance().player);
		}

		if(Minecraft.getInstance().player.getHealth() <= 20.0F - this.speedSetting.getValue()) {
			this.selectSoup(Minecraft.getInstance().player);
		}

		if(this.lastCheckTime - this.lastActionTime > 150L) {
			this.swapSoup(Minecraft.getInstance().player);
		}

		if(SlotUtil.isRangeFilled(Minecraft.getInstance().player.inventoryContainer, 36, 44) && SlotUtil.hasMultipleStacks(Minecraft.getInstance().player.inventoryContainer, Item2.byId(this.bowlId))) {
			if(this.lastCheckTime - this.lastActionTime > 150L) {
				this.moveBowls(Minecraft.getInstance().player);
			}
		}

		if(this.lastCheckTime - this.lastActionTime > 150L) {
			this.moveSoupToHotbar(Minecraft.getInstance().player);
		}

		Minecraft.getInstance().playerController.updateController();
	}

	private boolean hasBowlSpace() {
		for(int i = 9; i <= 35; ++i) {
			ItemStack2 stack = Minecraft.getInstance().player.inventoryContainer.getSlot(i).getStack();
			if(stack == null) {
				return true;
			}

			if(stack.typeId == this.bowlId && stack.stackSize < 64) {
				return true;
			}
		}

		return false;
	}

	private void moveBowls(ClientPlayer player) {
		int slot = SlotUtil.findSmallestStackInRange(player.inventoryContainer, Item2.byId(this.bowlId), 36, 44);
		if(slot == -1) {
			return;
		}

		SlotUtil.moveItem(player.inventoryContainer, Minecraft.getInstance().playerController, player, slot);
		this.lastActionTime = System.nanoTime() / 1000000L;
	}

	private void swapSoup(ClientPlayer player) {
		if(SlotUtil.isRangeFilled(player.inventoryContainer, 9, 35) && !SlotUtil.containsItem(player.inventoryContainer, Item2.byId(this.bowlId), 9, 35)) {
			return;
		}

		if(SlotUtil.containsItem(player.inventoryContainer, Item2.byId(this.bowlId), 36, 44)) {
			int slot = SlotUtil.findItemInRange(player.inventoryContainer, Item2.byId(this.bowlId), 36, 44);
			if(this.hasBowlSpace()) {
				Minecraft.getInstance().playerController.windowClick(0, slot, 0, 1, Minecraft.getInstance().player);
				this.lastActionTime = System.nanoTime() / 1000000L;
			} else if(SlotUtil.containsItem(player.inventoryContainer, Item2.byId(this.soupId), 9, 35)) {
				Minecraft.getInstance().playerController.windowClick(0, slot, 0, 0, Minecraft.getInstance().player);
				Minecraft.getInstance().playerController.windowClick(0, SlotUtil.findItemInRange(player.inventoryContainer, Item2.byId(this.soupId), 9, 35), 0, 0, Minecraft.getInstance().player);
				Minecraft.getInstance().playerController.windowClick(0, slot, 0, 0, Minecraft.getInstance().player);
				this.lastActionTime = System.nanoTime() / 1000000L;
			}
		}

	}

	private void selectSoup(ClientPlayer player) {
		int slot = HotbarUtil.findHotbarSlot(player, Item2.byId(this.soupId));
		if(slot == -1) {
			return;
		}

		player.inventory.currentItem = slot;
		Client2.INSTANCE.renderer.autoSneak.enabled = true;
		this.holdingKey = true;
		Minecraft.getInstance().playerController.updateController();
	}

	public static final class SlotUtil {
		public static int countItems(Container2 container, Item2 item) {
			int count = 0;

			for(int i = 0; i <= container.inventorySlots.size() - 1; ++i) {
				ItemStack2 stack = container.getSlot(i).getStack();
				if(stack != null && stack.typeId == Item2.getIdFromItem(item)) {
					count += stack.stackSize;
				}
			}

			return count;
		}

		public static boolean containsItem(Container2 container, Item2 item, int min, int max) {
			for(int i = min; i <= max; ++i) {
				ItemStack2 stack = container.getSlot(i).getStack();
				if(stack != null && stack.typeId == Item2.getIdFromItem(item)) {
					return true;
				}
			}

			return false;
		}

		public static void moveItem(Container2 container, PlayerController controller, ClientPlayer player, int slot) {
			controller.windowClick(container.windowId, slot, 0, 0, player);
			controller.windowClick(container.windowId, slot, 0, 6, player);
			controller.windowClick(container.windowId, slot, 0, 0, player);
		}

		public static int findItemInRange(Container2 container, Item2 item, int min, int max) {
			if(min < 0 || min > container.inventorySlots.size() - 1 || max > container.inventorySlots.size() - 1 || min > max) {
				return -1;
			}

			for(int i = min; i <= max; ++i) {
				ItemStack2 stack = container.getSlot(i).getStack();
				if(stack != null && stack.typeId == Item2.getIdFromItem(item)) {
					return i;
				}
			}

			return -1;
		}

		public static int findMergeableSlot(Container2 container, ItemStack2 stack) {
			int space = stack.getMaxStackSize() - stack.stackSize;

			for(int i = 0; i <= container.inventorySlots.size() - 1; ++i) {
				ItemStack2 item = container.getSlot(i).getStack();
				if(item == null) {
					return i;
				}

				if(item.typeId == stack.typeId && item.stackSize <= space) {
					return i;
				}
			}

			return -1;
		}

		public static int findSmallerStack(Container2 container, Item2 item) {
			int maxStackSize = item.getMaxStackSize();
			int id = Item2.getIdFromItem(item);

			for(int i = 0; i <= container.inventorySlots.size() - 1; ++i) {
				ItemStack2 stack = container.getSlot(i).getStack();
				if(stack != null && stack.typeId == id && stack.stackSize < maxStackSize) {
					return i;
				}
			}

			return -1;
		}

		public static boolean isRangeFilled(Container2 container, int min, int max) {
			if(min < 0 || min > container.inventorySlots.size() - 1 || max > container.inventorySlots.size() - 1 || min > max) {
				return true;
			}

			for(int i = min; i <= max; ++i) {
				if(container.getSlot(i).getStack() == null) {
					return false;
				}
			}

			return true;
		}

		public static boolean hasMultipleStacks(Container2 container, Item2 item) {
			if(countSmallerStacks(container, item) > 1) {
				return true;
			}
			return false;
		}

		public static int findSmallestStack(Container2 container, Item2 item) {
			int maxStackSize = item.getMaxStackSize();
			int id = Item2.getIdFromItem(item);
			int smallestStackSize = Integer.MAX_VALUE;
			int slot = -1;

			for(int i = 0; i <= container.inventorySlots.size() - 1; ++i) {
				ItemStack2 item1 = container.getSlot(i).getStack();
				if(item1 != null && item1.typeId == id && item1.stackSize < smallestStackSize) {
					smallestStackSize = item1.stackSize;
					slot = i;
				}
			}

			return slot;
		}

		public static int findSmallestStackInRange(Container2 container, Item2 item, int min, int max) {
			if(min < 0 || min > container.inventorySlots.size() - 1 || max > container.inventorySlots.size() - 1 || min > max) {
				return -1;
			}

			int id = Item2.getIdFromItem(item);
			int smallestStackSize = Integer.MAX_VALUE;
			int slot = -1;

			for(int i = min; i <= max; ++i) {
				ItemStack2 item1 = container.getSlot(i).getStack();
				if(item1 != null && item1.typeId == id && item1.stackSize < smallestStackSize) {
					smallestStackSize = item1.stackSize;
					slot = i;
				}
			}

			return slot;
		}

		public static int countSmallerStacks(Container2 container, Item2 item) {
			int maxStackSize = item.getMaxStackSize();
			int id = Item2.getIdFromItem(item);
			int smallStacks = 0;

			for(int i = 0; i <= container.inventorySlots.size() - 1; ++i) {
				ItemStack2 stack = container.getSlot(i).getStack();
				if(stack != null && stack.typeId == id && stack.stackSize < maxStackSize) {
					++smallStacks;
				}
			}

			return smallStacks;
		}
	}

	public static final class HotbarUtil {
		public static int findHotbarSlot(ClientPlayer player, Item2 item) {
			int slotStart = player.inventoryContainer.inventorySlots.size() - 1 - Inventory2.getHotbarSize() + 1;
			int slot = SlotUtil.findItemInRange(player.inventoryContainer, item, slotStart, player.inventoryContainer.inventorySlots.size() - 1);
			return slot > -1?slot - 36:-1;
		}
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		decoded[0] = decode("");
		decoded[1] = decode("");
		strings = decoded;
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch(index % 5) {
				case 0:
					key = 30;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 31;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		} while(index < chars.length);
		return new String(chars).intern();
	}
}
