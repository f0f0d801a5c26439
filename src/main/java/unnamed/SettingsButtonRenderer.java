package unnamed;

import java.awt.Color;

/** The {@link SettingsScreen} theme's button: its name in the game's font on a grey box. */
public class SettingsButtonRenderer extends ThemeButtonRenderer<Container> {
    SettingsButtonRenderer(SettingsScreen theme) {
        super(Container.class, theme::getSettingsSource, new Color(128, 128, 128, 192), 4, 8);
    }
}
