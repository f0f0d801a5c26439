package unnamed;

import java.awt.Color;

/** The {@link FontContext} theme's check button: a box blue while it is on, its name in the plain font. */
public class PlainCheckRenderer extends ThemeCheckRenderer {
    PlainCheckRenderer(FontContext theme) {
        super(theme::getPlainFont, new Color(51, 128, 230, 160));
    }
}
