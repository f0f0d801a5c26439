// Stands in for the text the screens draw (nothing is drawn; widths are the game's 6 pixels a character).
package unnamed;

public class BaseTextRenderer {
    public int fontHeight = 9;

    /** The non-empty texts drawn since the game began its screen's frame. */
    public final java.util.List<String> frameTexts = new java.util.ArrayList<String>();

    public int drawString(String text, int x, int y, int color) {
        if (text != null && !text.isEmpty()) {
            frameTexts.add(text);
        }
        return x + getStringWidth(text);
    }

    public int getStringWidth(String text) {
        // Every character counts as 6 wide, formatting codes too; the game measures each glyph and
        // skips a § and the character after it.
        return text == null ? 0 : text.length() * 6;
    }

    public int drawStringWithShadow(String text, int x, int y, int color) {
        return drawString(text, x + 1, y + 1, color);
    }

    /** The longest part of the text, from its start (from its end if reversed), that is no wider than the width. */
    public String trimStringToWidth(String text, int width, boolean reverse) {
        StringBuilder trimmed = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(reverse ? text.length() - 1 - i : i);
            used += getStringWidth(String.valueOf(c));
            if (used > width) {
                break;
            }
            if (reverse) {
                trimmed.insert(0, c);
            } else {
                trimmed.append(c);
            }
        }
        return trimmed.toString();
    }

    public BaseTextRenderer() {
    }

    /** The game's font from its glyph sheet (the settings, the sheet, the texture manager, unicode or not). */
    public BaseTextRenderer(GameSettings settings, ResourceLocation glyphSheet, RenderContext2 textureManager, boolean unicode) {
    }

    /** Draws the text at (x, y); returns where the text ends. */
    public int renderString(String text, int x, int y, int color) {
        return x + getStringWidth(text);
    }

    public int getCharWidth(char c) {
        return getStringWidth(String.valueOf(c));
    }

    /** The longest part of the text, from its start, that is no wider than the width. */
    public String trimStringToWidth(String text, int width) {
        return trimStringToWidth(text, width, false);
    }

    /** The text cut into lines no wider than the width, at spaces where it can and at line breaks. */
    /** The height of the text wrapped to the width. */
    public int getWordWrappedHeight(String text, int width) {
        return fontHeight * listFormattedStringToWidth(text, width).size();
    }

    /** Draws the text wrapped to the width, a line under the other. */
    public void drawSplitString(String text, int x, int y, int width, int color) {
        for (String line : listFormattedStringToWidth(text, width)) {
            drawString(line, x, y, color);
            y += fontHeight;
        }
    }

    public java.util.List<String> listFormattedStringToWidth(String text, int width) {
        java.util.List<String> lines = new java.util.ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (getStringWidth(rest) > width) {
                String fits = trimStringToWidth(rest, width);
                int cut = fits.lastIndexOf(' ');
                if (cut <= 0) {
                    cut = Math.max(1, fits.length());
                }
                lines.add(rest.substring(0, cut));
                rest = rest.substring(cut).replaceFirst("^ ", "");
            }
            lines.add(rest);
        }
        return lines;
    }
}
