package unnamed;

import java.awt.Color;

/** The {@link FontContext} theme's window: a dark window, its title row in the plain font. */
public class PlainFrameRenderer extends ThemeFrameRenderer {
    PlainFrameRenderer(FontContext theme) {
        super(theme::getPlainFont, new Color(30, 30, 30, 160), new Color(51, 128, 230, 200));
    }
}
