package unnamed;

import java.awt.Font;

/** A theme of the click GUI: buttons, labels, dropdowns and sliders in a plain sans-serif font. */
public class FontContext extends BaseScreen {
    /**
     * 16-point font returned by getPlainFont. largeFont is the 18-point one.
     */
    private final SlickFontRenderer plainFont = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
    public final SlickFontRenderer largeFont = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 18));

    public FontContext() {
        super("FontContext");
        // Each renderer receives this theme so it can reach the theme's fonts. They are added in
        // this order.
        addRenderer(new PlainFrameRenderer(this));
        addRenderer(new LabelRenderer5(this));
        addRenderer(new ContainerRenderer(this));
        addRenderer(new PlainCheckRenderer(this));
        addRenderer(new DropdownRenderer6(this));
        addRenderer(new SliderRenderer(this));
    }

    public SlickFontRenderer getPlainFont() {
        return plainFont;
    }
}
