/*
 * Draws a push button for a Container element and handles clicks on it. Its preferred size and hit
 * box come from the title font's width of the element's name. A left click calls reset2 on the
 * element. render fills a translucent background, darkens it while the mouse is over it, centres
 * the name on top, and wraps all its GL state changes between setRenderState(button, false) and
 * setRenderState(button, true).
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ButtonRenderer2 extends ElementRenderer<Container> {
	private final GuiFontScreen fontScreen;

	ButtonRenderer2(GuiFontScreen inGui) {
		super(Container.class);
		this.fontScreen = inGui;

		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(128, 128, 128, 192);
	}

	@Override
	protected Dimension getPreferredSize(Container button) {
		// The width is the name's pixel width plus 4, leaving 2 px on each side, and the height is
		// fixed at 16; for example, a 40 px name gives a 44 by 16 button.
		return new Dimension(this.fontScreen.getTitleRenderer().getStringWidth(button.getName()) + 4, 16);
	}

	@Override
	protected Rectangle[] getHitBoxes(Container button) {
		return new Rectangle[] { new Rectangle(0, 0, button.getWidth(), button.getHeight()) };
	}

	@Override
	protected void handleClick(Container button, Point point, int mouseButton) {
		// The point is relative to the button, and only its right and bottom edges are tested;
		// anything but button 0 (left) is ignored.
		if ((point.x <= button.getWidth()) && (point.y <= button.getHeight()) && (mouseButton == 0)) {
			button.reset2();
		}
	}

	@Override
	protected void render(Container button) {
		setRenderState(button, false);
		Rectangle bounds = button.getBounds();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		RenderUtils.setGlColor(button.getSecondaryColor());
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0.0D, 0.0D);
		GL11.glVertex2d(bounds.width, 0.0D);
		GL11.glVertex2d(bounds.width, bounds.height);
		GL11.glVertex2d(0.0D, bounds.height);
		GL11.glEnd();

		Point mouse = RenderUtils.getScaledMousePoint();
		// The scaled mouse point starts in screen space; subtracting every ancestor's offset moves
		// it into the same space as bounds, so the hover test below lines up.
		for (Widget parent = button.getParent(); parent != null; parent = parent.getParent()) {
			mouse.x -= parent.getX();
			mouse.y -= parent.getY();
		}
		if (bounds.contains(mouse)) {
			// The hover overlay is black at 0.5 alpha while the left button is held and 0.3
			// otherwise.
			GL11.glColor4f(0.0F, 0.0F, 0.0F, Mouse.isButtonDown(0) ? 0.5F : 0.3F);
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0.0D, 0.0D);
			GL11.glVertex2d(bounds.width, 0.0D);
			GL11.glVertex2d(bounds.width, bounds.height);
			GL11.glVertex2d(0.0D, bounds.height);
			GL11.glEnd();
		}
		// Texturing was turned off for the flat quads and must be on again before the text is
		// drawn.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		String str = button.getName();
		// The text is centred by halving the leftover space; for example, width 44 with 40 px text
		// gives x = 2, and height 16 with fontHeight 9 gives y = 8 - 4 = 4.
		this.fontScreen.getTitleRenderer().drawString(str, bounds.width / 2 - this.fontScreen.getTitleRenderer().getStringWidth(str) / 2, bounds.height / 2 - this.fontScreen.getTitleRenderer().fontHeight / 2, RenderUtils.colorToInt(button.getPrimaryColor()));

		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);

		setRenderState(button, true);
	}
}
