/*
 * Defines an enchantment tied to the breakable item type. Its enchanting cost grows with level,
 * and it accepts any tagged stack. A static random test gives a result that depends on the item's
 * type and a level.
 */
package unnamed;

import java.util.Random;

public class BreakableEnchantment extends Enchantment
{
    private static final String name5;
    static
    {
        name5 = decode("");
    }

    // Constant strings are stored XOR-ed with a repeating five-value key
    private static String decode(final String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, so the sixth
        // character reuses the first key; running the routine twice returns the input.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected BreakableEnchantment(final int n, final int n2) {
        super(n, n2, ItemType.breakable);
        this.setName(BreakableEnchantment.name5);
    }
    
    @Override
    public int getMinCost(final int n) {
        // Level 1 costs 5 and each further level adds 8, so level 3 gives 21.
        return 5 + (n - 1) * 8;
    }
    
    @Override
    public int getMaxCost(final int n) {
        // Builds on the parent's minimum cost, not on the override above.
        return super.getMinCost(n) + 50;
    }
    
    @Override
    public int getBlue() {
        return 3;
    }
    
    @Override
    public boolean canEnchant(final unnamed.ItemStack2 itemStack2) {
        return itemStack2.hasTag() || super.canEnchant(itemStack2);
    }
    
    public static boolean shouldBreak(final unnamed.ItemStack2 itemStack2, final int n, final Random random) {
        // Armor stacks first return false 60% of the time; otherwise the result is true with
        // chance n/(n+1), so n = 3 gives 3/4 and n = 0 always gives false.
        return itemStack2.getType() instanceof unnamed.ArmorItem2 && random.nextFloat() < 0.6f ? false : random.nextInt(n + 1) > 0;
    }
}
