/*
 * Weighted entry that hands out copies of one base stack. When a chance is set, the copy gets
 * random damage, and after withBonemeal it is enchanted at level 30. The with methods return this,
 * so calls can be chained.
 */
package unnamed;

import java.util.Random;

public class WeightedFeatureBuilder extends WeightedRandom.Item
{

	private final ItemStack2 baseFeature;
	private float chance;
	private boolean bonemeal;

	public WeightedFeatureBuilder(final ItemStack2 stack, final int weight) {
		super(weight);
		baseFeature = stack;
	}

	public ItemStack2 generate(final Random random) {
		final ItemStack2 stack = baseFeature.copy();
		if(chance > 0.0f) {
			// When chance is positive, max must come out above 0, because nextInt(0) throws.
			final int max = (int)(chance * baseFeature.getMaxDamageValue());
			int damage = stack.getMaxDamageValue() - random.nextInt(random.nextInt(max) + 1);
			// The result is clamped into the range 1 to max.
			if(damage > max)
				damage = max;
			if(damage < 1)
				damage = 1;
			stack.setDamage(damage);
		}
		if(bonemeal) {
			EnchantmentHelper.enchantItem(random, stack, 30);
		}
		return stack;
	}

	public WeightedFeatureBuilder withChance(final float chance) {
		this.chance = chance;
		return this;
	}

	public WeightedFeatureBuilder withBonemeal() {
		bonemeal = true;
		return this;
	}

}
