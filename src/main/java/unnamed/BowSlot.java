/*
 * Defines an enchantment limited to bows whose cost window starts at 12 for level one, climbs 20
 * per level and always spans 25 points.
 */
package unnamed;

public class BowSlot extends Enchantment {

    private static final String title = "";

    public BowSlot(int id, int bluePrintId) {
        super(id, bluePrintId, ItemType.bow);
        this.setName(title);
    }

    @Override
    public int getMinCost(int level) {
        return 12 + (level - 1) * 20;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 25;
    }

    @Override
    public int getBlue() {
        return 2;
    }
}
