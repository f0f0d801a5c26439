// Stands in for the helper that turns item lighting on and off (nothing is drawn; the state is kept).
package unnamed;

public class RenderHelper {
    public static boolean itemLighting;

    public static void disableStandardItemLighting() {
        itemLighting = false;
    }

    /** The lighting of items drawn on a screen (nothing is lit here). */
    public static void enableGuiItemLighting() {
    }

    public static void enableStandardItemLighting() {
        itemLighting = true;
    }
}
