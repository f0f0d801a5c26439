/*
 * Computes a container view's preferred size and paints a flat translucent backdrop behind it. For
 * sizing, each child widget is measured through its own renderer's default size, and the view's
 * alignment arranges those sizes with each child's paddings. For painting, only a view with no
 * parent draws anything.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class PanelRenderer extends ElementRenderer<RenderTargetView>
{
    PanelRenderer(BaseScreen fonts)
    {
        super(RenderTargetView.class);
        // The secondary color is mid-gray at alpha 128 (about half opacity), and render fills the
        // backdrop with it; the primary color is white.
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(128, 128, 128, 128);
    }

    @Override
    protected Dimension getPreferredSize(RenderTargetView view)
    {
        Widget[] widgets = view.getWidgets();
        Rectangle[] childBounds = new Rectangle[widgets.length];
        ChildPadding[][] paddings = new ChildPadding[widgets.length][];

        for (int index = 0; index < widgets.length; ++index)
        {
            Widget widget = widgets[index];
            Dimension size = widget.getRenderer().create(widget).getDefaultSize(widget);
            // Each child is measured at the origin. Only width and height matter here, because
            // computeLayout assigns the positions and returns the total extent.
            childBounds[index] = new Rectangle(0, 0, size.width, size.height);
            paddings[index] = view.getPaddings(widget);
        }

        return view.getAlignment().computeLayout(childBounds, paddings);
    }

    @Override
    protected void render(RenderTargetView view)
    {
        // Nested views draw nothing, so only the top-level view in a tree paints the backdrop.
        if (view.getParent() != null)
        {
            return;
        }
        else
        {
            Rectangle bounds = view.getBounds();
            // GL changes sit between setRenderState(view, false) and setRenderState(view, true).
            // Afterwards blending is off and texturing and culling are on.
            setRenderState(view, false);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_CULL_FACE);
            // Standard alpha blending lets the secondary color's alpha of 128 show what is behind
            // the panel.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            RenderUtils.setGlColor(view.getSecondaryColor());
            GL11.glBegin(GL11.GL_QUADS);
            // The vertices use only the width and height, so the quad spans from the local origin
            // (0,0) to the view's size.
            GL11.glVertex2d(0.0D, 0.0D);
            GL11.glVertex2d((double)bounds.width, 0.0D);
            GL11.glVertex2d((double)bounds.width, (double)bounds.height);
            GL11.glVertex2d(0.0D, (double)bounds.height);
            GL11.glEnd();
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_BLEND);
            setRenderState(view, true);
        }
    }
}
