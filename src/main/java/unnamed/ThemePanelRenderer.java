package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.function.Supplier;

import org.lwjgl.opengl.GL11;

/** A theme's panel: as large as its children's layout, filled behind them when it stands alone (not in a window). */
public abstract class ThemePanelRenderer extends ThemeRenderer<RenderTargetView> {
    protected ThemePanelRenderer(Supplier<? extends BaseTextRenderer> font, Color fill) {
        super(RenderTargetView.class, font, Color.WHITE, fill);
    }

    @Override
    protected Dimension getPreferredSize(RenderTargetView panel) {
        return layoutSize(panel);
    }

    @Override
    protected void render(RenderTargetView panel) {
        if (panel.getParent() != null) {
            return;
        }
        setRenderState(panel, false);
        beginFlat();
        rect(GL11.GL_QUADS, panel.getSecondaryColor(), 0, 0, panel.getWidth(), panel.getHeight());
        endFlat();
        setRenderState(panel, true);
    }
}
