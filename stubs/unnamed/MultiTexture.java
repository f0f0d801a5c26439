// Stands in for texture units and blending (no GL context here: nothing is drawn; the unit set is kept).
package unnamed;

public class MultiTexture {
    public static int activeTextureUnit = 33984;
    public static int secondTextureUnit = 33985;
    public static int clientActiveTexture = activeTextureUnit;

    public static void setClientActiveTexture(int unit) {
        clientActiveTexture = unit;
    }

    public static void multiTexCoord2f(int unit, float u, float v) {
    }

    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }

    /** Whether framebuffer objects can be used: with no GL context here, they cannot. */
    public static boolean isFboEnabled() {
        return false;
    }

    public static int activeTexture = activeTextureUnit;

    public static void setActiveTexture(int unit) {
        activeTexture = unit;
    }
}
