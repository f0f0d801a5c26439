package unnamed;

import java.awt.Color;

/** The {@link UiTheme} theme's panel: its children's layout, filled grey when it stands alone. */
public class FrameRenderer extends ThemePanelRenderer {
    FrameRenderer(UiTheme theme) {
        // Grey at alpha 128 of 255, about half see-through. The font is taken from the theme
        // whenever it is asked for.
        super(theme::getSmallFont, new Color(128, 128, 128, 128));
    }
}
