/*
 * Draws a clickable rectangular label for a Container, sized to the container's name, and passes
 * left clicks to the container's reset2. The sizing, hit-box, click and drawing overrides all work
 * from the container's own width, height and name.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ButtonRenderer8 extends ElementRenderer<Container> {
	private final UiTheme font;

    ButtonRenderer8(UiTheme font) {
        super(Container.class);
        this.font = font;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 192);
    }

    @Override
    protected Dimension getPreferredSize(Container container) {
        // Width is the small font's text width plus 4 pixels of padding, and height is a fixed 16,
        // so a name 30 pixels wide gives 34 x 16.
        return new Dimension(font.getSmallFont().getStringWidth(container.getName()) + 4, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(Container container) {
        return new Rectangle[]{new Rectangle(0, 0, container.getWidth(), container.getHeight())};
    }

    @Override
    protected void handleClick(Container container, Point point, int button) {
        // The point is compared against width and height like the hit box, so it is taken relative
        // to the button's corner, and only button 0 (left) resets.
        if (point.x <= container.getWidth() && point.y <= container.getHeight() && button == 0) {
            container.reset2();
        }
    }

    @Override
    protected void render(Container button) {
        setRenderState(button, false);
        Rectangle bounds = button.getBounds();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        //background
        RenderUtils.setGlColor(button.getSecondaryColor());
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(bounds.width, 0);
        GL11.glVertex2d(bounds.width, bounds.height);
        GL11.glVertex2d(0, bounds.height);
        GL11.glEnd();

        //hover effect
        Point point = RenderUtils.getScaledMousePoint();
        // Subtracting every ancestor's offset turns the screen mouse point into the parent's
        // coordinates, the same space getBounds uses, so contains can test it.
        for (Widget path = button.getParent(); path != null; path = path.getParent()) {
            point.x -= path.getX();
            point.y -= path.getY();
        }
        
        if (bounds.contains(point)) {
            // The overlay darkens more (alpha 0.5 instead of 0.3) while the left mouse button is
            // held.
            GL11.glColor4f(0, 0, 0, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 0);
            GL11.glVertex2d(bounds.width, 0);
            GL11.glVertex2d(bounds.width, bounds.height);
            GL11.glVertex2d(0, bounds.height);
            GL11.glEnd();
        }

        //text
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String text = button.getName();
        // Centering uses integer halves, so a 40-pixel button with 30-pixel text starts the text
        // at 20 - 15 = 5.
        font.getSmallFont().drawString(text, bounds.width / 2 - font.getSmallFont().getStringWidth(text) / 2, bounds.height / 2 - font.getSmallFont().fontHeight / 2, RenderUtils.colorToInt(button.getPrimaryColor()));

        //clean up gl
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(button, true);
    }
}
