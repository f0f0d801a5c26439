package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/** The {@link FontHolder} theme's button: its name centred in the plain font on a filled box; a left click presses it. */
public class SecondaryRenderer extends ElementRenderer<Container> {
    private final FontHolder fonts;

    SecondaryRenderer(FontHolder fonts) {
        super(Container.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(60, 60, 60, 160);
    }

    @Override
    protected Dimension getPreferredSize(Container button) {
        return new Dimension(fonts.getPlainFont().getStringWidth(button.getName()) + 8, fonts.getPlainFont().fontHeight + 6);
    }

    @Override
    protected Rectangle[] getHitBoxes(Container button) {
        return new Rectangle[] { new Rectangle(0, 0, button.getWidth(), button.getHeight()) };
    }

    @Override
    protected void handleClick(Container button, Point point, int mouseButton) {
        if (mouseButton == 0) {
            button.reset2();
        }
    }

    @Override
    protected void render(Container button) {
        setRenderState(button, false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        Color fill = button.getSecondaryColor();
        GL11.glColor4f(fill.getRed() / 255.0F, fill.getGreen() / 255.0F, fill.getBlue() / 255.0F, fill.getAlpha() / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(button.getWidth(), 0);
        GL11.glVertex2d(button.getWidth(), button.getHeight());
        GL11.glVertex2d(0, button.getHeight());
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String name = button.getName();
        fonts.getPlainFont().drawString(name, button.getWidth() / 2 - fonts.getPlainFont().getStringWidth(name) / 2,
                button.getHeight() / 2 - fonts.getPlainFont().fontHeight / 2, button.getPrimaryColor().getRGB());
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(button, true);
    }
}
