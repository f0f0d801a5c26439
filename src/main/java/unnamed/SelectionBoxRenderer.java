package unnamed;

import java.awt.Color;

/** The {@link WidgetPanel} theme's panel: its children's layout, filled grey when it stands alone. */
public class SelectionBoxRenderer extends ThemePanelRenderer {
    SelectionBoxRenderer(WidgetPanel theme) {
        super(theme::getSmallFont, new Color(128, 128, 128, 128));
    }
}
