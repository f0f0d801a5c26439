/*
 * Runs the anvil screen: two input slots, one result slot and the player's 36 inventory slots. Any
 * change to the input inventory calls updateResult, which builds the result stack and sets
 * levelCost. Taking the result then charges levels, uses up the inputs and may damage the anvil
 * block. levelCost reaches clients as property 0 through addListener and updateProgressBar, and on
 * close the input stacks are dropped back to the player.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Container for anvil ui (anvil gui)
 */
public class AnvilContainer extends Container2 {
	private static final Logger logger = LogManager.getLogger();
	private ItemContainer resultInventory = new SingleSlotInventory();
	/**
	 * The clear override calls onInventoryChanged, so emptying both inputs at once also refreshes
	 * the result.
	 */
	private ItemContainer inputInventory = new Inventory(lookupKey, true, 2) {
		@Override
		public void clear() {
			super.clear();
			onInventoryChanged(this);
		}
	};
	private World world;
	private int posX;
	private int posY;
	private int posZ;
	/**
	 * Set by updateResult and read by the result slot's canTakeStack; on the client it is
	 * overwritten by updateProgressBar.
	 */
	public int levelCost;
	/**
	 * Number of right-hand items the result slot removes on pickup; only the repair loop sets it
	 * above zero.
	 */
	private int materialCost;
	/**
	 * Name requested through setItemName; a blank value means any custom name is removed.
	 */
	private String itemName;
	private final Player2 player;
	private static final String lookupKey = "".intern();

	public AnvilContainer(Inventory2 playerInventory, World world, int x, int y, int z, Player2 player) {
		this.world = world;
		posX = x;
		posY = y;
		posZ = z;
		this.player = player;
		// Slot order matters: 0 and 1 are the inputs and 2 is the result, and transferStackInSlot
		// routes by these indices.
		addSlot(new Slot(inputInventory, 0, 27, 47));
		addSlot(new Slot(inputInventory, 1, 76, 47));
		addSlot(new Slot(resultInventory, 2, 134, 47) {
			@Override
			public boolean isItemValid(ItemStack2 stack) {
				return false;
			}

			@Override
			public boolean canTakeStack(Player2 player) {
				// A result with levelCost 0 can never be taken, even in creative mode.
				return (player.abilities.creativeMode || player.experienceLevel >= levelCost) && levelCost > 0
						&& hasStack();
			}

			@Override
			public void onPickup(Player2 player, ItemStack2 stack) {
				// Pickup charges levels first, then clears the left input and uses up the right
				// one.
				if (!player.abilities.creativeMode) {
					player.addExperienceLevels(-levelCost);
				}

				inputInventory.setStack(0, null);

				// With a stack of 5 and materialCost 2, 3 items stay; if the stack is no larger
				// than materialCost, the slot is cleared.
				if (materialCost > 0) {
					ItemStack2 stack2 = inputInventory.getStackInSlot(1);

					if (stack2 != null && stack2.stackSize > materialCost) {
						stack2.stackSize -= materialCost;
						inputInventory.setStack(1, stack2);
					} else {
						inputInventory.setStack(1, null);
					}
				} else {
					inputInventory.setStack(1, null);
				}

				levelCost = 0;

				// On the server, a non-creative pickup has a 12% chance to damage the anvil. The
				// low two metadata bits hold direction and the rest hold damage: meta 6 gives
				// direction 2 and damage 1, which becomes 2 and is stored as 10. Damage past 2
				// removes the block.
				if (!player.abilities.creativeMode && !world.isRemote && world.getBlock(x, y, z) == Blocks.anvil
						&& player.getRandom().nextFloat() < 0.12F) {
					int meta = world.getBlockMetadata(x, y, z);
					int direction = meta & 3;
					int damage = meta >> 2;
					damage++;

					if (damage > 2) {
						world.setBlockToAir(x, y, z);
						world.playAuxSFX(1020, x, y, z, 0);
					} else {
						world.setBlockMetadataWithNotify(x, y, z, direction | damage << 2, 2);
						world.playAuxSFX(1021, x, y, z, 0);
					}
				} else if (!world.isRemote) {
					world.playAuxSFX(1021, x, y, z, 0);
				}
			}
		});

		// Player inventory slots 9 to 35 become container slots 3 to 29, and the hotbar (0 to 8)
		// becomes 30 to 38.
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (int i = 0; i < 9; ++i) {
			addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
		}
	}

	@Override
	public void onInventoryChanged(ItemContainer inventory) {
		super.onInventoryChanged(inventory);

		// Only input changes trigger a recompute, because updateResult itself writes to
		// resultInventory.
		if (inventory == inputInventory) {
			updateResult();
		}
	}

	/**
	 * totalCost counts the work done (repair, merge, enchant, rename) and levelTotal is the base
	 * from earlier repair costs and enchantments; levelCost is their sum.
	 */
	public void updateResult() {
		ItemStack2 leftStack = inputInventory.getStackInSlot(0);
		levelCost = 0;
		int totalCost = 0;
		int baseCost = 0;
		int renameCost = 0;

		if (leftStack == null) {
			resultInventory.setStack(0, null);
			levelCost = 0;
		} else {
			ItemStack2 outputStack = leftStack.copy();
			ItemStack2 rightStack = inputInventory.getStackInSlot(1);
			Map enchantments = EnchantmentHelper.getEnchantments(outputStack);
			int isBook = 0;
			// baseCost is 0, so the base is just the two stacks' accumulated repair costs.
			int levelTotal = baseCost + leftStack.getRepairCost() + (rightStack == null ? 0 : rightStack.getRepairCost());
			materialCost = 0;

			if (rightStack != null) {
				// isBook is 1 only for an enchanted book holding at least one stored enchantment;
				// it later halves weights and levelTotal.
				isBook = rightStack.getType() == Items.enchantedBook
						&& Items.enchantedBook.getStoredEnchantments(rightStack).tagCount() > 0 ? 1 : 0;

				if (outputStack.hasTag() && outputStack.getType().getIsRepairable(leftStack, rightStack)) {
					// Each material unit repairs up to a quarter of max damage. With max 100 and
					// damage 60: 25 gives 35, 25 gives 10, 10 gives 0, so 3 units are used. Each
					// step costs 1 plus the enchantment count.
					int repairAmount = Math.min(outputStack.getDamage(), outputStack.getMaxDamageValue() / 4);

					if (repairAmount <= 0) {
						resultInventory.setStack(0, null);
						levelCost = 0;
						return;
					}

					int amount = 0;

					while (repairAmount > 0 && amount < rightStack.stackSize) {
						outputStack.setDamage(outputStack.getDamage() - repairAmount);
						totalCost += Math.max(1, repairAmount / 100) + enchantments.size();
						repairAmount = Math.min(outputStack.getDamage(), outputStack.getMaxDamageValue() / 4);
						amount++;
					}

					materialCost = amount;
				} else {
					// Unless the right stack is such a book, both stacks must be the same type and
					// the left must pass hasTag.
					if (isBook == 0 && (outputStack.getType() != rightStack.getType() || !outputStack.hasTag())) {
						resultInventory.setStack(0, null);
						levelCost = 0;
						return;
					}

					if (outputStack.hasTag() && isBook == 0) {
						// With max 100, left damage 70 (30 left) and right damage 50 (50 left plus
						// a 12 bonus, so 62 added): newDamage is 100 minus 92, or 8, at cost 1.
						int remainingDamage = leftStack.getMaxDamageValue() - leftStack.getDamage();
						int addedDamage = rightStack.getMaxDamageValue() - rightStack.getDamage()
								+ outputStack.getMaxDamageValue() * 12 / 100;
						int newDamage = outputStack.getMaxDamageValue() - (remainingDamage + addedDamage);

						if (newDamage < 0) {
							newDamage = 0;
						}

						if (newDamage < outputStack.getDamageValue()) {
							outputStack.setDamage(newDamage);
							totalCost += Math.max(1, addedDamage / 100);
						}
					}

					Map enchantments2 = EnchantmentHelper.getEnchantments(rightStack);
					Iterator elements = enchantments2.keySet().iterator();

					while (elements.hasNext()) {
						int enchId = ((Integer) elements.next()).intValue();
						Enchantment enchantment = Enchantment.registry[enchId];
						int currentLevel = enchantments.containsKey(Integer.valueOf(enchId))
								? ((Integer) enchantments.get(Integer.valueOf(enchId))).intValue() : 0;
						int bookLevel = ((Integer) enchantments2.get(enchId)).intValue();
						int newLevel;

						// Equal levels go up by one; otherwise the higher level wins. Left 2 with
						// right 2 gives 3 at cost 1, and left 3 with right 1 gives 3 at cost 0.
						if (currentLevel == bookLevel) {
							newLevel = bookLevel + 1;
						} else {
							newLevel = Math.max(bookLevel, currentLevel);
						}

						bookLevel = newLevel;
						int cost = bookLevel - currentLevel;
						boolean compatible = enchantment.canEnchant(leftStack);

						// Creative mode or a book on the left skips canEnchant, but not the
						// conflict check below.
						if (player.abilities.creativeMode || leftStack.getType() == Items.enchantedBook) {
							compatible = true;
						}

						Iterator iterator = enchantments.keySet().iterator();

						while (iterator.hasNext()) {
							int otherId = ((Integer) iterator.next()).intValue();

							// Each conflicting enchantment already on the output blocks this one
							// and adds its cost again.
							if (otherId != enchId && !enchantment.isCompatible(Enchantment.registry[otherId])) {
								compatible = false;
								totalCost += cost;
							}
						}

						if (compatible) {
							if (bookLevel > enchantment.getBlue()) {
								bookLevel = enchantment.getBlue();
							}

							enchantments.put(Integer.valueOf(enchId), Integer.valueOf(bookLevel));
							int weight = 0;

							// The weight maps to cost: 1 gives 8, 2 gives 4, 5 gives 2, 10 gives
							// 1, and anything else gives 0.
							switch (enchantment.weight) {
							case 1:
								weight = 8;
								break;
							case 2:
								weight = 4;
							case 3:
							case 4:
							case 6:
							case 7:
							case 8:
							case 9:
							default:
								break;
							case 5:
								weight = 2;
								break;
							case 10:
								weight = 1;
							}

							if (isBook != 0) {
								// Books halve the cost with a floor of 1, so 4 becomes 2 and both
								// 1 and 0 become 1.
								weight = Math.max(1, weight / 2);
							}

							totalCost += weight * cost;
						}
					}
				}
			}

			if (StringUtils.isBlank(itemName)) {
				if (leftStack.hasCustomName()) {
					// Costs 7 when hasTag is true, otherwise 5 per item, so a stack of 3 costs 15.
					renameCost = leftStack.hasTag() ? 7 : leftStack.stackSize * 5;
					totalCost += renameCost;
					outputStack.clearCustomName();
				}
			} else if (!itemName.equals(leftStack.getDisplayName())) {
				renameCost = leftStack.hasTag() ? 7 : leftStack.stackSize * 5;
				totalCost += renameCost;

				if (leftStack.hasCustomName()) {
					// Renaming an already named item adds half the cost to the base, for example
					// 7/2 = 3.
					levelTotal += renameCost / 2;
				}

				outputStack.setCustomName(itemName);
			}

			// This pass covers the final enchantment set. The first entry at level 2 with weight 4
			// adds 1+8, and a second at level 1 with weight 1 adds 2+1, for 12 in total.
			int enchCount = 0;
			Iterator elements2 = enchantments.keySet().iterator();

			while (elements2.hasNext()) {
				int enchId = ((Integer) elements2.next()).intValue();
				Enchantment enchantment = Enchantment.registry[enchId];
				int level = ((Integer) enchantments.get(enchId)).intValue();
				int weight2 = 0;
				++enchCount;

				switch (enchantment.weight) {
				case 1:
					weight2 = 8;
					break;
				case 2:
					weight2 = 4;
				case 3:
				case 4:
				case 6:
				case 7:
				case 8:
				case 9:
				default:
					break;
				case 5:
					weight2 = 2;
					break;
				case 10:
					weight2 = 1;
				}

				if (isBook != 0) {
					weight2 = Math.max(1, weight2 / 2);
				}

				levelTotal += enchCount + level * weight2;
			}

			if (isBook != 0) {
				levelTotal = Math.max(1, levelTotal / 2);
			}

			levelCost = levelTotal + totalCost;

			// With no work done there is no output, though levelCost keeps its value.
			if (totalCost <= 0) {
				outputStack = null;
			}

			// A pure rename is capped at 39 so the 40-level cutoff below does not remove it.
			if (renameCost == totalCost && renameCost > 0 && levelCost >= 40) {
				levelCost = 39;
			}

			if (levelCost >= 40 && !player.abilities.creativeMode) {
				outputStack = null;
			}

			if (outputStack != null) {
				// The new repair cost is the larger of the output's and the right stack's, minus 9
				// if named, floored at 0, plus 2. For example, 4 when named gives 2, and 4 when
				// unnamed gives 6.
				int repairCost = outputStack.getRepairCost();

				if (rightStack != null && repairCost < rightStack.getRepairCost()) {
					repairCost = rightStack.getRepairCost();
				}

				if (outputStack.hasCustomName()) {
					repairCost -= 9;
				}

				if (repairCost < 0) {
					repairCost = 0;
				}

				repairCost += 2;
				outputStack.setRepairCost(repairCost);
				EnchantmentHelper.setEnchantments(enchantments, outputStack);
			}

			resultInventory.setStack(0, outputStack);
			sendChanges();
		}
	}

	@Override
	public void addListener(ContainerListener listener) {
		super.addListener(listener);
		// A new listener gets the current levelCost at once as property 0.
		listener.onPropertyChanged(this, 0, levelCost);
	}

	@Override
	public void updateProgressBar(int id, int value) {
		if (id == 0) {
			levelCost = value;
		}
	}

	@Override
	public void onContainerClosed(Player2 player) {
		super.onContainerClosed(player);

		// Only the inputs are returned, and only on the non-remote side.
		if (!world.isRemote) {
			for (int i = 0; i < inputInventory.getSize(); ++i) {
				ItemStack2 stack = inputInventory.takeStack(i);

				if (stack != null) {
					player.dropPlayerItem(stack, false);
				}
			}
		}
	}

	@Override
	public boolean canInteractWith(Player2 player) {
		// The block must still be an anvil and the player within 8 blocks (64 squared) of its
		// centre.
		return world.getBlock(posX, posY, posZ) != Blocks.anvil ? false
				: player.getDistanceSq(posX + 0.5D, posY + 0.5D, posZ + 0.5D) <= 64.0D;
	}

	@Override
	public ItemStack2 transferStackInSlot(Player2 player, int i) {
		ItemStack2 stack = null;
		// Shift-click routing: the result goes into player slots 3 to 38, filled from the end;
		// player slots go into inputs 0 and 1; inputs go back to the player.
		Slot slot = (Slot) inventorySlots.get(i);

		if (slot != null && slot.hasStack()) {
			ItemStack2 stackInSlot = slot.getStack();
			stack = stackInSlot.copy();

			if (i == 2) {
				if (!mergeItemStack(stackInSlot, 3, 39, true)) {
					return null;
				}

				slot.mergeStacks(stackInSlot, stack);
			} else if (i != 0 && i != 1) {
				if (i >= 3 && i < 39 && !mergeItemStack(stackInSlot, 0, 2, false)) {
					return null;
				}
			} else if (!mergeItemStack(stackInSlot, 3, 39, false)) {
				return null;
			}

			if (stackInSlot.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.onSlotChanged();
			}

			// Returns null when nothing moved.
			if (stackInSlot.stackSize == stack.stackSize) {
				return null;
			}

			slot.onPickup(player, stackInSlot);
		}

		return stack;
	}

	public void setItemName(String s) {
		itemName = s;

		// Any result already present is renamed directly before the full recompute.
		if (getSlot(2).hasStack()) {
			ItemStack2 stack = getSlot(2).getStack();

			if (StringUtils.isBlank(itemName)) {
				stack.clearCustomName();
			} else {
				stack.setCustomName(itemName);
			}
		}

		updateResult();
	}
}
