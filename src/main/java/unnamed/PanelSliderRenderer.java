package unnamed;

import java.awt.Color;

/** The {@link SettingsPanel} theme's slider: a bar filled blue up to its value. */
public class PanelSliderRenderer extends ThemeSliderRenderer {
    PanelSliderRenderer(SettingsPanel theme) {
        super(theme::getLabelFont, new Color(51, 128, 230, 200));
    }
}
