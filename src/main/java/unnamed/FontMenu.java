/*
 * A screen that creates two Slick font renderers from the same font family, size 16 for titles and
 * size 18 for text, and registers seven element renderers. Each renderer receives this screen
 * instance. The font name and the screen title come from a string table that is filled when the
 * class loads.
 */
package unnamed;

import java.awt.Font;

public class FontMenu extends BaseScreen {
    /**
     * These instance fields can read strings[0] because the static initializer runs at class load,
     * before any instance is constructed.
     */
    private final SlickFontRenderer titleFont = new SlickFontRenderer(new Font(strings[0], Font.PLAIN, 16));
    public final SlickFontRenderer textFont = new SlickFontRenderer(new Font(strings[0], Font.PLAIN, 18));
    private static final String[] strings;

    static {
        strings = new String[]{decode(""), decode("")};
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * The title is the second table entry, and each renderer is constructed with this screen.
     */
    public FontMenu() {
        super(strings[1]);
        addRenderer(new NodeHeaderRenderer(this));
        addRenderer(new SelectionRenderer(this));
        addRenderer(new LabelRenderer3(this));
        addRenderer(new ButtonRenderer5(this));
        addRenderer(new ProgressBarRenderer(this));
        addRenderer(new DropdownRenderer5(this));
        addRenderer(new SliderRenderer6(this));
    }

    public SlickFontRenderer getTitleFont() {
        return titleFont;
    }
}
