/*
 * Manages two option buttons whose captions cycle through translated choices, plus a two-line
 * description drawn below them. The constructor stores the origin and the starting indices, then
 * builds the label arrays and the buttons. Each press of button 5005 or 5006 advances its index,
 * wrapping at the end of its array, and rebuilds that button's caption. render draws the
 * description row selected by secondIndex.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OptionsPanel {
    /**
     * Holds button 5005 first and button 5006 second.
     */
    List buttons = new ArrayList();
    private final int originX;
    private final int originY;
    String[] firstLabels;
    String[] secondLabels;
    /**
     * Has one row per second choice, indexed by secondIndex; each row holds the two text lines
     * drawn by render.
     */
    String[][] labelPairs;
    int firstIndex;
    int secondIndex;

    private static final String[] strings;

    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Reverses the XOR obfuscation of an embedded string.
     */
    private static String decode(String encoded) {
        // Uses the same position-modulo-5 XOR scheme as Expression.ExpressionAdapter, but with
        // different keys.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The default indices must lie within 0–3 and 0–2; otherwise building the captions throws
     * ArrayIndexOutOfBoundsException during construction.
     */
    public OptionsPanel(int x, int y, int originX, int originY, int firstDefaultIndex, int secondDefaultIndex) {
        this.originX = originX;
        this.originY = originY;

        this.firstIndex = firstDefaultIndex;
        this.secondIndex = secondDefaultIndex;

        initButtons();
    }

    private void initButtons() {
        initLabels();
        // The buttons are 212 by 20 pixels, placed at originY+1 and originY+25.
        buttons.add(new GuiButton(5005, originX, originY + 1, 212, 20, buildFirstLabel()));
        buttons.add(new GuiButton(5006, originX, originY + 25, 212, 20, buildSecondLabel()));
    }

    private void initLabels() {
        // The array lengths (four, three, and three rows) set where each index wraps.
        firstLabels = new String[]{Translator.translate(strings[7]), Translator.translate(strings[12]), Translator.translate(strings[11]), Translator.translate(strings[1])};
        secondLabels = new String[]{Translator.translate(strings[10]), Translator.translate(strings[8]), Translator.translate(strings[9])};
        labelPairs = new String[][]{{Translator.translate(strings[4]), Translator.translate(strings[3])}, {Translator.translate(strings[6]), Translator.translate(strings[5])}, {Translator.translate(strings[0]), Translator.translate(strings[2])}};
    }

    private String buildFirstLabel() {
        // The separator strings[14] is added untranslated between the translated caption and the
        // current choice.
        return Translator.translate(strings[15]) + strings[14] + firstLabels[firstIndex];
    }

    private String buildSecondLabel() {
        return Translator.translate(strings[13]) + strings[14] + secondLabels[secondIndex];
    }

    void onButtonPressed(GuiButton button) {
        // Presses on disabled buttons, and on ids other than 5005 and 5006, are ignored.
        if (button.enabled) {
            if (button.buttonId == 5005) {
                // The index wraps, for example from 3 to (3+1)%4 = 0.
                firstIndex = (firstIndex + 1) % firstLabels.length;
                button.displayString = buildFirstLabel();
            } else if (button.buttonId == 5006) {
                secondIndex = (secondIndex + 1) % secondLabels.length;
                button.displayString = buildSecondLabel();
            }
        }
    }

    public void render(BaseGui gui, BaseTextRenderer renderer) {
        int line1y = originY + 50;
        // The lines are drawn in grey at originY+50 and originY+60, and change along with the
        // second button's choice.
        gui.drawString(renderer, labelPairs[secondIndex][0], originX, line1y, 0xa0a0a0);
        gui.drawString(renderer, labelPairs[secondIndex][1], originX, line1y + 10, 0xa0a0a0);
    }
}
