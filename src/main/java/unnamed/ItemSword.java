/*
 * A sword item: it stacks to 1 and takes its durability, enchantability and repair material from
 * its BlockSetting. Each hit wears 1 point, and each block with nonzero hardness wears 2.
 * Right-click holds the block action for up to 72000 ticks, and an attack-damage modifier adds 4
 * plus the material's damage.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class ItemSword extends Item2 {
	private float attackDamage;
	private final Item2.BlockSetting material;
	private static final String lookupKey = "".intern();

	public ItemSword(Item2.BlockSetting material) {
		this.material = material;
		maxStackSize = 1;
		setMaxDamage(material.getMaxUses());
		setCreativeTab(CreativeTabs.COMBAT);
		// getAttackDamage returns only the material value, not this sum.
		attackDamage = 4.0f + material.getDamageVsEntity();
	}

	public float getAttackDamage() {
		return material.getDamageVsEntity();
	}

	@Override
	public float getStrVsBlock(ItemStack2 stack, Block block) {
		// Webs break at 15 times speed, the listed materials at 1.5 and everything else at 1.0.
		if (block == Blocks.web) {
			return 15.0f;
		}

		final BlockMaterial material = block.getMaterial();

		return material != BlockMaterial.CLAY_TYPE && material != BlockMaterial.METAL_TYPE
				&& material != BlockMaterial.ROCK_TYPE && material != BlockMaterial.LAVA_TYPE
				&& material != BlockMaterial.SAPLING_TYPE ? 1.0f : 1.5f;
	}

	@Override
	public boolean hitEntity(ItemStack2 stack, LivingEntity target, LivingEntity attacker) {
		stack.damageItem(1, attacker);
		return true;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack2 stack, World world, Block block, int x, int y, int z,
			LivingEntity entity) {
		// Blocks with zero hardness cause no wear.
		if (block.getBlockHardness(world, x, y, z) != 0.0) {
			stack.damageItem(2, entity);
		}

		return true;
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public EnumAction getItemUseAction(ItemStack2 stack) {
		return EnumAction.block;
	}

	@Override
	public int getMaxItemUseDuration(ItemStack2 stack) {
		return 72000;
	}

	@Override
	public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
		player.setItemInUse(stack, getMaxItemUseDuration(stack));
		return stack;
	}

	@Override
	public boolean canHarvestBlock(Block block) {
		if (block == Blocks.web) {
			return true;
		}

		return false;
	}

	@Override
	public int getItemEnchantability() {
		return material.getEnchantability();
	}

	public String getMaterialName() {
		return material.toString();
	}

	@Override
	public boolean getIsRepairable(ItemStack2 stack, ItemStack2 repairStack) {
		// The item is repairable when the right stack's type equals the material's func_150995_f
		// result; otherwise super decides. This feeds the anvil's repair branch.
		return material.func_150995_f() == repairStack.getType() ? true
				: super.getIsRepairable(stack, repairStack);
	}

	@Override
	public Multimap getAttributeModifiers() {
		Multimap multimap = super.getAttributeModifiers();
		// Adds to the map from super, using operation 0 and the sword's summed damage.
		multimap.put(Attributes.ATTACK_DAMAGE.getName(),
				new AttributeModifier(Item2.ATTACK_DAMAGE_UUID, lookupKey, attackDamage, 0));
		return multimap;
	}
}
