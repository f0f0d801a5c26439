package unnamed;

import java.awt.Font;

/** A theme of the click GUI: square buttons and check boxes, a flat dropdown and slider, in a sans-serif font. */
public class MenuScreen extends BaseScreen {
    private final SlickFontRenderer fontRenderer = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
    public final SlickFontRenderer largeFont = new SlickFontRenderer(new Font(Font.SANS_SERIF, Font.PLAIN, 18));

    public MenuScreen() {
        super("MenuScreen");
        addRenderer(new MenuFrameRenderer(this));
        addRenderer(new MenuLabelRenderer(this));
        addRenderer(new ButtonRenderer(this));
        addRenderer(new ToggleRenderer(this));
        addRenderer(new ComboBoxRenderer(this));
        addRenderer(new SliderRenderer2(this));
    }

    public SlickFontRenderer getFontRenderer() {
        return fontRenderer;
    }
}
