package unnamed;

import java.awt.Color;

/** The {@link GuiFontScreen} theme's check button: a box dark red while it is on, its name in the title font. */
public class TitleCheckRenderer extends ThemeCheckRenderer {
    TitleCheckRenderer(GuiFontScreen theme) {
        super(theme::getTitleRenderer, new Color(150, 0, 0, 160));
    }
}
