package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.function.Supplier;

import org.lwjgl.opengl.GL11;

/** A theme's label: its text in the theme's font, placed in its rectangle by its two alignments. */
public abstract class ThemeLabelRenderer extends ThemeRenderer<Label> {
    protected ThemeLabelRenderer(Supplier<? extends BaseTextRenderer> font, Color text) {
        super(Label.class, font, text, new Color(128, 128, 128, 128));
    }

    @Override
    protected Dimension getPreferredSize(Label label) {
        return new Dimension(font().getStringWidth(label.getName()) + 4, font().fontHeight + 4);
    }

    @Override
    protected void render(Label label) {
        int textWidth = font().getStringWidth(label.getName());
        int x;
        switch (label.getHorizontalAlignment()) {
        case CENTER:
            x = label.getWidth() / 2 - textWidth / 2;
            break;
        case RIGHT:
            x = label.getWidth() - textWidth - 2;
            break;
        default:
            x = 2;
        }
        int y;
        switch (label.getVerticalAlignment()) {
        case TOP:
            y = 2;
            break;
        case BOTTOM:
            y = label.getHeight() - font().fontHeight - 2;
            break;
        default:
            y = label.getHeight() / 2 - font().fontHeight / 2;
        }
        setRenderState(label, false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        font().drawString(label.getName(), x, y, label.getPrimaryColor().getRGB());
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(label, true);
    }
}
