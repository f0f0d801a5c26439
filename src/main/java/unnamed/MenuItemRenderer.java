/*
 * Draws one contextual menu option in OpenGL immediate mode. It shows a green highlight that fades
 * in while the option is toggled, a grey separator line along the top, a white hover overlay that
 * is brighter while the left button is held, and the option name centred in upper case. Each frame
 * the item's width is set to its parent's width minus 2, so hit testing follows the parent's size.
 * A left click inside the item calls reset2. Drawing is bracketed by setRenderState with false
 * before and true after.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class MenuItemRenderer extends ElementRenderer<ValueHolder2>
{
	private final WidgetPanel panel;
    
    MenuItemRenderer(final WidgetPanel panel) {
        super(ValueHolder2.class);
        this.panel = panel;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 128);
    }
    
    @Override
    protected Dimension getPreferredSize(final ValueHolder2 contextualMenuOptionInfo) {
        // Preferred width is 100. Height is the small font height plus 12, so a font height of 9
        // gives 100 by 21.
        return new Dimension(100, this.panel.getSmallFont().fontHeight + 12);
    }
    
    @Override
    protected Rectangle[] getHitBoxes(final ValueHolder2 contextualMenuOptionInfo) {
        // A single hit box covers the whole item from its local origin.
        return new Rectangle[] { new Rectangle(0, 0, contextualMenuOptionInfo.getWidth(), contextualMenuOptionInfo.getHeight()) };
    }
    
    @Override
    protected void handleClick(final ValueHolder2 contextualMenuOptionInfo, final Point point, final int n) {
        // Only button 0 counts, and only at points no further right or lower than the item's width
        // and height.
        if (point.x <= contextualMenuOptionInfo.getWidth() && point.y <= contextualMenuOptionInfo.getHeight() && n == 0) {
            contextualMenuOptionInfo.reset2();
        }
    }
    
    @Override
    protected void render(final ValueHolder2 contextualMenuOptionInfo) {
        this.setRenderState(contextualMenuOptionInfo, false);
        final Rectangle bounds = contextualMenuOptionInfo.getBounds();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // fade the highlight in or out in steps of at most one per 16 ms
        if (System.currentTimeMillis() - contextualMenuOptionInfo.getLongValue() > 16L) {
            if (contextualMenuOptionInfo.isToggled()) {
                if (contextualMenuOptionInfo.getFloatValue() < 1.0f) {
                    contextualMenuOptionInfo.setFloatValue(contextualMenuOptionInfo.getFloatValue() + 0.1f);
                }
            }
            else if (contextualMenuOptionInfo.getFloatValue() > 0.0f) {
                contextualMenuOptionInfo.setFloatValue(contextualMenuOptionInfo.getFloatValue() - 0.1f);
            }
            contextualMenuOptionInfo.setLongValue(System.currentTimeMillis());
        }
        final int width = contextualMenuOptionInfo.getParent().getWidth() - 2;
        // Writing the width back sets the size that getHitBoxes and handleClick use next.
        contextualMenuOptionInfo.setWidth(width);
        // The quads and the line start 2 units left of the item's origin.
        final float left = -2.0f;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        final int height = bounds.height + 1;
        // Alpha is the fade value times 0.8, so a fully faded-in highlight reaches 0.8.
        GL11.glColor4f(0.0f, 0.8f, 0.35f, contextualMenuOptionInfo.getFloatValue() * 0.8f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(left, 1.0);
        GL11.glVertex2d(width, 1.0);
        GL11.glVertex2d(width, height);
        GL11.glVertex2d(left, height);
        GL11.glEnd();
        GL11.glLineWidth(1.0f);
        final boolean glIsEnabled = GL11.glIsEnabled(GL11.GL_LINE_SMOOTH);
        GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.6f);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(left, 1.0);
        GL11.glVertex2d(width, 1.0);
        GL11.glEnd();
        if (glIsEnabled) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        }
        // convert the mouse position into this item's local coordinates
        final Point scaledMousePoint = RenderUtils.getScaledMousePoint();
        // Subtracts each ancestor's offset from the same Point object, since point and point2 both
        // refer to it. A mouse at (50, 40) with a parent at (10, 5) and a grandparent at (20, 0)
        // ends at (20, 35).
        for (Widget widget = contextualMenuOptionInfo.getParent(); widget != null; widget = widget.getParent()) {
            final Point point = scaledMousePoint;
            point.x -= widget.getX();
            final Point point2 = scaledMousePoint;
            point2.y -= widget.getY();
        }
        // bounds was read before setWidth, so this hover test uses the bounds from the start of
        // the frame.
        if (bounds.contains(scaledMousePoint)) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(left, 1.0);
            GL11.glVertex2d(width, 1.0);
            GL11.glVertex2d(width, height);
            GL11.glVertex2d(left, height);
            GL11.glEnd();
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        final String upperCase = contextualMenuOptionInfo.getName().toUpperCase();
        // The label is centred with integer division: half the width minus half the text width,
        // and half the height minus half the font height.
        this.panel.getSmallFont().drawString(upperCase, width / 2 - this.panel.getSmallFont().getStringWidth(upperCase) / 2, height / 2 - this.panel.getSmallFont().fontHeight / 2, contextualMenuOptionInfo.isToggled() ? 16777215 : -1873784752);
        // Restores the cull-face and blend states changed at the start of render.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        this.setRenderState(contextualMenuOptionInfo, true);
    }
}
