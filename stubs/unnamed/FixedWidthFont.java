// Stands in for the client's TrueType font renderer (it draws through OpenGL, which no machine here has): measures a string at a fixed width per character and draws nothing.
package unnamed;

public class FixedWidthFont {
    /** The height of a line, in pixels. */
    public final int height;
    private final int charWidth;

    public FixedWidthFont(int charWidth, int height) {
        this.charWidth = charWidth;
        this.height = height;
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * charWidth;
    }

    public void drawStringWithShadow(String text, float x, float y, int color) {
    }
}
