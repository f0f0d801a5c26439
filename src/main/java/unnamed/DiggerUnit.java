/*
 * Defines an enchantment for items of the digger type that costs a fixed minimum of 15, cannot be
 * combined with fortune and can also be put on shears. Its name comes from a string decoded once,
 * when the class loads, and every instance shares it.
 */
package unnamed;

public class DiggerUnit extends Enchantment {

    private static final String unitName;

    static {
        // XOR-decodes the stored constant
        char[] cArray = "".toCharArray();
        for (int index = 0; index < cArray.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 46;
            }
            cArray[index] = (char) (cArray[index] ^ key);
        }
        // Interning makes this the canonical instance of the text, so equal literals elsewhere are
        // the same object.
        unitName = new String(cArray).intern();
    }

    protected DiggerUnit(int i, int j) {
        super(i, j, ItemType.digger);
        this.setName(unitName);
    }

    @Override
    public int getMinCost(int i) {
        return 15;
    }

    @Override
    public int getMaxCost(int i) {
        // The upper bound adds 50 to the superclass's minimum cost for the same level.
        return super.getMinCost(i) + 50;
    }

    @Override
    public int getBlue() {
        return 1;
    }

    @Override
    public boolean isCompatible(Enchantment enchantment) {
        // Fortune is rejected by comparing ids, on top of whatever the superclass already forbids.
        return super.isCompatible(enchantment) && enchantment.id != Enchantment.fortune.id;
    }

    @Override
    public boolean canEnchant(ItemStack2 itemStack) {
        // Shears are accepted before the base type check runs, so they qualify whatever that check
        // returns.
        if (itemStack.getType() == Items.shears) {
            return true;
        } else {
            return super.canEnchant(itemStack);
        }
    }
}
