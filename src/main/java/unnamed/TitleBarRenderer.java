/*
 * Draws and handles input for a window-like node with a title strip and up to three square
 * buttons: close, pin and minimize. Buttons are laid out from the right edge leftward in that
 * order, and hidden ones take no space. The content area is inset 2 pixels at the sides and placed
 * below a strip whose height comes from the small font. Preferred size adds those same margins
 * back. Clicking a button toggles the node's state; clicking the rest of the strip starts
 * dragging.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class TitleBarRenderer extends ElementRenderer<LayoutNode>
{
    /**
     * The small font sets every vertical measurement, and the large font draws the title and
     * button glyphs.
     */
    private final UiTheme fonts;

    TitleBarRenderer(UiTheme fonts)
    {
        super(LayoutNode.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        // The secondary color, opaque black, is the first fill drawn under each button.
        this.secondaryColor = new Color(0, 0, 0, 255);
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode node)
    {
        // The copy keeps the node's size but uses local coordinates. With fontHeight 12, content
        // starts at (2,18) and is width−4 by height−20: 18 above for the title strip and 2 below.
        Rectangle bounds = new Rectangle(node.getBounds());
        bounds.x = 2;
        bounds.y = this.fonts.getSmallFont().fontHeight + 6;
        bounds.width -= 4;
        bounds.height -= this.fonts.getSmallFont().fontHeight + 8;
        return bounds;
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode node)
    {
        Widget[] widgets = node.getWidgets();
        Rectangle[] childBounds = new Rectangle[widgets.length];
        ChildPadding[][] paddings = new ChildPadding[widgets.length][];

        for (int index = 0; index < widgets.length; ++index)
        {
            Widget widget = widgets[index];
            Dimension size = widget.getRenderer().create(widget).getDefaultSize(widget);
            childBounds[index] = new Rectangle(0, 0, size.width, size.height);
            paddings[index] = node.getPaddings(widget);
        }

        // These margins mirror getContentBounds, so at the preferred size the content area equals
        // the laid-out children's extent.
        Dimension total = node.getAlignment().computeLayout(childBounds, paddings);
        total.width += 4;
        total.height += this.fonts.getSmallFont().fontHeight + 8;
        return total;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode node)
    {
        // Only the title strip, full width and fontHeight+4 tall, is reported as a hit box.
        return new Rectangle[] {new Rectangle(0, 0, node.getWidth(), this.fonts.getSmallFont().fontHeight + 4)};
    }

    @Override
    protected void handleClick(LayoutNode node, Point point, int button)
    {
        // Only button 0 is handled. Buttons are tested right to left, and the first hit acts and
        // returns.
        if (button == 0)
        {
            int buttonRight = node.getWidth() - 2;
            int textHeight = this.fonts.getSmallFont().fontHeight;

            if (node.hasCloseButton())
            {
                // Each button is a textHeight-wide square from y=2 to textHeight+2. Example: width
                // 200 and fontHeight 12 put close at x 186–198, then shift buttonRight to 184 for
                // the next button.
                if (point.x >= buttonRight - textHeight && point.x <= buttonRight && point.y >= 2 && point.y <= textHeight + 2)
                {
                    node.close();
                    return;
                }

                buttonRight -= textHeight + 2;
            }

            if (node.hasPinButton())
            {
                if (point.x >= buttonRight - textHeight && point.x <= buttonRight && point.y >= 2 && point.y <= textHeight + 2)
                {
                    node.setPinned(!node.isPinned());
                    return;
                }

                buttonRight -= textHeight + 2;
            }

            if (node.hasMinimizeButton())
            {
                if (point.x >= buttonRight - textHeight && point.x <= buttonRight && point.y >= 2 && point.y <= textHeight + 2)
                {
                    node.setMinimized(!node.isMinimized());
                    return;
                }

                buttonRight -= textHeight + 2;
            }

            // Whatever remains of the strip left of the buttons starts a drag. With close and pin
            // shown in the example above, that is x 0–170, y 0–16.
            if (point.x >= 0 && point.x <= buttonRight && point.y >= 0 && point.y <= textHeight + 4)
            {
                node.setDragging(true);
            }
        }
    }

    @Override
    protected void render(LayoutNode node)
    {
        // The bounds are copied so that shrinking the height for a minimized node does not alter
        // the node itself.
        Rectangle bounds = new Rectangle(node.getBounds());
        int textHeight = this.fonts.getSmallFont().fontHeight;
        setRenderState(node, false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        if (node.isMinimized())
        {
            // A minimized node draws only its title strip.
            bounds.height = textHeight + 4;
        }

        // The frame gets a gradient fill, then a 1-pixel black outline.
        RenderUtils.drawGradientRect(0.0D, 0.0D, (double)bounds.width, (double)bounds.height, -1355599053, -1358954496);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glLineWidth(1.0F);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0.0D, 0.0D);
        GL11.glVertex2d((double)bounds.width, 0.0D);
        GL11.glVertex2d((double)bounds.width, (double)bounds.height);
        GL11.glVertex2d(0.0D, (double)bounds.height);
        GL11.glVertex2d(0.0D, 0.0D);
        GL11.glEnd();
        int buttonRight = node.getWidth() - 2;
        Point mouse = RenderUtils.getScaledMousePoint();

        // Convert the mouse position into this node's local coordinates.
        for (Widget element = node; element != null; element = element.getParent())
        {
            mouse.x -= element.getX();
            mouse.y -= element.getY();
        }

        // Index 0 is close, 1 is pin and 2 is minimize. showPlus[0] stays false, so close always
        // shows "-". Pin shows "+" while unpinned, and minimize shows "+" while minimized.
        boolean[] visible = new boolean[] {node.hasCloseButton(), node.hasPinButton(), node.hasMinimizeButton()};
        boolean[] showPlus = new boolean[3];
        showPlus[1] = !node.isPinned();
        showPlus[2] = node.isMinimized();

        for (int index = 0; index < visible.length; ++index)
        {
            if (visible[index])
            {
                // Each visible button is drawn in layers: the secondary fill, a 30% black hover
                // shade, a colored fill, a gradient, a black outline and the glyph.
                RenderUtils.setGlColor(node.getSecondaryColor());
                GL11.glBegin(GL11.GL_QUADS);
                GL11.glVertex2d((double)(buttonRight - textHeight), 2.0D);
                GL11.glVertex2d((double)buttonRight, 2.0D);
                GL11.glVertex2d((double)buttonRight, (double)(textHeight + 2));
                GL11.glVertex2d((double)(buttonRight - textHeight), (double)(textHeight + 2));
                GL11.glEnd();

                // The hover test uses the same square as handleClick's hit test.
                if (mouse.x >= buttonRight - textHeight && mouse.x <= buttonRight && mouse.y >= 2 && mouse.y <= textHeight + 2)
                {
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
                    GL11.glBegin(GL11.GL_QUADS);
                    GL11.glVertex2d((double)(buttonRight - textHeight), 2.0D);
                    GL11.glVertex2d((double)buttonRight, 2.0D);
                    GL11.glVertex2d((double)buttonRight, (double)(textHeight + 2));
                    GL11.glVertex2d((double)(buttonRight - textHeight), (double)(textHeight + 2));
                    GL11.glEnd();
                }

                GL11.glLineWidth(0.5F);
                // "-" buttons get a colored tint, and "+" buttons get a neutral gray of 0.255 on
                // each channel, both at 0.9 alpha.
                GL11.glColor4f(!showPlus[index] ? 0.12156863F : 0.25490198F, !showPlus[index] ? 0.43137255F : 0.25490198F, !showPlus[index] ? 0.62352943F : 0.25490198F, 0.9F);
                GL11.glBegin(GL11.GL_QUADS);
                GL11.glVertex2d((double)(buttonRight - textHeight), 2.0D);
                GL11.glVertex2d((double)buttonRight, 2.0D);
                GL11.glVertex2d((double)buttonRight, (double)(textHeight + 2));
                GL11.glVertex2d((double)(buttonRight - textHeight), (double)(textHeight + 2));
                GL11.glEnd();
                RenderUtils.drawGradientRect((double)(buttonRight - textHeight), 2.0D, (double)buttonRight, (double)(textHeight + 2), -13421773, -16777216);
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glLineWidth(1.0F);
                GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
                GL11.glBegin(GL11.GL_LINE_STRIP);
                GL11.glVertex2d((double)(buttonRight - textHeight), 2.0D);
                GL11.glVertex2d((double)buttonRight, 2.0D);
                GL11.glVertex2d((double)buttonRight, (double)(textHeight + 2));
                GL11.glVertex2d((double)(buttonRight - textHeight), (double)(textHeight + 2));
                GL11.glVertex2d((double)(buttonRight - textHeight), 2.0D);
                GL11.glEnd();
                GL11.glEnable(GL11.GL_TEXTURE_2D);
                // Texturing is re-enabled just before the glyph because the outline was drawn with
                // it off.
                this.fonts.largeFont.drawStringAt(showPlus[index] ? "+" : "-", buttonRight - textHeight + 2, 0.5F, RenderUtils.colorToInt(node.getPrimaryColor()));
                buttonRight -= textHeight + 1;
            }
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // The title is drawn last, at (2,1), in the primary color, and the GL state is then
        // restored before setRenderState(node, true).
        this.fonts.largeFont.drawString(node.getTitle(), 2, 1, RenderUtils.colorToInt(node.getPrimaryColor()));
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(node, true);
    }
}
