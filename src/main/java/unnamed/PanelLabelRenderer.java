package unnamed;

import java.awt.Color;

/** The {@link SettingsPanel} theme's label: its text in the label font. */
public class PanelLabelRenderer extends ThemeLabelRenderer {
    PanelLabelRenderer(SettingsPanel theme) {
        super(theme::getLabelFont, Color.WHITE);
    }
}
