/*
 * Defines a fixed palette of colors, each an RGB value registered under an index in a 64-slot
 * table. The static initializer prepares the error message and the table, then creates the 36
 * constants, each of which stores itself in its slot. byIndex converts a value through
 * DyeUtil.invertMetaBits and picks one of these constants with a switch. shadeColor darkens an
 * entry's RGB by one of four brightness factors and forces full alpha.
 */
package unnamed;

public class PaletteColor
{
    /**
     * Indexed by each color's index field; the 64 slots match the constructor's 0 to 63 bound, and
     * slots with no constant stay null.
     */
    public static final PaletteColor[] palette;
    public static final PaletteColor COLOR_0;
    public static final PaletteColor COLOR_1;
    public static final PaletteColor COLOR_2;
    public static final PaletteColor COLOR_3;
    public static final PaletteColor COLOR_4;
    public static final PaletteColor COLOR_5;
    public static final PaletteColor COLOR_6;
    public static final PaletteColor COLOR_7;
    public static final PaletteColor COLOR_8;
    public static final PaletteColor COLOR_9;
    public static final PaletteColor COLOR_10;
    public static final PaletteColor COLOR_11;
    public static final PaletteColor COLOR_12;
    public static final PaletteColor COLOR_13;
    public static final PaletteColor COLOR_14;
    public static final PaletteColor COLOR_15;
    public static final PaletteColor COLOR_16;
    public static final PaletteColor COLOR_17;
    public static final PaletteColor COLOR_18;
    public static final PaletteColor COLOR_19;
    public static final PaletteColor COLOR_20;
    public static final PaletteColor COLOR_21;
    public static final PaletteColor COLOR_22;
    public static final PaletteColor COLOR_23;
    public static final PaletteColor COLOR_24;
    public static final PaletteColor COLOR_25;
    public static final PaletteColor COLOR_26;
    public static final PaletteColor COLOR_27;
    public static final PaletteColor COLOR_28;
    public static final PaletteColor COLOR_29;
    public static final PaletteColor COLOR_30;
    public static final PaletteColor COLOR_31;
    public static final PaletteColor COLOR_32;
    public static final PaletteColor COLOR_33;
    public static final PaletteColor COLOR_34;
    public static final PaletteColor COLOR_35;
    
    /**
     * Packed as 0xRRGGBB with no alpha byte; shadeColor supplies the alpha.
     */
    public final int colorValue;
    public final int index;
    private static final String errorMessage;
    
    private PaletteColor(final int index, final int colorValue) {
        try {
            // Indexes outside 0 to 63 would not fit the palette table, so construction fails
            // before any field is set or a slot is written.
            if (index < 0 || index > 63) {
                throw new IndexOutOfBoundsException(PaletteColor.errorMessage);
            }
            this.index = index;
            this.colorValue = colorValue;
            // Registers the instance; a second color with the same index would overwrite the slot.
            PaletteColor.palette[index] = this;
        }
        catch (IndexOutOfBoundsException ex) {
            throw ex;
        }
    }
    
    public static PaletteColor byIndex(int index) {
        try {
            // The switch tests the converted value, not the argument as given.
            index = DyeUtil.invertMetaBits(index);
            // Converted values 1 to 14 map to COLOR_28 down to COLOR_15 (value k gives COLOR_(29 -
            // k), so 3 gives COLOR_26), 15 gives COLOR_8, 0 gives COLOR_29 and anything else gives
            // COLOR_0.
            switch (index) {
                case 1: {
                    return PaletteColor.COLOR_28;
                }
                case 2: {
                    return PaletteColor.COLOR_27;
                }
                case 3: {
                    return PaletteColor.COLOR_26;
                }
                case 4: {
                    return PaletteColor.COLOR_25;
                }
                case 5: {
                    return PaletteColor.COLOR_24;
                }
                case 6: {
                    return PaletteColor.COLOR_23;
                }
                case 7: {
                    return PaletteColor.COLOR_22;
                }
                case 8: {
                    return PaletteColor.COLOR_21;
                }
                case 9: {
                    return PaletteColor.COLOR_20;
                }
                case 10: {
                    return PaletteColor.COLOR_19;
                }
                case 11: {
                    return PaletteColor.COLOR_18;
                }
                case 12: {
                    return PaletteColor.COLOR_17;
                }
                case 13: {
                    return PaletteColor.COLOR_16;
                }
                case 14: {
                    return PaletteColor.COLOR_15;
                }
                case 15: {
                    return PaletteColor.COLOR_8;
                }
                default: {
                    return PaletteColor.COLOR_0;
                }
                case 0: {
                    return PaletteColor.COLOR_29;
                }
            }
        }
        catch (IndexOutOfBoundsException ex) {
            throw ex;
        }
    }
    
    /**
     * Brightness factor by shade: 0 gives 180, 1 gives 220, 2 gives 255 (unchanged), 3 gives 135,
     * and any other value keeps the default 220.
     */
    public int shadeColor(final int shade) {
        int shadeAlpha = 220;
        if (shade == 3) {
            shadeAlpha = 135;
        }
        if (shade == 2) {
            shadeAlpha = 255;
        }
        if (shade == 1) {
            shadeAlpha = 220;
        }
        if (shade == 0) {
            shadeAlpha = 180;
        }
        // Each channel is multiplied by the factor and integer-divided by 255 before repacking;
        // for 0xFF0000 with shade 0, red becomes 255 * 180 / 255 = 180, giving 0xFFB40000.
        return 0xFF000000 | ((this.colorValue >> 16 & 0xFF) * shadeAlpha / 255 << 16) | ((this.colorValue >> 8 & 0xFF) * shadeAlpha / 255 << 8) | ((this.colorValue & 0xFF) * shadeAlpha / 255);
    }
    
    static {
        final char[] charArray = "".toCharArray();
        int position = 0;
        // XOR-decode the message with a repeating five-value key
        if (charArray.length > 0) do {
            final int key;
            switch (position % 5) {
                case 0: {
                    key = 102;
                    break;
                }
                case 1: {
                    key = 31;
                    break;
                }
                case 2: {
                    key = 101;
                    break;
                }
                case 3: {
                    key = 51;
                    break;
                }
                default: {
                    key = 6;
                    break;
                }
            }
            charArray[position] = (char)(charArray[position] ^ key);
            ++position;
        } while (position < charArray.length);
        errorMessage = new String(charArray).intern();
        // Must be created before any constant, because each constructor writes its own slot in
        // this table.
        palette = new PaletteColor[64];
        COLOR_0 = new PaletteColor(0, 0);
        COLOR_1 = new PaletteColor(1, 8368696);
        COLOR_2 = new PaletteColor(2, 16247203);
        COLOR_3 = new PaletteColor(3, 10987431);
        COLOR_4 = new PaletteColor(4, 16711680);
        COLOR_5 = new PaletteColor(5, 10526975);
        COLOR_6 = new PaletteColor(6, 10987431);
        COLOR_7 = new PaletteColor(7, 31744);
        COLOR_8 = new PaletteColor(8, 16777215);
        COLOR_9 = new PaletteColor(9, 10791096);
        COLOR_10 = new PaletteColor(10, 12020271);
        COLOR_11 = new PaletteColor(11, 7368816);
        COLOR_12 = new PaletteColor(12, 4210943);
        COLOR_13 = new PaletteColor(13, 6837042);
        COLOR_14 = new PaletteColor(14, 16776437);
        COLOR_15 = new PaletteColor(15, 14188339);
        COLOR_16 = new PaletteColor(16, 11685080);
        COLOR_17 = new PaletteColor(17, 6724056);
        COLOR_18 = new PaletteColor(18, 15066419);
        COLOR_19 = new PaletteColor(19, 8375321);
        COLOR_20 = new PaletteColor(20, 15892389);
        COLOR_21 = new PaletteColor(21, 5000268);
        COLOR_22 = new PaletteColor(22, 10066329);
        COLOR_23 = new PaletteColor(23, 5013401);
        COLOR_24 = new PaletteColor(24, 8339378);
        COLOR_25 = new PaletteColor(25, 3361970);
        COLOR_26 = new PaletteColor(26, 6704179);
        COLOR_27 = new PaletteColor(27, 6717235);
        COLOR_28 = new PaletteColor(28, 10040115);
        COLOR_29 = new PaletteColor(29, 1644825);
        COLOR_30 = new PaletteColor(30, 16445005);
        COLOR_31 = new PaletteColor(31, 6085589);
        COLOR_32 = new PaletteColor(32, 4882687);
        COLOR_33 = new PaletteColor(33, 55610);
        COLOR_34 = new PaletteColor(34, 1381407);
        COLOR_35 = new PaletteColor(35, 7340544);
    }
}
