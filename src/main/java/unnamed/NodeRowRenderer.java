package unnamed;

import java.awt.Color;

/** The {@link SettingsScreen} theme's window: a dark window, its title row in the game's font. */
public class NodeRowRenderer extends ThemeFrameRenderer {
    NodeRowRenderer(SettingsScreen theme) {
        super(theme::getSettingsSource, new Color(0, 0, 0, 128), new Color(0, 200, 50, 200));
    }
}
