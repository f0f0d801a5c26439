package unnamed;

import java.awt.Color;

/** The {@link UiTheme} theme's slider: a bar filled green up to its value. */
public class SliderRenderer5 extends ThemeSliderRenderer {
    SliderRenderer5(UiTheme theme) {
        super(theme::getSmallFont, new Color(0, 204, 51, 230));
    }
}
