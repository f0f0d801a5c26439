// Stands in for a sprite on a texture sheet.
package unnamed;

public interface Icon {

    float getMinU();

    float getMaxU();

    float getMinV();

    float getMaxV();

    /** The sprite's name on its sheet. */
    String getIconName();

    /** The U coordinate at the point (0 to 16) across the sprite. */
    default float getInterpolatedU(double u) {
        return getMinU() + (getMaxU() - getMinU()) * (float) u / 16.0F;
    }

    /** The V coordinate at the point (0 to 16) down the sprite. */
    default float getInterpolatedV(double v) {
        return getMinV() + (getMaxV() - getMinV()) * (float) v / 16.0F;
    }
}
