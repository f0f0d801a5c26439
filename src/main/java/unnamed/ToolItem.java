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
    public int getMinEnchantability(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApplyTogether(Enchantment other) {
        return super.canApplyTogether(other) && other.id != Enchantment.incompatible.id;
    }
}
