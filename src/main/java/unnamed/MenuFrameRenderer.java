package unnamed;

import java.awt.Color;

/** The {@link MenuScreen} theme's window: a grey window, its title row in the menu font. */
public class MenuFrameRenderer extends ThemeFrameRenderer {
    MenuFrameRenderer(MenuScreen theme) {
        super(theme::getFontRenderer, new Color(128, 128, 128, 128), new Color(0, 217, 0, 200));
    }
}
