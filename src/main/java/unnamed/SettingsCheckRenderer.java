package unnamed;

import java.awt.Color;

/** The {@link SettingsScreen} theme's check button: a box green while it is on, its name in the game's font. */
public class SettingsCheckRenderer extends ThemeCheckRenderer {
    SettingsCheckRenderer(SettingsScreen theme) {
        super(theme::getSettingsSource, new Color(0, 204, 51, 128));
    }
}
