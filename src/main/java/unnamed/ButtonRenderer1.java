package unnamed;

import java.awt.Color;

/** The {@link SettingsPanel} theme's panel: its children's layout, filled dark when it stands alone. */
public class ButtonRenderer1 extends ThemePanelRenderer {
    ButtonRenderer1(SettingsPanel theme) {
        // Alpha 128 of 255 makes the dark fill about half transparent.
        super(theme::getLabelFont, new Color(40, 40, 40, 128));
    }
}
