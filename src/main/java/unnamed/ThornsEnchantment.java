/*
 * Armor enchantment that may strike an attacker back when the wearer is hit, and wears the
 * enchanted item either way. onUserHit draws the chance from shouldReflect and the damage from
 * getReflectDamage. It then damages the equipped item by 3 after a reflect or by 1 otherwise.
 */
package unnamed;

import java.util.Random;

/**
 * Thorns is an enchantment that damages people who attack you.
 */
public class ThornsEnchantment extends Enchantment {

    private static final String[] STRINGS;
    static {
        // Each entry is built by XORing every character with one of five keys picked by its
        // position modulo 5; entry 0 is the name and entry 1 the sound played on a reflect.
        String[] strs = new String[2];
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0, l = chars.length; l > j; ++j) {
                char c = chars[j];
                int key;
                switch (j % 5) {
                    case 0:
                        key = 38;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 19;
                        break;
                }
                chars[j] = (char) (c ^ key);
            }
            strs[n] = new String(chars).intern();
        }
        STRINGS = strs;
    }

    /**
     * Creates a new Thorns enchantment.
     */
    public ThornsEnchantment(int i, int j) {
        super(i, j, ItemType.armor_torso);
        this.setName(ThornsEnchantment.STRINGS[0]);
    }

    /**
     * Level 1 costs 10, level 2 costs 30 and level 3 costs 50.
     */
    @Override
    public int getMinCost(int i) {
        return 10 + 20 * (i - 1);
    }

    /**
     * Adds 50 to the minimum cost worked out by the Enchantment base class rather than by the
     * override above.
     */
    @Override
    public int getMaxCost(int i) {
        return super.getMinCost(i) + 50;
    }

    @Override
    public int getBlue() {
        return 3;
    }

    /**
     * Any ArmorItem2 is accepted directly, and other stacks fall back to the base rule.
     */
    @Override
    public boolean canEnchant(ItemStack2 stack) {
        return stack.getType() instanceof ArmorItem2 ? true : super.canEnchant(stack);
    }

    @Override
    public void onUserHit(LivingEntity user, Entity attacker, int i) {
        Random rand = user.getRandom();
        // The item is looked up before the roll so that it wears on both outcomes; a null result
        // skips the wear.
        ItemStack2 item = EnchantmentHelper.findEquippedItem(Enchantment.thorns, user);

        if (shouldReflect(i, rand)) {
            attacker.attackEntityFrom(DamageSource.fromEntity((Entity) user), getReflectDamage(i, rand));
            attacker.playSound(ThornsEnchantment.STRINGS[1], 0.5F, 1.0F);

            if (item != null) {
                item.damageItem(3, user);
            }
        } else if (item != null) {
            item.damageItem(1, user);
        }
    }

    /**
     * Levels of 0 and below never reflect; otherwise the chance is 0.15 per level, so level 3
     * gives 45% and level 7 or more always reflects.
     */
    public static boolean shouldReflect(int i, Random rand) {
        return i <= 0 ? false : rand.nextFloat() < 0.15F * i;
    }

    /**
     * Returns the reflected damage based on the level and a randomizer.
     */
    public static int getReflectDamage(int i, Random rand) {
        // Levels above 10 give level minus 10, so level 13 gives 3; lower levels give 1 to 4 at
        // random.
        return i > 10 ? i - 10 : 1 + rand.nextInt(4);
    }
}
