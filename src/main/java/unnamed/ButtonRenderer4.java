package unnamed;

import java.awt.Color;

/** The {@link SettingsPanel} theme's check button: a box blue while it is on. */
public class ButtonRenderer4 extends ThemeCheckRenderer {
    ButtonRenderer4(SettingsPanel theme) {
        // Alpha 160 of 255 leaves the blue about 63% opaque.
        super(theme::getLabelFont, new Color(51, 128, 230, 160));
    }
}
