package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/**
 * The {@link FontMenu} theme's toggle (a module's button): a bar as wide as its window, filled across while it is on,
 * its name centred in the text font; a left click presses it, which toggles it.
 */
public class ProgressBarRenderer extends ElementRenderer<ValueHolder2> {
    private final FontMenu fonts;

    ProgressBarRenderer(FontMenu fonts) {
        super(ValueHolder2.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(0, 0, 0, 120);
    }

    @Override
    protected Dimension getPreferredSize(ValueHolder2 toggle) {
        return new Dimension(fonts.textFont.getStringWidth(toggle.getName()) + 12, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(ValueHolder2 toggle) {
        return new Rectangle[] { new Rectangle(0, 0, toggle.getWidth(), toggle.getHeight()) };
    }

    @Override
    protected void handleClick(ValueHolder2 toggle, Point point, int button) {
        if (button == 0) {
            toggle.reset2();
        }
    }

    @Override
    protected void render(ValueHolder2 toggle) {
        setRenderState(toggle, false);
        int width = toggle.getWidth();
        int height = toggle.getHeight();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        Color back = toggle.getSecondaryColor();
        GL11.glColor4f(back.getRed() / 255.0F, back.getGreen() / 255.0F, back.getBlue() / 255.0F, back.getAlpha() / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(width, 1);
        GL11.glVertex2d(width, height - 1);
        GL11.glVertex2d(0, height - 1);
        GL11.glEnd();
        if (toggle.isToggled()) {
            GL11.glColor4f(0.3F, 0.3F, 0.3F, 0.6F);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 1);
            GL11.glVertex2d(width, 1);
            GL11.glVertex2d(width, height - 1);
            GL11.glVertex2d(0, height - 1);
            GL11.glEnd();
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String name = toggle.getName();
        fonts.textFont.drawString(name, width / 2 - fonts.textFont.getStringWidth(name) / 2, height / 2 - fonts.textFont.fontHeight / 2,
                toggle.getPrimaryColor().getRGB());
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(toggle, true);
    }
}
