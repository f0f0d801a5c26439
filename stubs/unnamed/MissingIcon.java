// Stands in for the game's missing-texture sprite: the icon of a block whose texture was never stitched (no texture sheet is made here), the whole sheet.
package unnamed;

public class MissingIcon implements Icon {
    public static final MissingIcon INSTANCE = new MissingIcon();

    public float getMinU() {
        return 0.0F;
    }

    public float getMaxU() {
        return 1.0F;
    }

    public float getMinV() {
        return 0.0F;
    }

    public float getMaxV() {
        return 1.0F;
    }

    public String getIconName() {
        return "missingno";
    }
}
