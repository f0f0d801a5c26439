package unnamed;

import java.awt.Color;

/** The {@link UiTheme} theme's check button: a box green while it is on. */
public class CheckboxRenderer extends ThemeCheckRenderer {
    CheckboxRenderer(UiTheme theme) {
        super(theme::getSmallFont, new Color(0, 217, 0, 128));
    }
}
