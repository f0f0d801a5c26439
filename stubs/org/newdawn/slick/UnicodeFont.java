// Stands in for Slick's UnicodeFont (its glyphs are drawn through OpenGL, which no machine here has): keeps the AWT font, its effects and the glyphs asked for; measures text at a fixed width per character (half the font's point size) and a line as high as the point size; draws nothing.
package org.newdawn.slick;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

public class UnicodeFont {
    private final Font font;
    private final List effects = new ArrayList();
    private boolean asciiGlyphs;
    private boolean glyphsLoaded;

    public UnicodeFont(Font font) {
        this.font = font;
    }

    /** Asks for the glyphs of the printable ASCII characters. */
    public void addAsciiGlyphs() {
        asciiGlyphs = true;
    }

    /** The effects (colour, shadow...) the glyphs are drawn with. */
    public List getEffects() {
        return effects;
    }

    /** Loads the glyphs asked for (nothing to upload here). */
    public void loadGlyphs() throws SlickException {
        glyphsLoaded = true;
    }

    public int getWidth(String text) {
        return text.length() * Math.max(1, font.getSize() / 2);
    }

    public int getHeight(String text) {
        // Ignores the text; Slick measures its glyphs and adds a line per newline.
        return font.getSize();
    }

    public void drawString(float x, float y, String text, Color color) {
    }
}
