/*
 * The item form of a VariantBlock with subtypes: the damage value picks the icon, the colour and
 * the name suffix.
 */
package unnamed;

public class MultiItemBlock extends BlockItem {
	private final VariantBlock variants;

	public MultiItemBlock(VariantBlock variants) {
		super(variants);
		this.variants = variants;
		setMaxDamage(0);
		setHasSubtypes(true);
	}

	@Override
	public int getMetadata(int meta) {
		// Sets bit 2, so 1 becomes 5 and 6 stays 6.
		return meta | 4;
	}

	@Override
	public Icon getIconFromDamage(int damage) {
		return variants.getIcon(0, damage);
	}

	@Override
	public int getColorFromItemStack(ItemStack2 stack, int pass) {
		return variants.getMetadata(stack.getDamageValue());
	}

	@Override
	public String getUnlocalizedName(ItemStack2 stack) {
		int damage = stack.getDamageValue();

		// A damage value outside the variant array falls back to variant 0.
		if (damage < 0 || damage >= variants.getVariants().length) {
			damage = 0;
		}

		return super.getName() + "." + variants.getVariants()[damage];
	}
}
