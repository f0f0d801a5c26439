package unnamed;

import java.awt.Color;

/** The {@link MenuScreen} theme's label: its text in the menu font. */
public class MenuLabelRenderer extends ThemeLabelRenderer {
    MenuLabelRenderer(MenuScreen theme) {
        super(theme::getFontRenderer, Color.WHITE);
    }
}
