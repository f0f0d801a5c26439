/*
 * Draws and handles input for a Container widget: a translucent box with its name centered,
 * darkened while the mouse hovers over it and darkened more while the left button is held. Its
 * size comes from the label width, and a left click inside calls the widget's reset2. render wraps
 * all GL work between setRenderState(widget, false) and setRenderState(widget, true), so the
 * closing call must stay after the last draw.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Renderer for clickable elements with a centered label.
 */
public class ContainerRenderer extends ElementRenderer<Container> {

    private final FontContext fonts;

    /**
     * Construct the renderer.
     *
     * @param fonts fonts
     */
    ContainerRenderer(FontContext fonts) {
        super(Container.class);
        this.fonts = fonts;

        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 192);
    }

    @Override
    protected Dimension getPreferredSize(Container widget) {
        // Width is the label's pixel width plus 15, and height is fixed at 12, so a 40-pixel name
        // gives 55 x 12.
        return new Dimension(fonts.getPlainFont().getStringWidth(widget.getName()) + 15, 12);
    }

    @Override
    protected Rectangle[] getHitBoxes(Container widget) {
        return new Rectangle[] { new Rectangle(
                0, 0, widget.getWidth(), widget.getHeight()) };
    }

    @Override
    protected void handleClick(Container widget, Point pt, int button) {
        // The point is local to the widget and only its upper edges are tested, inclusively; any
        // button other than 0 is ignored.
        if (pt.x <= widget.getWidth() && pt.y <= widget.getHeight() &&
                button == 0) {
            widget.reset2();
        }
    }

    @Override
    protected void render(Container widget) {
        setRenderState(widget, false);

        Rectangle scissor = widget.getBounds();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        // Draw background
        RenderUtils.setGlColor(widget.getSecondaryColor());
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(scissor.width, 0);
        GL11.glVertex2d(scissor.width, scissor.height);
        GL11.glVertex2d(0, scissor.height);
        GL11.glEnd();

        // Mouse and relative point
        Point mouse = RenderUtils.getScaledMousePoint();
        // Subtracts each ancestor's offset but not the widget's own, so the point is tested
        // against getBounds() rather than the local 0..width box the quads use; ancestors at
        // (10,20) and (5,5) turn mouse (100,100) into (85,75).
        Widget ancestor = widget.getParent();
        while (ancestor != null) {
            mouse.x -= ancestor.getX();
            mouse.y -= ancestor.getY();
            ancestor = ancestor.getParent();
        }

        // Highlight
        if (scissor.contains(mouse)) {
            GL11.glColor4f(0, 0, 0, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 0);
            GL11.glVertex2d(scissor.width, 0);
            GL11.glVertex2d(scissor.width, scissor.height);
            GL11.glVertex2d(0, scissor.height);
            GL11.glEnd();
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Draw text
        String str = widget.getName();
        // Centering uses integer halves: width 60 and text width 40 give x = 30 - 20 = 10.
        fonts.getPlainFont().drawString(str,
                scissor.width / 2 - fonts.getPlainFont().getStringWidth(str) / 2,
                scissor.height / 2 - fonts.getPlainFont().fontHeight / 2,
                RenderUtils.colorToInt(widget.getPrimaryColor()));

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);

        setRenderState(widget, true);
    }

}
