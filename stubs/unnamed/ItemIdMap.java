// Stands in for the sixteen dye colour names by dye damage.
package unnamed;

public class ItemIdMap {
    public static final String[] names = {"black", "red", "green", "brown", "blue", "purple", "cyan", "light gray", "gray", "pink", "lime", "yellow", "light blue", "magenta", "orange", "white"};

    /** The colours (RGB) of the sixteen dyes, by dye damage, in the order of the names above. */
    public static final int[] valuesByDamage = {0x1E1B1B, 0xB3312C, 0x3B511A, 0x51301A, 0x253192, 0x7B2FBE, 0x287697, 0xABABAB, 0x434343, 0xD88198, 0x41CD34, 0xDECF2A, 0x6689D3, 0xC354CD, 0xEB8844, 0xF0F0F0};
}
