/*
 * Draws a Container as a flat clickable button and resets it on a left click. getPreferredSize
 * sizes the button from its label width, and getHitBoxes covers its full area. render fills the
 * background, darkens it while the mouse hovers, and centres the label. Each render call is
 * bracketed by setRenderState(false) and setRenderState(true), and the GL state it changes is
 * restored before the second call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ButtonRenderer3 extends ElementRenderer<Container> {
	private final SettingsPanel fontRenderer;

	ButtonRenderer3(final SettingsPanel fontRenderer) {
		super(Container.class);
		this.fontRenderer = fontRenderer;
		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(128, 128, 128, 192);
	}

	@Override
	protected Dimension getPreferredSize(Container button) {
		// Width is the label width plus 4 pixels of padding and height is fixed at 16; a 40-pixel
		// label gives 44x16.
		return new Dimension(fontRenderer.getLabelFont().getStringWidth(button.getName()) + 4, 16);
	}

	@Override
	protected Rectangle[] getHitBoxes(Container button) {
		return new Rectangle[] { new Rectangle(0, 0, button.getWidth(), button.getHeight()) };
	}

	@Override
	protected void handleClick(Container button, Point point, int mouseButton) {
		// The point is in button-local coordinates, so only the width and height limits are
		// compared; only mouse button 0 triggers reset2.
		if (point.x <= button.getWidth() && point.y <= button.getHeight() && mouseButton == 0) {
			button.reset2();
		}
	}

	@Override
	protected void render(Container button) {
		super.setRenderState(button, false);
		Rectangle b = button.getBounds();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		RenderUtils.setGlColor(button.getSecondaryColor());
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0, 0);
		GL11.glVertex2d(b.width, 0);
		GL11.glVertex2d(b.width, b.height);
		GL11.glVertex2d(0, b.height);
		GL11.glEnd();
		// Subtracting each ancestor's x and y brings the scaled mouse point into the same space as
		// the bounds; mouse (100,50) under parents at (30,10) and (20,5) becomes (50,35).
		Point offset = RenderUtils.getScaledMousePoint();
		{
			Widget parent = button.getParent();
			while (parent != null) {
				offset.x -= parent.getX();
				offset.y -= parent.getY();
				parent = parent.getParent();
			}
		}
		if (b.contains(offset)) {
			// The overlay is darker (alpha 0.5) while the left button is held and lighter (0.3)
			// otherwise.
			GL11.glColor4f(0.0f, 0.0f, 0.0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(b.width, 0);
			GL11.glVertex2d(b.width, b.height);
			GL11.glVertex2d(0, b.height);
			GL11.glEnd();
		}

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		String text = button.getName();
		// Centring uses integer halves: width 44 and text width 40 give x = 22 - 20 = 2.
		fontRenderer.getLabelFont().drawString(text, b.width / 2 - fontRenderer.getLabelFont().getStringWidth(text) / 2, b.height / 2 - fontRenderer.getLabelFont().fontHeight / 2, RenderUtils.colorToInt(button.getPrimaryColor()));
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		super.setRenderState(button, true);
	}
}
