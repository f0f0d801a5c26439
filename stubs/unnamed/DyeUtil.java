package unnamed;

/** Stand-in for the game's dye helper: dye and wool colour indexes run in opposite orders. */
public class DyeUtil {
    public static int invertMetaBits(int meta) {
        return ~meta & 15;
    }
}
