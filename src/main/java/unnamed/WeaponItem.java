/*
 * Defines an enchantment for weapon items, named from a decoded display string, whose enchanting
 * cost window rises with level.
 */
package unnamed;

public class WeaponItem extends Enchantment {
    private static final String displayName = decode("");

    protected WeaponItem(int enchID, int weight) {
        super(enchID, weight, ItemType.weapon);
        this.setName(displayName);
    }

    @Override
    public int getMinCost(int level) {
        // Rises 20 per level: level 1 gives 10 and level 3 gives 50.
        return 10 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        // Uses the superclass's getMinCost for the same level, plus 50.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getBlue() {
        // Returns the constant 2 regardless of level.
        return 2;
    }

    // XOR-decodes a stored string with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
