// Stands in for an enchantment at a level, weighted by the enchantment's weight.
package unnamed;

public class EnchantmentData extends WeightedRandom.Item {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentData(Enchantment enchantment, int level) {
        super(enchantment.weight);
        this.enchantment = enchantment;
        this.level = level;
    }

    public EnchantmentData(int id, int level) {
        this(Enchantment.registry[id], level);
    }
}
