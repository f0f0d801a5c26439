package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer4 extends ElementRenderer<Dropdown> {

	private final UiTheme font;

	DropdownRenderer4(UiTheme font) {
		super(Dropdown.class);
		this.font = font;
		primaryColor = Color.WHITE;
		secondaryColor = new Color(60, 60, 60, 80);
	}

	@Override
	protected Dimension getPreferredSize(Dropdown dropdown) {
		int width = 0;
		for(String s : dropdown.getOptions()) {
			width = Math.max(width, font.getSmallFont().getStringWidth(s));
		}

		return new Dimension(8 + width + font.getSmallFont().fontHeight, 4 + font.getSmallFont().fontHeight);
	}

	@Override
	protected Rectangle[] getHitBoxes(Dropdown dropdown) {
		int height = dropdown.getHeight();

		if(dropdown.isExpanded()) {
			for(String s : dropdown.getOptions()) {
				height += font.getSmallFont().fontHeight + 2;
			}
			height += 2;
		}

		return new Rectangle[] {new Rectangle(0, 0, dropdown.getWidth(), height)};
	}

	@Override
	protected void handleClick(Dropdown dropdown, Point point, int button) {
		// Only react to left mouse button
		if(button != 0) return;

		// Check if mouse in dropdown box (not list)
		if(point.x <= dropdown.getWidth()  && point.y <= dropdown.getHeight()) {
			dropdown.setExpanded(!dropdown.isExpanded());
		} else if(point.x <= dropdown.getWidth() && dropdown.isExpanded()) {
			// Start at bottom of box
			int yOffset = dropdown.getHeight() + 2;
			for(int i = 0; i < dropdown.getOptions().length; i++) {
				// Don't allow click on selected option
				if(i == dropdown.getSelectedIndex()) continue;

				// Check if mouse is in this option
				if(point.y >= yOffset && point.y <= yOffset + font.getSmallFont().fontHeight) {
					dropdown.setSelectedIndex(i);
					dropdown.setExpanded(false);
					break;
				}

				yOffset += font.getSmallFont().fontHeight + 2;
			}
		}
	}

	@Override
	protected void render(Dropdown dropdown) {
		Widget style = dropdown.getParent();

		setRenderState(dropdown, false);

		Rectangle bounds = dropdown.getBounds();
		bounds.width = style.getWidth() - 4;

		// Enable translucent font
		GL11.glEnable(GL11.GL_BLEND);

		// Disable backface culling and textures
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// Get length of longest option
		int maxTextLength = 0;
		for(String s : dropdown.getOptions()) {
			maxTextLength = Math.max(maxTextLength, font.getSmallFont().getStringWidth(s));
		}

		// How much more space does the dropdown need when open
		int openOffset = 0;
		if(dropdown.isExpanded()) {
			// One entry fewer than options, as the selected option is not listed
			for(int i = 0; i < dropdown.getOptions().length - 1; i++) {
				openOffset += font.getSmallFont().fontHeight + 2;
			}
			openOffset += 2;
		}

		int buttonWidth = font.getSmallFont().fontHeight + 4;

		int arrowX = style.getWidth() - 4 - 20;

		// Draw background
		GL11.glColor4f(0f, 0f, 0f, 0.4f);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0, 0);
		GL11.glVertex2d(bounds.width, 0);
		GL11.glVertex2d(bounds.width, bounds.height + openOffset - 1); // -1 border width
		GL11.glVertex2d(0, bounds.height + openOffset - 1);
		GL11.glEnd();

		Point mouse = RenderUtils.getScaledMousePoint();
		while(style != null) {
			mouse.x -= style.getX();
			mouse.y -= style.getY();

			style = style.getParent();
		}

		// Draw hover box
		GL11.glColor4f(0f, 0.3f, 0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
		if(bounds.contains(mouse)) {
			// Mouse in dropdown box
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0, 0);
			GL11.glVertex2d(bounds.width, 0);
			GL11.glVertex2d(bounds.width, bounds.height - 1);
			GL11.glVertex2d(0, bounds.height - 1);
			GL11.glEnd();
		}
		else if(dropdown.isExpanded() && mouse.x >= bounds.x && mouse.x <= bounds.x + bounds.width) {
			// Mouse in dropdown list
			int yOffset = dropdown.getHeight();
			for(int i = 0; i < dropdown.getOptions().length; i++) {
				// Skip selected option
				if(i == dropdown.getSelectedIndex()) continue;

				int heightMod = font.getSmallFont().fontHeight + 2;

				// One extra pixel for the first and last listed option
				if((dropdown.getSelectedIndex() == 0 ? i == 1 : i == 0) ||
								(dropdown.getSelectedIndex() == dropdown.getOptions().length - 1 ? i == dropdown.getOptions().length - 2 : i == dropdown.getOptions().length - 1)) {
					heightMod++;
				}

				// Check if mouse is in this option
				if(mouse.y >= bounds.y + yOffset && mouse.y <= bounds.y + yOffset + heightMod) {
					GL11.glBegin(GL11.GL_QUADS);
					GL11.glVertex2d(0, yOffset);
					GL11.glVertex2d(0, yOffset + heightMod);
					GL11.glVertex2d(bounds.width, yOffset + heightMod);
					GL11.glVertex2d(bounds.width, yOffset);
					GL11.glEnd();
					break;
				}

				yOffset += heightMod;
			}
		}

		// Draw triangle for button
		GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.3f);
		GL11.glBegin(GL11.GL_TRIANGLES);
		if(dropdown.isExpanded())
		{
			GL11.glVertex2d(arrowX + 4 + buttonWidth/2.0, buttonWidth/3.0);
			GL11.glVertex2d(arrowX + 4 + buttonWidth/3.0, 2.0*buttonWidth/3.0);
			GL11.glVertex2d(arrowX + 4 + 2.0*buttonWidth/3.0, 2.0*buttonWidth/3.0);
		}
		else
		{
			GL11.glVertex2d(arrowX + 4 + buttonWidth/3.0, buttonWidth/3.0);
			GL11.glVertex2d(arrowX + 4 + 2.0*buttonWidth/3.0, buttonWidth/3.0);
			GL11.glVertex2d(arrowX + 4 + buttonWidth/2.0, 2.0*buttonWidth/3.0);
		}
		GL11.glEnd();

		// Draw border lines inside box
		GL11.glLineWidth(1f);
		GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.4f);

		// Line below value when open
		if(dropdown.isExpanded()) {
			GL11.glBegin(GL11.GL_LINES);
			GL11.glVertex2d(2, bounds.height);
			GL11.glVertex2d(bounds.width - 2, bounds.height);
			GL11.glEnd();
		}

		// Vertical line between value and button
		GL11.glBegin(GL11.GL_LINES);
		GL11.glVertex2d(arrowX + 4, 2);
		GL11.glVertex2d(arrowX + 4, bounds.height - 2);
		GL11.glEnd();

		// Draw border
		GL11.glLineWidth(2f);
		GL11.glColor4f(0f, 0f, 0f, 1f);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2d(0, 0);
		GL11.glVertex2d(bounds.width, 0);
		GL11.glVertex2d(bounds.width, bounds.height + openOffset - 1); // -1 for border width
		GL11.glVertex2d(0, bounds.height + openOffset - 1);
		GL11.glEnd();

		// Draw title
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		String title = dropdown.getSelectedText();
		font.getSmallFont().drawString(title, 2, (bounds.height / 2) - (font.getSmallFont().fontHeight / 2) - 2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));

		if(dropdown.isExpanded()) {
			// Draw list information
			int yOffset = bounds.height + 2;
			for(int i = 0; i < dropdown.getOptions().length; i++) {
				// Skip selected option
				if(i == dropdown.getSelectedIndex()) continue;

				// Draw item
				font.getSmallFont().drawString(dropdown.getOptions()[i], 2, yOffset - 1, RenderUtils.colorToInt(dropdown.getPrimaryColor()));

				GL11.glDisable(GL11.GL_TEXTURE_2D);

				// Don't draw at end of list
				if(i != dropdown.getOptions().length - 1) {
					// Separator line below the item
					GL11.glLineWidth(2f);
					GL11.glColor4f(0f, 0f, 0f, 0.6f);
					GL11.glBegin(GL11.GL_LINES);
					GL11.glVertex2d(1, yOffset + font.getSmallFont().fontHeight + 1);
					GL11.glVertex2d(getPreferredSize(dropdown).getWidth() - 1, yOffset + font.getSmallFont().fontHeight + 1);
					GL11.glEnd();
				}

				yOffset += font.getSmallFont().fontHeight + 2;
			}
		}

		// Disable font translucence
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);

		setRenderState(dropdown, true);
	}

}
