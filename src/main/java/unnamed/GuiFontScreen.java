package unnamed;

import java.awt.Font;

/** A theme of the click GUI: windows with a header bar, buttons, labels and sliders, in a bold sans-serif font. */
public class GuiFontScreen extends BaseScreen {
    /**
     * 16-point bold font returned by getTitleRenderer. largeRenderer is the 18-point one.
     */
    private final SlickFontRenderer titleRenderer = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.BOLD, 16));
    public final SlickFontRenderer largeRenderer = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.BOLD, 18));

    public GuiFontScreen() {
        super("GuiFontScreen");
        // Each renderer receives this theme so it can reach the theme's fonts. They are added in
        // this order.
        addRenderer(new WindowHeaderRenderer(this));
        addRenderer(new LabelRenderer2(this));
        addRenderer(new ButtonRenderer2(this));
        addRenderer(new TitleCheckRenderer(this));
        addRenderer(new TitleDropdownRenderer(this));
        addRenderer(new SliderWidget(this));
    }

    public SlickFontRenderer getTitleRenderer() {
        return titleRenderer;
    }
}
