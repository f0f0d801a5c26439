package unnamed;

import java.awt.Color;

/** The {@link WidgetPanel} theme's button (despite its name): its name in the small bold font on a grey box. */
public class LabelRenderer extends ThemeButtonRenderer<Container> {
    LabelRenderer(WidgetPanel theme) {
        super(Container.class, theme::getSmallFont, new Color(128, 128, 128, 192), 4, 12);
    }
}
