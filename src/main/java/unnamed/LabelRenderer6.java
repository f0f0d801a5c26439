package unnamed;

import java.awt.Color;

/** The {@link SettingsScreen} theme's label: its text in the game's font. */
public class LabelRenderer6 extends ThemeLabelRenderer {
    LabelRenderer6(SettingsScreen theme) {
        super(theme::getSettingsSource, Color.WHITE);
    }
}
