/*
 * Bow-only enchantment whose cost window starts at 1, climbs 10 per level and spans 15 above the
 * minimum.
 */
package unnamed;

public class BowEnchantment extends Enchantment {
    public BowEnchantment(int id, int weight) {
        super(id, weight, ItemType.bow);
        this.setName("");
    }

    @Override
    public int getMinCost(int level) {
        // Level 3 gives 1 + 2 * 10 = 21, so getMaxCost makes the window 21 to 36.
        return 1 + (level - 1) * 10;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public int getBlue() {
        return 5;
    }
}
