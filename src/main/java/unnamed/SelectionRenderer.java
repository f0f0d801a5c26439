/*
 * Measures and draws RenderTargetView elements. Preferred size comes from laying out each child
 * widget's default size with its paddings through the view's alignment; drawing fills the view's
 * area with its secondary color, only for a view without a parent, between two setRenderState
 * calls.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class SelectionRenderer extends ElementRenderer<RenderTargetView> {
  
  SelectionRenderer (FontMenu fontMenu) {
    super(RenderTargetView.class);
    // Defaults are a white primary color and a gray secondary color at half alpha.
    primaryColor = Color.WHITE;
    secondaryColor = new Color(128, 128, 128, 128);
  }
  
  @Override
  protected Dimension getPreferredSize (RenderTargetView renderTargetView) {
    Widget[] widgets = renderTargetView.getWidgets();
    Rectangle[] rectangles = new Rectangle[widgets.length];
    ChildPadding[][] paddings = new ChildPadding[widgets.length][];
    for (int i = 0; i < widgets.length; i++) {
      Widget widget = widgets[i];
      Dimension dimension = widget.getRenderer().create(widget).getDefaultSize(widget);
      // Rectangles start at the origin so only the sizes feed the layout.
      rectangles[i] = new Rectangle(0, 0, dimension.width, dimension.height);
      paddings[i] = renderTargetView.getPaddings(widget);
    }
    return renderTargetView.getAlignment().computeLayout(rectangles, paddings);
  }
  
  @Override
  protected void render (RenderTargetView renderTargetView) {
    if (renderTargetView.getParent() != null) {
      return;
    }
    
    Rectangle rectangle = renderTargetView.getBounds();
    
    setRenderState(renderTargetView, false);
    // Alpha blending lets the secondary color's alpha show what lies behind; texturing and culling
    // are off for a flat two-sided quad, and all three are restored afterward.
    GL11.glEnable(GL11.GL_BLEND);
    GL11.glDisable(GL11.GL_TEXTURE_2D);
    GL11.glDisable(GL11.GL_CULL_FACE);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    RenderUtils.setGlColor(renderTargetView.getSecondaryColor());
    GL11.glBegin(GL11.GL_QUADS);
    GL11.glVertex2d(0, 0);
    GL11.glVertex2d(rectangle.width, 0);
    GL11.glVertex2d(rectangle.width, rectangle.height);
    GL11.glVertex2d(0, rectangle.height);
    GL11.glEnd();
    GL11.glEnable(GL11.GL_CULL_FACE);
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    GL11.glDisable(GL11.GL_BLEND);
    setRenderState(renderTargetView, true);
  }
}
