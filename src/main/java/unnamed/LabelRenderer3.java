package unnamed;

import java.awt.Color;

/** The {@link FontMenu} theme's label: its text in the text font, placed in its rectangle by its alignments. */
public class LabelRenderer3 extends ThemeLabelRenderer {
    LabelRenderer3(FontMenu fonts) {
        super(() -> fonts.textFont, Color.WHITE);
        this.secondaryColor = new Color(0, 0, 0, 0);
    }
}
