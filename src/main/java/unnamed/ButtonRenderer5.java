/*
 * Draws one clickable text button and sends left clicks on it to the container's reset2 method.
 * Size, hit box and click check all use the container's width and height, so the whole rectangle
 * is clickable. render draws a translucent background, then a darker overlay when the mouse is
 * inside, then the centered name. The two setRenderState calls bracket all drawing and must stay
 * paired.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ButtonRenderer5 extends ElementRenderer<Container> {

	private final FontMenu font;

	/**
	 * Default colors: white for text, and grey at alpha 192 of 255, which only shows through
	 * because render enables blending.
	 */
	ButtonRenderer5(FontMenu font) {
		super(Container.class);
		this.font = font;
		primaryColor = Color.WHITE;
		secondaryColor = new Color(128, 128, 128, 192);
	}

	@Override
	protected Dimension getPreferredSize(Container container) {
		return new Dimension(4 + font.getTitleFont()
						.getStringWidth(container.getName()),
						16);
	}

	@Override
	protected Rectangle[] getHitBoxes(Container container) {
		return new Rectangle[] {new Rectangle(0, 0, container.getWidth(), container.getHeight())};
	}

	@Override
	protected void handleClick(Container container, Point point, int mouseKey) {
		// Check if mouse is in button bounds
		if(point.x <= container.getWidth() && point.y <= container.getHeight() && mouseKey == 0) {
			// Only the left button (0) counts, and the point must lie within the container's width
			// and height.
			container.reset2();
		}
	}

	@Override
	protected void render(Container container) {
		setRenderState(container, false);

		// Get button bounds
		Rectangle bounds = container.getBounds();

		// Enable translucent font
		GL11.glEnable(GL11.GL_BLEND);

		// Disable backface culling and textures
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// Custom background
		RenderUtils.setGlColor(container.getSecondaryColor());

		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0, 0);
		GL11.glVertex2d(bounds.width, 0);
		GL11.glVertex2d(bounds.width, bounds.height);
		GL11.glVertex2d(0, bounds.height);
		GL11.glEnd();

		// Draw button background and hover
		Point mouse = RenderUtils.getScaledMousePoint();
		// Subtracts each ancestor's offset from the scaled mouse position; for example, mouse
		// (50,40) under parents at (10,5) and (20,20) becomes (20,15).
		Widget parent = container.getParent();
		while(parent != null) {
			mouse.x -= parent.getX();
			mouse.y -= parent.getY();

			parent = parent.getParent();
		}
		if(bounds.contains(mouse)) {
			// Mouse in button
			GL11.glColor4f(0f, 0f, 0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(bounds.width, 0);
			GL11.glVertex2d(bounds.width, bounds.height);
			GL11.glVertex2d(0, bounds.height);
			GL11.glEnd();
		}


		// The font draws glyphs from a texture, so textures come back on only after the untextured
		// quads.
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		String value = container.getName();
		// Integer halves center the text: a width of 60 and a text width of 30 give x = 15.
		font.getTitleFont().drawString(value,
						(bounds.width / 2) - (font.getTitleFont().getStringWidth(value) / 2),
						(bounds.height / 2) - (font.getTitleFont().fontHeight / 2),
						RenderUtils.colorToInt(container.getPrimaryColor()));

		// Restore culling and blending state
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);

		setRenderState(container, true);
	}

}
