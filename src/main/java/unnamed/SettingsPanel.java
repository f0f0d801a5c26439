/*
 * Settings screen that builds two font renderers from a masked font name and registers seven
 * element renderers, each given this panel. getLabelFont exposes the 16-point renderer, and the
 * 18-point one is a public field. decode recovers the font name by reversing a repeating XOR mask.
 */
package unnamed;

import java.awt.Font;

public class SettingsPanel extends BaseScreen {
    /**
     * Reading FONT_NAME here works because static fields are set when the class initializes,
     * before any instance field initializer runs.
     */
    private final SlickFontRenderer labelFont = new SlickFontRenderer(new Font(FONT_NAME, 0, 16));
    public final SlickFontRenderer titleFont = new SlickFontRenderer(new Font(FONT_NAME, 0, 18));
    private static final String FONT_NAME = decode("kWwheSS");

    public SettingsPanel() {
        super("");
        this.addRenderer(new ButtonBarRenderer(this));
        this.addRenderer(new ButtonRenderer1(this));
        this.addRenderer(new PanelLabelRenderer(this));
        this.addRenderer(new ButtonRenderer3(this));
        this.addRenderer(new ButtonRenderer4(this));
        this.addRenderer(new DropdownRenderer3(this));
        this.addRenderer(new PanelSliderRenderer(this));
    }

    public SlickFontRenderer getLabelFont() {
        return this.labelFont;
    }

    // The stored text is XOR-masked with a key that repeats every five characters.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the index, so index 7 takes the case 2 key, 5; XOR is its own
            // inverse, so the same routine masks and unmasks.
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical String instance for equal text.
        return new String(chars).intern();
    }
}
