package unnamed;

import java.awt.Color;
import java.util.function.Supplier;

/** A theme's check button (a module's control): a button filled in the theme's colour while it is on. */
public abstract class ThemeCheckRenderer extends ThemeButtonRenderer<ValueHolder2> {
    private final Color on;

    protected ThemeCheckRenderer(Supplier<? extends BaseTextRenderer> font, Color on) {
        super(ValueHolder2.class, font, new Color(26, 26, 26, 128), 15, 8);
        this.on = on;
    }

    @Override
    protected Color fillOf(ValueHolder2 check) {
        return check.isToggled() ? on : check.getSecondaryColor();
    }

    @Override
    protected Color edgeOf(ValueHolder2 check) {
        return check.isToggled() ? on.brighter() : new Color(38, 38, 38);
    }
}
