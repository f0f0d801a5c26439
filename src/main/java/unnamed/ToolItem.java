/*
 * Defines an enchantment whose name is chosen from the target item type. Its cost rises with
 * level, and it is incompatible with silk touch.
 */
package unnamed;

public class ToolItem extends Enchantment {

    private static final String[] NAMES = { "", "", "" };

    protected ToolItem(int rarity, int id, ItemType target) {
        super(rarity, id, target);
        if (target == ItemType.digger)
            setName(NAMES[1]);
        else if (target == ItemType.fishing_rod)
            setName(NAMES[0]);
        else
            setName(NAMES[2]);
    }

    @Override
    public int getMinCost(int level) {
        // Level 1 costs 15 and each level adds 9, so level 3 costs 33.
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        // Builds on the superclass's minimum cost, not on the value from getMinCost above.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getBlue() {
        return 3;
    }

    @Override
    public boolean isCompatible(Enchantment other) {
        return super.isCompatible(other) && other.id != Enchantment.silkTouch.id;
    }
}
