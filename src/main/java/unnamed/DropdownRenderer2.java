/*
 * Renders a Dropdown and handles clicks on it. The collapsed header shows the selected option, a
 * divider and an arrow. When expanded, the other options are listed below the header, and the
 * selected one is skipped. Clicking the header toggles expansion, and clicking a listed row
 * selects that option and collapses the list. Sizes come from the widest option and the font
 * height, and handleClick and render must keep the same row layout.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer2 extends ElementRenderer<Dropdown> {
	private final SettingsScreen fontRenderer;

	DropdownRenderer2(final SettingsScreen fontRenderer) {
		super(Dropdown.class);
		this.fontRenderer = fontRenderer;
		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(60, 60, 60, 80);
	}

	@Override
	protected Dimension getPreferredSize(final Dropdown dropdown) {
		int padding = 0;
		String[] optionStrings;
		for (int length = (optionStrings = dropdown.getOptions()).length, i = 0; i < length; ++i) {
			final String string = optionStrings[i];
			padding = Math.max(padding, this.fontRenderer.getSettingsSource().getStringWidth(string));
		}
		// Width is the widest option plus 8 plus one font height for the arrow area, and height is
		// the font height plus 4; widest 50 and font 9 give 67x13.
		return new Dimension(padding + 8 + this.fontRenderer.getSettingsSource().fontHeight, this.fontRenderer.getSettingsSource().fontHeight + 4);
	}

	@Override
	protected Rectangle[] getHitBoxes(final Dropdown dropdown) {
		int height = dropdown.getHeight();
		if (dropdown.isExpanded()) {
			String[] optionStrings;
			for (int length = (optionStrings = dropdown.getOptions()).length, i = 0; i < length; ++i) {
				final String string = optionStrings[i];
				// Every option adds a row here, the selected one included, plus 2 at the end; 3
				// options, font 9 and header 13 give 13 + 33 + 2 = 48.
				height += this.fontRenderer.getSettingsSource().fontHeight + 2;
			}
			height += 2;
		}
		return new Rectangle[] { new Rectangle(0, 0, dropdown.getWidth(), height) };
	}

	@Override
	protected void handleClick(final Dropdown dropdown, final Point point, final int mouseButton) {
		if (mouseButton != 0) {
			return;
		}
		if (point.x <= dropdown.getWidth() && point.y <= dropdown.getHeight()) {
			dropdown.setExpanded(!dropdown.isExpanded());
		}
		else if (point.x <= dropdown.getWidth() && dropdown.isExpanded()) {
			// Rows start 2 pixels below the header and step by font height plus 2. The selected
			// index gets no row, so with font 9, header 13 and selection 0, option 1 spans 15 to
			// 24 and option 2 spans 26 to 35.
			int top = dropdown.getHeight() + 2;
			final String[] options;
			for (int length = (options = dropdown.getOptions()).length, i = 0; i < length; ++i) {
				final int n = i;
				if (n != dropdown.getSelectedIndex()) {
					if (point.y >= top && point.y <= top + this.fontRenderer.getSettingsSource().fontHeight) {
						dropdown.setSelectedIndex(n);
						dropdown.setExpanded(false);
						break;
					}
					top += this.fontRenderer.getSettingsSource().fontHeight + 2;
				}
			}
		}
	}

	@Override
	protected void render(final Dropdown dropdown) {
		super.setRenderState(dropdown, false);
		final Rectangle b = dropdown.getBounds();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		int maxTextWidth = 0;
		String[] optionStrings;
		for (int length = (optionStrings = dropdown.getOptions()).length, i = 0; i < length; ++i) {
			final String string = optionStrings[i];
			maxTextWidth = Math.max(maxTextWidth, this.fontRenderer.getSettingsSource().getStringWidth(string));
		}
		int totalHeight = 0;
		if (dropdown.isExpanded()) {
			final String[] options = dropdown.getOptions();
			// The background extends over one row per unselected option plus 2; 3 options with
			// font 9 give 2 * 11 + 2 = 24.
			for (int i2 = 0; i2 < options.length - 1; ++i2) {
				totalHeight += this.fontRenderer.getSettingsSource().fontHeight + 2;
			}
			totalHeight += 2;
		}
		GL11.glColor4f(0.1f, 0.1f, 0.1f, 0.8f);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0.0, 0.0);
		GL11.glVertex2d(b.width, 0.0);
		GL11.glVertex2d(b.width, b.height + totalHeight);
		GL11.glVertex2d(0.0, b.height + totalHeight);
		GL11.glEnd();
		// The mouse point is moved into parent space to match the bounds, which is why the row
		// tests below add b.y.
		final Point offset = RenderUtils.getScaledMousePoint();
		for (Widget parent = dropdown.getParent(); parent != null; parent = parent.getParent()) {
			offset.x -= parent.getX();
			offset.y -= parent.getY();
		}
		GL11.glColor4f(0.0f, 0.0f, 0.0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
		if (b.contains(offset)) {
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0.0, 0.0);
			GL11.glVertex2d(b.width, 0.0);
			GL11.glVertex2d(b.width, b.height);
			GL11.glVertex2d(0.0, b.height);
			GL11.glEnd();
		}
		else if (dropdown.isExpanded() && offset.x >= b.x && offset.x <= b.x + b.width) {
			int top = dropdown.getHeight();
			final String[] options2;
			for (int length2 = (options2 = dropdown.getOptions()).length, j = 0; j < length2; ++j) {
				final int n = j;
				if (n != dropdown.getSelectedIndex()) {
					int optionHeight = this.fontRenderer.getSettingsSource().fontHeight + 2;
					// The first and last visible rows are each one pixel taller, so the hover rows
					// add up to the background height; 3 options, font 9 and selection 0 give rows
					// of 12 and 12, matching 24.
					if (dropdown.getSelectedIndex() == 0 && n == 1 || dropdown.getSelectedIndex() != 0 && n == 0
							|| dropdown.getSelectedIndex() == options2.length - 1 && n == options2.length - 2 || dropdown.getSelectedIndex() != options2.length - 1 && n == options2.length - 1) {
						++optionHeight;
					}
					if (offset.y >= b.y + top && offset.y <= b.y + top + optionHeight) {
						GL11.glBegin(GL11.GL_QUADS);
						GL11.glVertex2d(0.0, top);
						GL11.glVertex2d(0.0, top + optionHeight);
						GL11.glVertex2d(b.width, top + optionHeight);
						GL11.glVertex2d(b.width, top);
						GL11.glEnd();
						break;
					}
					top += optionHeight;
				}
			}
		}
		// The arrow sits right of the divider at maxTextWidth + 4. It points up while expanded and
		// down while collapsed, and it is filled first and then outlined with the same vertices.
		final int arrowSize = this.fontRenderer.getSettingsSource().fontHeight + 4;
		GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
		GL11.glBegin(GL11.GL_TRIANGLES);
		if (dropdown.isExpanded()) {
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 2.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 3.0, 2.0 * arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + 2.0 * arrowSize / 3.0, 2.0 * arrowSize / 3.0);
		}
		else {
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 3.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + 2.0 * arrowSize / 3.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 2.0, 2.0 * arrowSize / 3.0);
		}
		GL11.glEnd();
		GL11.glLineWidth(1.0f);
		GL11.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		if (dropdown.isExpanded()) {
			GL11.glBegin(GL11.GL_LINES);
			GL11.glVertex2d(2.0, b.height);
			GL11.glVertex2d(b.width - 2, b.height);
			GL11.glEnd();
		}
		GL11.glBegin(GL11.GL_LINES);
		GL11.glVertex2d(maxTextWidth + 4, 2.0);
		GL11.glVertex2d(maxTextWidth + 4, b.height - 2);
		GL11.glEnd();
		GL11.glBegin(GL11.GL_LINE_LOOP);
		if (dropdown.isExpanded()) {
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 2.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 3.0, 2.0 * arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + 2.0 * arrowSize / 3.0, 2.0 * arrowSize / 3.0);
		}
		else {
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 3.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + 2.0 * arrowSize / 3.0, arrowSize / 3.0);
			GL11.glVertex2d(maxTextWidth + 4 + arrowSize / 2.0, 2.0 * arrowSize / 3.0);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		String label = dropdown.getSelectedText();
		this.fontRenderer.getSettingsSource().drawString(label, 2, b.height / 2 - this.fontRenderer.getSettingsSource().fontHeight / 2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
		if (dropdown.isExpanded()) {
			// The option labels use the same start (height + 2) and step as handleClick, so drawn
			// rows line up with click targets.
			int top2 = b.height + 2;
			final String[] options3;
			for (int length3 = (options3 = dropdown.getOptions()).length, n2 = 0; n2 < length3; ++n2) {
				final String label2 = options3[n2];
				label = label2;
				if (n2 != dropdown.getSelectedIndex()) {
					this.fontRenderer.getSettingsSource().drawString(label, 2, top2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
					top2 += this.fontRenderer.getSettingsSource().fontHeight + 2;
				}
			}
		}
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);
		super.setRenderState(dropdown, true);
	}
}
