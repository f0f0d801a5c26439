// Stands in for the GUI's size in scaled pixels for the window and the GUI scale set.
package unnamed;

public class ScaledResolution {
    private int scaleFactor = 1;
    private final int scaledWidth;
    private final int scaledHeight;

    public ScaledResolution(GameSettings settings, int width, int height) {
        int limit = settings.guiScale == 0 ? 1000 : settings.guiScale;
        while (scaleFactor < limit && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240) {
            ++scaleFactor;
        }
        // Unlike the game, an odd factor above 1 is kept when the unicode font is in use.
        scaledWidth = (int) Math.ceil((double) width / scaleFactor);
        scaledHeight = (int) Math.ceil((double) height / scaleFactor);
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    /** The same for a window of that size and that GUI scale (0: as large as the window allows). */
    public ScaledResolution(int width, int height, int guiScale) {
        int limit = guiScale == 0 ? 1000 : guiScale;
        while (scaleFactor < limit && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240) {
            ++scaleFactor;
        }
        scaledWidth = (int) Math.ceil((double) width / scaleFactor);
        scaledHeight = (int) Math.ceil((double) height / scaleFactor);
    }
}
