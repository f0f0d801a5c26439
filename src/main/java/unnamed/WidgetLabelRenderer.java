package unnamed;

import java.awt.Color;

/** The {@link WidgetPanel} theme's label: its text in the small bold font. */
public class WidgetLabelRenderer extends ThemeLabelRenderer {
    WidgetLabelRenderer(WidgetPanel theme) {
        super(theme::getSmallFont, Color.WHITE);
    }
}
