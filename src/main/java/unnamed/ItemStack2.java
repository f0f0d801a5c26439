/*
 * Represents one stack of an item: its type, count, damage, optional compound tag, cooldown and
 * holder. Most gameplay calls (use, hit, mine, tick, craft, eat) are forwarded to the Item2 type
 * with the stack as argument, and player statistics are added when the type reports success. The
 * tag helpers create the compound on first write and read the custom name, enchantments, repair
 * cost and attribute modifiers from it, under keys taken from the static strings table. writeToTag
 * and readTag map the core fields to a compound, and getTooltip combines nearly all of this into
 * hover text lines.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack2 {
	/**
	 * split and damageItem lower this count, and only damageItem clamps it at zero.
	 */
	public int stackSize;
	/**
	 * Counts down by one on each inventoryTick while it is positive.
	 */
	public int cooldown;
	/**
	 * readFromTag returns null instead of a stack when readTag leaves this null.
	 */
	private Item2 type;
	/**
	 * Null means no extra data; setCustomName, addEnchantment, setNbtTag and setRepairCost create
	 * it on first write.
	 */
	public CompoundTag tag;
	/**
	 * The constructors, readTag and setDamage clamp negatives to zero, but tryDamage adds to it
	 * with no upper cap.
	 */
	private int damage;
	/**
	 * getHolder only tests this for null; getHolderRef returns it.
	 */
	private ItemHoldingEntity holder;
	/**
	 * Captured once in the full constructor; setType and readTag change the type without updating
	 * this id.
	 */
	public int typeId;
	/**
	 * A key and text table that the static initializer fills once; every tag key and tooltip
	 * fragment below is looked up here by index.
	 */
	static final String[] strings;
	/**
	 * Formats attribute modifier amounts in tooltip lines.
	 */
	public static final DecimalFormat priceFormat;

	public ItemStack2(final Block block) {
		this(block, 1);
	}

	public ItemStack2(final Block block, final int number) {
		this(block, number, 0);
	}

	public ItemStack2(final Block block, final int number, final int damage) {
		this(Item2.fromBlock(block), number, damage);
	}

	public ItemStack2(final Item2 type) {
		this(type, 1);
	}

	public ItemStack2(final Item2 type, final int number) {
		this(type, number, 0);
	}

	/**
	 * Every other public constructor ends here; the block forms convert through Item2.fromBlock,
	 * and a missing count or damage defaults to 1 and 0.
	 */
	public ItemStack2(final Item2 type, final int number, final int damage) {
		this.type = type;
		this.typeId = Item2.getIdFromItem(type);
		this.stackSize = number;
		this.damage = damage;
		// A negative damage such as -3 is stored as 0.
		if (this.damage < 0) {
			this.damage = 0;
		}
	}

	/**
	 * Builds a blank stack, fills it from the compound and returns null when no item type was
	 * resolved.
	 */
	public static ItemStack2 readFromTag(final CompoundTag nbtTagCompound) {
		final ItemStack2 itemStack = new ItemStack2();
		itemStack.readTag(nbtTagCompound);
		return (itemStack.getType() != null) ? itemStack : null;
	}

	/**
	 * Leaves every field at its default for readFromTag to fill.
	 */
	private ItemStack2() {
	}

	/**
	 * Moves par1 items into a new stack with the same type and damage and a copy of the tag;
	 * splitting 16 off a stack of 64 leaves 48 here.
	 */
	public ItemStack2 split(final int par1) {
		final ItemStack2 itemStack = new ItemStack2(type, par1, damage);
		if (tag != null) {
			itemStack.tag = (CompoundTag) tag.copy();
		}
		stackSize -= par1;
		return itemStack;
	}

	public Item2 getType() {
		return type;
	}

	public Icon getModel() {
		return getType().getModel(this);
	}

	public int getMaxDamage() {
		return getType().getMaxDamageValue();
	}

	/**
	 * Counts one use statistic for this item id only when the type's onItemUse reports success.
	 */
	public boolean useOn(final Player2 player, final World world, final int x, final int y, final int z, final int side, final float subX, final float subY,
	                     final float subZ) {
		final boolean result = getType().onItemUse(this, player, world, x, y, z, side, subX, subY, subZ);
		if (result) {
			player.addStat(KeyRegistry.useStats[Item2.getIdFromItem(type)], 1);
		}
		return result;
	}

	public float getDestroySpeed(final Block block) {
		return getType().getStrVsBlock(this, block);
	}

	public ItemStack2 use(final World world, final Player2 player) {
		return getType().onItemRightClick(this, world, player);
	}

	public ItemStack2 finishUsing(final World world, final Player2 player) {
		return getType().onFoodEaten(this, world, player);
	}

	/**
	 * Writes the id and damage as shorts and the count as a byte, so a count of 300 is stored as
	 * 44; the tag is added only when present, and the same compound is returned for chaining.
	 */
	public CompoundTag writeToTag(final CompoundTag nbtTagCompound) {
		nbtTagCompound.setShort(ItemStack2.strings[18], (short) Item2.getIdFromItem(type));
		nbtTagCompound.setByte(ItemStack2.strings[21], (byte) stackSize);
		nbtTagCompound.setShort(ItemStack2.strings[22], (short) damage);
		if (tag != null) {
			nbtTagCompound.setTag(ItemStack2.strings[20], tag);
		}
		return nbtTagCompound;
	}

	/**
	 * Reverses writeToTag; the tag is replaced only when the key holds an entry of type 10,
	 * otherwise the current tag is kept, and typeId is not refreshed.
	 */
	public void readTag(final CompoundTag nbtTagCompound) {
		type = Item2.byId(nbtTagCompound.getShort(ItemStack2.strings[18]));
		stackSize = nbtTagCompound.getByte(ItemStack2.strings[21]);
		damage = nbtTagCompound.getShort(ItemStack2.strings[22]);
		if (damage < 0) {
			damage = 0;
		}
		if (nbtTagCompound.hasKeyOfType(ItemStack2.strings[20], 10)) {
			tag = nbtTagCompound.getCompound(ItemStack2.strings[20]);
		}
	}

	public int getMaxStackSize() {
		return getType().getMaxStackSize();
	}

	public boolean isDamageable() {
		return getMaxStackSize() > 1 && (!hasTag() || !isDamaged());
	}

	/**
	 * True when the type has a positive maximum damage and the tag lacks, or holds false for, the
	 * boolean under strings[8]; tryDamage and damageItem do nothing unless this holds.
	 */
	public boolean hasTag() {
		return type.getMaxDamageValue() > 0 && (!hasNbt() || !getNbt().getBoolean(ItemStack2.strings[8]));
	}

	/**
	 * getTooltip uses this to choose the advanced format that also shows damage.
	 */
	public boolean isEmpty() {
		return type.hasSubtypes();
	}

	/**
	 * Besides gating wear, this decides whether getTooltip adds the durability line.
	 */
	public boolean isDamaged() {
		return hasTag() && damage > 0;
	}

	public int getDamage() {
		return damage;
	}

	public int getDamageValue() {
		return damage;
	}

	public void setDamage(final int par1) {
		damage = par1;
		if (damage < 0) {
			damage = 0;
		}
	}

	public int getMaxDamageValue() {
		return type.getMaxDamageValue();
	}

	/**
	 * Gives each of damageAttempts a chance, when the unbreaking level is above zero, to be
	 * cancelled by BreakableEnchantment.shouldBreak, then adds the rest to damage. It returns true
	 * only when damage then exceeds the type's maximum: 3 attempts with one cancelled add 2, so
	 * damage 59 becomes 61 against a maximum of 60 and returns true. A zero or negative count
	 * skips the enchantment step and is added as it is.
	 */
	public boolean tryDamage(int damageAttempts, final Random random) {
		if (!hasTag()) {
			return false;
		}
		if (damageAttempts > 0) {
			final int level = EnchantmentHelper.getEnchantmentLevel(Enchantment.unbreaking.id, this);
			int prevented = 0;
			for (int attempt = 0; level > 0 && attempt < damageAttempts; ++attempt) {
				if (BreakableEnchantment.shouldBreak(this, level, random)) {
					++prevented;
				}
			}
			// If every attempt was cancelled, damage stays unchanged and false is returned.
			damageAttempts -= prevented;
			if (damageAttempts <= 0) {
				return false;
			}
		}
		damage += damageAttempts;
		return damage > getMaxDamageValue();
	}

	/**
	 * Creative-mode players cause no wear. When tryDamage reports a break, one item is removed,
	 * break particles and a break statistic follow, and damage resets to 0 for the next item in
	 * the stack.
	 */
	public void damageItem(final int par1, final LivingEntity par2EntityLiving) {
		if ((!(par2EntityLiving instanceof Player2) || !((Player2) par2EntityLiving).abilities.creativeMode) && hasTag() && tryDamage(par1, par2EntityLiving.getRandom())) {
			par2EntityLiving.spawnItemBreakParticles(this);
			--stackSize;
			if (par2EntityLiving instanceof Player2) {
				final Player2 player = (Player2) par2EntityLiving;
				player.addStat(KeyRegistry.breakStats[Item2.getIdFromItem(type)], 1);
				// When a DrawnBowItem breaks and empties the stack, the player's current item is
				// destroyed as well.
				if (stackSize == 0 && getType() instanceof DrawnBowItem) {
					player.destroyCurrentItem();
				}
			}
			// Keeps the count from dropping below zero when it was already 0.
			if (stackSize < 0) {
				stackSize = 0;
			}
			damage = 0;
		}
	}

	public void onHitEntity(final LivingEntity target, final Player2 player) {
		if (type.hitEntity(this, target, player)) {
			player.addStat(KeyRegistry.useStats[Item2.getIdFromItem(type)], 1);
		}
	}

	public void onBlockDestroyed(final World par1World, final Block par3, final int par4, final int par5, final int par6, final Player2 par7Player) {
		if (type.onBlockDestroyed(this, par1World, par3, par4, par5, par6, par7Player)) {
			par7Player.addStat(KeyRegistry.useStats[Item2.getIdFromItem(type)], 1);
		}
	}

	public boolean canHarvestBlock(final Block par1Block) {
		return type.canHarvestBlock(par1Block);
	}

	public boolean interactWithEntity(final Player2 par1EntityPlayer, final LivingEntity target) {
		return type.useOnEntity(this, par1EntityPlayer, target);
	}

	/**
	 * The copy gets the same type, count, damage and a copy of the tag; holder and cooldown start
	 * unset.
	 */
	public ItemStack2 copy() {
		final ItemStack2 itemStack = new ItemStack2(type, stackSize, damage);
		if (tag != null) {
			itemStack.tag = (CompoundTag) tag.copy();
		}
		return itemStack;
	}

	/**
	 * Two nulls match; otherwise only the tags are compared, and a null tag matches only a null
	 * tag, so type, count and damage are not examined.
	 */
	public static boolean areStacksEqual(final ItemStack2 par0ItemStack, final ItemStack2 par1ItemStack) {
		return (par0ItemStack == null && par1ItemStack == null) || (par0ItemStack != null && par1ItemStack != null && (par0ItemStack.tag != null || par1ItemStack.tag == null) && (par0ItemStack.tag == null || par0ItemStack.tag.equals(par1ItemStack.tag)));
	}

	public static boolean areStacksMatching(final ItemStack2 par0ItemStack, final ItemStack2 par1ItemStack) {
		return (par0ItemStack == null && par1ItemStack == null) || (par0ItemStack != null && par1ItemStack != null && par0ItemStack.matchesExact(par1ItemStack));
	}

	/**
	 * Requires an equal count, the identical type object, equal damage, and tags equal under the
	 * same null rule as areStacksEqual.
	 */
	private boolean matchesExact(final ItemStack2 par1ItemStack) {
		return stackSize == par1ItemStack.stackSize && type == par1ItemStack.type && damage == par1ItemStack.damage && (tag != null || par1ItemStack.tag == null) && (tag == null || tag.equals(par1ItemStack.tag));
	}

	/**
	 * Ignores count and tag, and throws when itemStack is null.
	 */
	public boolean isSameItem(final ItemStack2 itemStack) {
		return type == itemStack.type && damage == itemStack.damage;
	}

	public String getDisplayText() {
		return type.getUnlocalizedName(this);
	}

	public static ItemStack2 copyOf(final ItemStack2 par0ItemStack) {
		return (par0ItemStack == null) ? null : par0ItemStack.copy();
	}

	@Override
	public String toString() {
		return stackSize + "" + type.getName() + "" + damage;
	}

	/**
	 * Decrements the cooldown first, then lets the type run its per-tick update with par3 and par4
	 * passed through.
	 */
	public void inventoryTick(final World world, final Entity parent, final int par3, final boolean par4) {
		if (cooldown > 0) {
			--cooldown;
		}
		type.onUpdate(this, world, parent, par3, par4);
	}

	/**
	 * Adds par3 to the crafting statistic for this item id before the type's onCraft hook runs.
	 */
	public void onItemUsed(final World world, final Player2 player, final int par3) {
		player.addStat(KeyRegistry.craftStats[Item2.getIdFromItem(type)], par3);
		type.onCraft(this, world, player);
	}

	public int getEnchantability() {
		return this.getType().getEnchantability(this);
	}

	public EnumAction getUseAction() {
		return this.getType().getItemUseAction(this);
	}

	public void onUsingStopped(final World par1World, final Player2 par2EntityPlayer, final int par3) {
		this.getType().onUsingStopped(this, par1World, par2EntityPlayer, par3);
	}

	public boolean hasNbt() {
		return tag != null;
	}

	public CompoundTag getNbt() {
		return tag;
	}

	/**
	 * Returns null without a tag; otherwise it reads the same list key that addEnchantment appends
	 * to.
	 */
	public ListTag getEnchantmentTags() {
		return (tag == null) ? null : tag.getTagList(ItemStack2.strings[0], 10);
	}

	/**
	 * Stores the given compound itself, so later changes the caller makes to it show up in this
	 * stack.
	 */
	public void setTag(final CompoundTag par1NBTTagCompound) {
		tag = par1NBTTagCompound;
	}

	/**
	 * Starts from the type's name and switches to the string set by setCustomName when the display
	 * compound holds it as a type-8 entry.
	 */
	public String getDisplayName() {
		String displayName = getType().getDisplayName(this);
		if (tag != null && tag.hasKeyOfType(ItemStack2.strings[2], 10)) {
			final CompoundTag displayTag = tag.getCompound(ItemStack2.strings[2]);
			if (displayTag.hasKeyOfType(ItemStack2.strings[19], 8)) {
				displayName = displayTag.getString(ItemStack2.strings[19]);
			}
		}
		return displayName;
	}

	/**
	 * Creates the tag and the display compound on demand, so it works on a stack with no tag, and
	 * returns this for chaining.
	 */
	public ItemStack2 setCustomName(final String displayName) {
		if (tag == null) {
			tag = new CompoundTag();
		}
		if (!tag.hasKeyOfType(ItemStack2.strings[2], 10)) {
			tag.setTag(ItemStack2.strings[2], new CompoundTag());
		}
		tag.getCompound(ItemStack2.strings[2]).setString(ItemStack2.strings[19], displayName);
		return this;
	}

	/**
	 * Removes the name, then prunes upward: an empty display compound is dropped, and a tag left
	 * empty becomes null, so hasNbt returns false again.
	 */
	public void clearCustomName() {
		if (tag != null && tag.hasKeyOfType(ItemStack2.strings[2], 10)) {
			final CompoundTag displayData = tag.getCompound(ItemStack2.strings[2]);
			displayData.remove(ItemStack2.strings[19]);
			if (displayData.isEmpty()) {
				tag.remove(ItemStack2.strings[2]);
				if (tag.isEmpty()) {
					setTag(null);
				}
			}
		}
	}

	public boolean hasCustomName() {
		return tag != null && (tag.hasKeyOfType(ItemStack2.strings[2], 10) && tag.getCompound(ItemStack2.strings[2]).hasKeyOfType(ItemStack2.strings[19], 8));
	}

	/**
	 * Builds the lines in this order: the name, the type's own lines, enchantment names, the
	 * colour and lore from the display compound, attribute modifiers, the strings[8] flag line,
	 * and the remaining durability in advanced mode.
	 */
	public List getTooltip(final Player2 player, final boolean advanced) {
		final ArrayList text = new ArrayList();
		String displayName = getDisplayName();
		if (hasCustomName()) {
			// Marks a custom name by wrapping it in italic and reset codes.
			displayName = ChatColor.ITALIC + displayName + ChatColor.RESET;
		}
		if (advanced) {
			String optional = "";
			if (displayName.length() > 0) {
				displayName += ItemStack2.strings[9];
				optional = "";
			}
			final int meta = Item2.getIdFromItem(this.type);
			// The isEmpty result chooses a format that includes damage; the other format shows
			// only the id.
			if (isEmpty()) {
				displayName += String.format(ItemStack2.strings[13], meta, damage, optional);
			} else {
				displayName += String.format(ItemStack2.strings[1], meta, optional);
			}
		} else if (!hasCustomName() && this.type == Items.FILLED_MAP) {
			// Without a custom name, a filled map shows its damage value after the name.
			displayName = displayName + ItemStack2.strings[4] + damage;
		}
		text.add(displayName);
		this.type.addInformation(this, player, text, advanced);
		if (hasNbt()) {
			final ListTag enchants = getEnchantmentTags();
			if (enchants != null) {
				for (int i = 0; i < enchants.tagCount(); ++i) {
					final short id = enchants.getCompoundTagAt(i).getShort(ItemStack2.strings[18]);
					final short lvl = enchants.getCompoundTagAt(i).getShort(ItemStack2.strings[5]);
					// Ids outside the registry, or with no registered enchantment, are skipped
					// instead of failing.
					if (id >= 0 && id < Enchantment.registry.length && Enchantment.registry[id] != null) {
						text.add(Enchantment.registry[id].getLevelName(lvl));
					}
				}
			}
			if (tag.hasKeyOfType(ItemStack2.strings[2], 10)) {
				final CompoundTag display = tag.getCompound(ItemStack2.strings[2]);
				// An int colour entry shows in advanced mode as upper-case hex after a prefix, so
				// 16711680 becomes FF0000; otherwise it shows as a translated italic line.
				if (display.hasKeyOfType(ItemStack2.strings[10], 3)) {
					if (advanced) {
						text.add(ItemStack2.strings[15] + Integer.toHexString(display.getInteger(ItemStack2.strings[10])).toUpperCase());
					} else {
						text.add(ChatColor.ITALIC + Translator2.translate(ItemStack2.strings[7]));
					}
				}
				// Lore is read only when the entry is a list of type 9, and each string is shown
				// in dark purple italics.
				if (display.getTagType(ItemStack2.strings[14]) == 9) {
					final ListTag loreList = display.getTagList(ItemStack2.strings[14], 8);
					if (loreList.tagCount() > 0) {
						for (int j = 0; j < loreList.tagCount(); ++j) {
							text.add(String.valueOf(new StringBuilder().append(ChatColor.DARK_PURPLE).append(ChatColor.ITALIC).append(loreList.getString(j))));
						}
					}
				}
			}
		}
		final Multimap attributeModifiers = getAttributeModifiers();
		if (!attributeModifiers.isEmpty()) {
			// A blank line separates the modifiers from the lines above.
			text.add("");
			for (final Map.Entry entry : (Collection<Map.Entry>) (Collection) attributeModifiers.entries()) {
				final AttributeModifier attributeModifier = (AttributeModifier) entry.getValue();
				final double amount = attributeModifier.getAmount();
				double modifierValue;
				// Operations 1 and 2 are shown as percentages, so an amount of 0.5 is shown as 50.
				if (attributeModifier.getOperation() != 1 && attributeModifier.getOperation() != 2) {
					modifierValue = attributeModifier.getAmount();
				} else {
					modifierValue = attributeModifier.getAmount() * 100.0;
				}
				// Positive amounts get a blue line and negative ones a red line with the sign
				// removed; an amount of exactly zero adds nothing. The translation key is a prefix
				// plus the operation number.
				if (amount > 0.0) {
					text.add(ChatColor.BLUE + Translator2.translateFormat(ItemStack2.strings[17] + attributeModifier.getOperation(),
							ItemStack2.priceFormat.format(modifierValue), Translator2.translate(ItemStack2.strings[12] + entry.getKey())));
				} else {
					if (amount >= 0.0) {
						continue;
					}
					text.add(ChatColor.RED + Translator2.translateFormat(ItemStack2.strings[11] + attributeModifier.getOperation(),
							ItemStack2.priceFormat.format(modifierValue * -1.0), Translator2.translate(ItemStack2.strings[12] + entry.getKey())));
				}
			}
		}
		// This is the same boolean that makes hasTag return false.
		if (hasNbt() && getNbt().getBoolean(ItemStack2.strings[8])) {
			text.add(ChatColor.BLUE + Translator2.translate(ItemStack2.strings[3]));
		}
		if (advanced && isDamaged()) {
			// Shows the remaining and maximum durability, so damage 10 on a maximum of 250 prints
			// 240 and 250 around the separator.
			text.add(ItemStack2.strings[16] + (getMaxDamageValue() - getDamage()) + ItemStack2.strings[6] + getMaxDamageValue());
		}
		return text;
	}

	public boolean isBlock() {
		return getType().hasEffects(this);
	}

	public Rarity getItemRarity() {
		return getType().getRarity(this);
	}

	/**
	 * True when the type allows enchanting and the stack has no enchantment list yet.
	 */
	public boolean isFood() {
		return getType().isEnchantable(this) && !isEnchanted();
	}

	/**
	 * Creates the tag and the list as needed, then appends an id and level compound without
	 * checking for an earlier entry with the same id. The level is cut to a byte before it is
	 * widened, so 130 is stored as -126.
	 */
	public void addEnchantment(final Enchantment enchant, final int level) {
		if (this.tag == null) {
			this.setTag(new CompoundTag());
		}
		if (!this.tag.hasKeyOfType(ItemStack2.strings[0], 9)) {
			this.tag.setTag(ItemStack2.strings[0], new ListTag());
		}
		final ListTag tagList = this.tag.getTagList(ItemStack2.strings[0], 10);
		final CompoundTag nbttagcompound0 = new CompoundTag();
		nbttagcompound0.setShort(ItemStack2.strings[18], (short) enchant.id);
		nbttagcompound0.setShort(ItemStack2.strings[5], (short) (byte) level);
		tagList.appendTag(nbttagcompound0);
	}

	/**
	 * Tests only that a list sits under the enchantment key, not how many entries it has.
	 */
	public boolean isEnchanted() {
		return this.tag != null && this.tag.hasKeyOfType(ItemStack2.strings[0], 9);
	}

	/**
	 * Creates the tag on first use, then stores par2NBTBase under the given key.
	 */
	public void setNbtTag(final String string, final NbtBase par2NBTBase) {
		if (this.tag == null) {
			this.setTag(new CompoundTag());
		}
		this.tag.setTag(string, par2NBTBase);
	}

	public boolean isSpecial() {
		return this.getType().isSpecial();
	}

	/**
	 * Reports only whether a holder is set; getHolderRef returns the entity itself.
	 */
	public boolean getHolder() {
		return (holder != null);
	}

	public void setHolder(final ItemHoldingEntity holder) {
		this.holder = holder;
	}

	public ItemHoldingEntity getHolderRef() {
		return holder;
	}

	/**
	 * Zero when there is no tag or no type-3 entry under the repair key.
	 */
	public int getRepairCost() {
		return (this.hasNbt() && this.tag.hasKeyOfType(ItemStack2.strings[25], 3)) ? this.tag.getInteger(ItemStack2.strings[25]) : 0;
	}

	/**
	 * Creates the tag when it is absent, then overwrites the stored cost.
	 */
	public void setRepairCost(final int cost) {
		if (!this.hasNbt()) {
			this.tag = new CompoundTag();
		}
		this.tag.setInteger(ItemStack2.strings[25], cost);
	}

	/**
	 * Once the tag holds the modifier list, the tag's modifiers replace the type's defaults
	 * entirely. Each entry is parsed by Attributes.readModifier and keyed by its attribute name
	 * string.
	 */
	public Multimap getAttributeModifiers() {
		final Multimap multimap;
		if (this.hasNbt() && this.tag.hasKeyOfType(ItemStack2.strings[24], 9)) {
			multimap = (Multimap) HashMultimap.create();
			final ListTag nbttaglist = this.tag.getTagList(ItemStack2.strings[24], 10);
			for (int i = 0; i < nbttaglist.tagCount(); ++i) {
				final CompoundTag nbttagcompound = nbttaglist.getCompoundTagAt(i);
				final AttributeModifier attributemodifier = Attributes.readModifier(nbttagcompound);
				// A modifier is kept only when both 64-bit halves of its UUID are non-zero, so the
				// map can end up empty even though the list exists.
				if (attributemodifier.getId().getLeastSignificantBits() != 0L && attributemodifier.getId().getMostSignificantBits() != 0L) {
					multimap.put((Object) nbttagcompound.getString(ItemStack2.strings[23]), (Object) attributemodifier);
				}
			}
		} else {
			multimap = this.getType().getAttributeModifiers();
		}
		return multimap;
	}

	public void setType(final Item2 item) {
		this.type = item;
	}

	/**
	 * Builds a literal component showing the display name; when a type is set, it serializes the
	 * stack through writeToTag into a show-item hover event and colours the text by rarity.
	 */
	public Expression toTextComponent() {
		final Expression iComponent = new LiteralExpression("").setValue(getDisplayName()).setValue("");
		if (type != null) {
			final CompoundTag nbttagcompound = new CompoundTag();
			writeToTag(nbttagcompound);
			iComponent.getCondition().setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ITEM, new LiteralExpression(nbttagcompound.toString())));
			iComponent.getCondition().setColor(getItemRarity().rarityColor);
		}
		return iComponent;
	}

	/**
	 * The position modulo 5 chooses each character's mask, and each result is interned and stored
	 * at the same index it came from.
	 */
	private static String[] decodeStrings() {
		final String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", ""
		};
		final String[] strings2 = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			// each entry is XOR-masked with a repeating five-character key
			final char[] charArray = encoded[n].toCharArray();
			for (int sl = 0; sl < charArray.length; ++sl) {
				char b;
				switch (sl % 5) {
					case 0: {
						b = 'm';
						break;
					}
					case 1: {
						b = ',';
						break;
					}
					case 2: {
						b = '@';
						break;
					}
					case 3: {
						b = 'L';
						break;
					}
					default: {
						b = 'H';
						break;
					}
				}
				charArray[sl] = (char) (charArray[sl] ^ b);
			}
			strings2[n] = new String(charArray).intern();
		}
		return strings2;
	}

	static {
		// strings must be filled before priceFormat, because the DecimalFormat pattern is entry
		// 26.
		strings = decodeStrings();
		priceFormat = new DecimalFormat(ItemStack2.strings[26]);
	}
}
