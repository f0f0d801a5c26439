/*
 * A food item: right-click starts a 32-tick use when the player can eat. When the use finishes,
 * onFoodEaten removes one item, feeds the food stats, plays a sound and may apply a potion effect.
 * Chained setter calls configure the potion and always-edible settings after construction.
 */
package unnamed;

public class ItemFood extends Item2 {
	public final int itemUseDuration;
	private final int healAmount;
	private final float saturation;
	private final boolean wolfFood;
	private boolean alwaysEdible;
	private int potionId;
	private int potionDuration;
	private int potionAmplifier;
	private float potionChance;
	private static final String lookupKey = "".intern();

	public ItemFood(int healAmount, float saturation, boolean wolfFood) {
		itemUseDuration = 32;
		this.healAmount = healAmount;
		this.wolfFood = wolfFood;
		this.saturation = saturation;
		setCreativeTab(CreativeTabs.FOOD);
	}

	public ItemFood(int healAmount, boolean wolfFood) {
		// Saturation defaults to 0.6.
		this(healAmount, 0.6F, wolfFood);
	}

	@Override
	public ItemStack2 onFoodEaten(ItemStack2 stack, World world, Player2 player) {
		// The stack shrinks before the food stats are given it.
		--stack.stackSize;
		player.getFoodStats().addStat(this, stack);
		world.playSoundAtEntity(player, lookupKey, 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
		applyPotionEffect(stack, world, player);
		return stack;
	}

	protected void applyPotionEffect(ItemStack2 stack, World world, Player2 player) {
		// Applies only on the server, only after setPotionEffect has set a positive id, and with
		// chance potionChance (0.3 means 30%). The duration is given in seconds and multiplied by
		// 20, so 30 becomes 600.
		if (!world.isRemote && potionId > 0 && world.rand.nextFloat() < potionChance) {
			player.addPotionEffect(new ItemStack(potionId, potionDuration * 20, potionAmplifier));
		}
	}

	@Override
	public int getMaxItemUseDuration(ItemStack2 stack) {
		return 32;
	}

	@Override
	public EnumAction getItemUseAction(ItemStack2 stack) {
		return EnumAction.eat;
	}

	@Override
	public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
		// alwaysEdible is passed to canEat, which decides whether use can start.
		if (player.canEat(alwaysEdible)) {
			player.setItemInUse(stack, getMaxItemUseDuration(stack));
		}

		return stack;
	}

	public int getHealAmount(ItemStack2 stack) {
		return healAmount;
	}

	public float getSaturationModifier(ItemStack2 stack) {
		return saturation;
	}

	public boolean isWolfFood() {
		return wolfFood;
	}

	/**
	 * Returns this so the call can chain onto construction.
	 */
	public ItemFood setPotionEffect(int potionId, int potionDuration, int potionAmplifier, float potionChance) {
		this.potionId = potionId;
		this.potionDuration = potionDuration;
		this.potionAmplifier = potionAmplifier;
		this.potionChance = potionChance;
		return this;
	}

	public ItemFood setAlwaysEdible() {
		alwaysEdible = true;
		return this;
	}
}
