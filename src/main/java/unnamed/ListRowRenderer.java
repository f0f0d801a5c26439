/*
 * Lays out, draws and handles clicks for a titled node whose header band is three small-font lines
 * tall. Its preferred size is the children's computed layout plus a 4-pixel horizontal margin and
 * the header, and content bounds put children below the header, 2 pixels in. A left click in the
 * header starts dragging and, when the node has a minimize button, two quick clicks toggle
 * minimisation; a right click there toggles pinning if allowed. Drawing fills a translucent white
 * box with a grey outline and centres the upper-cased title, coloured by pin state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

public class ListRowRenderer extends ElementRenderer<LayoutNode>
{
	private final WidgetPanel panel;
	
	ListRowRenderer(final WidgetPanel panel) {
		super(LayoutNode.class);
		this.panel = panel;
		super.primaryColor = Color.WHITE;
		super.secondaryColor = new Color(32, 32, 32, 170);
	}
	
	@Override
	protected Rectangle getContentBounds(final LayoutNode layoutNode) {
		final Rectangle rectangle = new Rectangle(layoutNode.getBounds());
		// x is fixed at 2 rather than offset from the node's own x, so the bounds are
		// node-relative; with fontHeight 9, y is 27 and height shrinks by 27.
		rectangle.x = 2;
		rectangle.y = this.panel.getSmallFont().fontHeight * 3;
		rectangle.width -= 4;
		rectangle.height -= this.panel.getSmallFont().fontHeight * 3;
		return rectangle;
	}
	
	@Override
	protected Dimension getPreferredSize(final LayoutNode layoutNode) {
		final Widget[] children = layoutNode.getWidgets();
		final Rectangle[] childBounds = new Rectangle[children.length];
		final ChildPadding[][] paddings = new ChildPadding[children.length][];
		for (int i = 0; i < children.length; ++i) {
			final Widget widget = children[i];
			// Each child's size comes from a renderer created for it; every child rectangle starts
			// at 0,0 and the alignment's computeLayout arranges them with their paddings.
			final Dimension size = widget.getRenderer().create(widget).getDefaultSize(widget);
			childBounds[i] = new Rectangle(0, 0, size.width, size.height);
			paddings[i] = layoutNode.getPaddings(widget);
		}
		final Dimension layoutSize = layoutNode.getAlignment().computeLayout(childBounds, paddings);
		layoutSize.width += 4;
		layoutSize.height += this.panel.getSmallFont().fontHeight * 3;
		// One more pixel beyond the header: with fontHeight 9, a 100x50 layout becomes 104x78.
		++layoutSize.height;
		return layoutSize;
	}
	
	@Override
	protected Rectangle[] getHitBoxes(final LayoutNode layoutNode) {
		// The only hit box is the header strip, full width and three lines minus one pixel tall,
		// the same area tested in handleClick.
		return new Rectangle[] { new Rectangle(0, 0, layoutNode.getWidth(), this.panel.getSmallFont().fontHeight * 3 - 1) };
	}
	
	@Override
	protected void handleClick(final LayoutNode layoutNode, final Point point, final int button) {
		final int lineHeight = this.panel.getSmallFont().fontHeight;
		switch (button) {
			case 0: {
				if (layoutNode.hasMinimizeButton() && point.x >= 0 && point.x <= layoutNode.getWidth() && point.y >= 0 && point.y <= lineHeight * 3 - 1) {
					// A second click within 300 ms toggles the minimized state
					if (System.currentTimeMillis() - layoutNode.getLastClickTime() < 300L) {
						layoutNode.setMinimized(!layoutNode.isMinimized());
					}
					else {
						// A toggle leaves the stored time unchanged, so a third click within 300
						// ms of the recorded one toggles again.
						layoutNode.setLastClickTime(System.currentTimeMillis());
					}
				}
				// Dragging starts on any left click in the header, whether or not the node has a
				// minimize button.
				if (point.x >= 0 && point.x <= layoutNode.getWidth() && point.y >= 0) {

					if (point.y <= lineHeight * 3 - 1) {

						layoutNode.setDragging(true);
					}
				}
				break;
			}
			case 1: {
				if (layoutNode.hasPinButton() && point.x >= 0 && point.x <= layoutNode.getWidth() && point.y >= 0 && point.y <= lineHeight * 3 - 1) {
					layoutNode.setPinned(!layoutNode.isPinned());
					break;
				}
				break;
			}
		}
	}
	
	@Override
	protected void render(final LayoutNode layoutNode) {
		final Rectangle rectangle = new Rectangle(layoutNode.getBounds());
		final int lineHeight = this.panel.getSmallFont().fontHeight;
		setRenderState(layoutNode, false);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		if (layoutNode.isMinimized()) {
			// Minimized nodes draw only the header band, e.g. 27 pixels tall for fontHeight 9.
			rectangle.height = lineHeight * 3;
		}
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 0.8f);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0.0, 0.0);
		GL11.glVertex2d(rectangle.width, 0.0);
		GL11.glVertex2d(rectangle.width, rectangle.height);
		GL11.glVertex2d(0.0, rectangle.height);
		GL11.glEnd();
		GL11.glLineWidth(1.0f);
		GL11.glColor4f(0.4f, 0.4f, 0.4f, 1.0f);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2d(0.0, 0.0);
		GL11.glVertex2d(rectangle.width, 0.0);
		GL11.glVertex2d(rectangle.width, rectangle.height);
		GL11.glVertex2d(0.0, rectangle.height);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Title x is half the width minus half the text width; y centres the large font within a
		// band three large-font lines tall minus one pixel; the colour depends on the pinned flag.
		this.panel.largeFont.drawString(layoutNode.getTitle().toUpperCase(), rectangle.width / 2 - this.panel.largeFont.getStringWidth(layoutNode.getTitle().toUpperCase()) / 2, (int)((this.panel.largeFont.fontHeight * 3 - 1) * 0.5 - this.panel.largeFont.fontHeight / 2), layoutNode.isPinned() ? -313503664 : -1085255600);
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		// Cull face is re-enabled and blending disabled before the closing setRenderState call
		// with true.
		setRenderState(layoutNode, true);
	}
}
