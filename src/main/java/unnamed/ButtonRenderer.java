/*
 * Renders and handles a button-style Container. Its preferred size comes from the label's width
 * and the font height, and its hit box covers the whole element. Mouse button 0 inside it calls
 * reset2. render wraps all of its GL drawing between setRenderState(button, false) and
 * setRenderState(button, true), and in between draws a translucent background, a darker overlay
 * while the mouse is over it, and the centred label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ButtonRenderer extends ElementRenderer<Container> {

    private final MenuScreen fontRenderer;

    /**
     * Defaults are a white primary colour for the label and a grey secondary colour with alpha 192
     * of 255 for the background.
     */
    ButtonRenderer(MenuScreen fontRenderer) {
        super(Container.class);
        this.fontRenderer = fontRenderer;
        primaryColor = Color.WHITE;
        secondaryColor = new Color(128, 128, 128, 192);
    }

    @Override
    protected Dimension getPreferredSize(Container button) {
        // Pads the label by 4 in width and 8 in height; a 40-pixel label with a 9-pixel font gives
        // 44 by 17.
        return new Dimension(fontRenderer.getFontRenderer().getStringWidth(button.getName()) + 4, fontRenderer.getFontRenderer().fontHeight + 8);
    }

    @Override
    protected Rectangle[] getHitBoxes(Container button) {
        return new Rectangle[]{new Rectangle(0, 0, button.getWidth(), button.getHeight())};
    }

    @Override
    protected void handleClick(Container button, Point point, int mouseButton) {
        // The point is in the element's own space, and the check compares it only against width
        // and height before reacting to mouse button 0.
        if (point.x <= button.getWidth() && point.y <= button.getHeight() && mouseButton == 0) {
            button.reset2();
        }
    }

    @Override
    protected void render(Container button) {
        setRenderState(button, false);
        // Both quads span from the origin to the bounds' width and height, so drawing is local to
        // the button.
        Rectangle bounds = button.getBounds();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        RenderUtils.setGlColor(button.getSecondaryColor());
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0, 0.0);
        GL11.glVertex2d(bounds.width, 0.0);
        GL11.glVertex2d(bounds.width, bounds.height);
        GL11.glVertex2d(0.0, bounds.height);
        GL11.glEnd();
        Point mousePoint = RenderUtils.getScaledMousePoint();
        // Translate the mouse position into the button's local coordinates
        for (Widget widget = button.getParent(); widget != null; widget = widget.getParent()) {
            mousePoint.x -= widget.getX();
            mousePoint.y -= widget.getY();
        }
        // bounds keeps the button's position, while the loop above has removed only the ancestors'
        // offsets, so the test runs in the parent's space.
        if (bounds.contains(mousePoint)) {
            // The overlay is darker while button 0 is held (alpha 0.5) than on plain hover (0.3).
            GL11.glColor4f(0.0f, 0.0f, 0.0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0.0, 0.0);
            GL11.glVertex2d(bounds.width, 0.0);
            GL11.glVertex2d(bounds.width, bounds.height);
            GL11.glVertex2d(0.0, bounds.height);
            GL11.glEnd();
        }
        // Texturing was off for the flat quads and is turned back on before the text is drawn.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String text = button.getName();
        // Centres by halving with integer division: width 44 and a 40-pixel label give x = 22 - 20
        // = 2.
        fontRenderer.getFontRenderer().drawString(text, bounds.width / 2 - fontRenderer.getFontRenderer().getStringWidth(text) / 2, bounds.height / 2 - fontRenderer.getFontRenderer().fontHeight / 2, RenderUtils.colorToInt(button.getPrimaryColor()));
        // Restores fixed states, culling on and blending off, rather than whatever was set before
        // the call.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(button, true);
    }
}
