/*
 * A bow-type enchantment with a fixed cost range of 20 to 50 at every level and a getBlue that
 * always returns 1. Its name is decoded once, when the class loads, and set in the constructor.
 */
package unnamed;

public class BowItem extends Enchantment {
    private static final String bowName;

    // The name is stored XOR-masked with a repeating five-value key
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        bowName = new String(chars).intern();
    }

    /**
     * The blue argument is passed to the superclass, but the getBlue override below returns 1
     * regardless, so callers of that method never see this value.
     */
    public BowItem(int rarity, int blue) {
        super(rarity, blue, ItemType.bow);
        this.setName(bowName);
    }

    /**
     * Cost ignores the level, so every level spans 20 to 50.
     */
    @Override
    public int getMinCost(int level) {
        return 20;
    }

    @Override
    public int getMaxCost(int level) {
        return 50;
    }

    @Override
    public int getBlue() {
        return 1;
    }
}
