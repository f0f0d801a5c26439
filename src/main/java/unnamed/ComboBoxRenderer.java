/*
 * Renders a dropdown element and turns left clicks into expand, collapse and selection. The
 * preferred width leaves room for the widest option plus a square arrow box. When the list is
 * open, the hit box grows downward so clicks on the list still reach handleClick. handleClick and
 * render both lay out the unselected options in rows of fontHeight + 2, starting 2 px below the
 * header and skipping the selected index, so the row a click picks is the row drawn there. render
 * draws the background, hover band, arrow, dividers, the selected text and then the remaining
 * options.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ComboBoxRenderer extends ElementRenderer<Dropdown> {
	private final MenuScreen fontManager;

	ComboBoxRenderer(MenuScreen screen) {
		super(Dropdown.class);
		this.fontManager = screen;

		this.primaryColor = Color.WHITE;
		this.secondaryColor = new Color(80, 80, 80, 100);
	}

	@Override
	protected Dimension getPreferredSize(Dropdown dropdown) {
		int i = 0;
		for (String str : dropdown.getOptions()) {
			i = Math.max(i, this.fontManager.getFontRenderer().getStringWidth(
					str));
		}
		// The width is the widest option plus 8 plus one fontHeight for the arrow box, and the
		// height is fontHeight + 4; for example, widest 50 and fontHeight 9 give 67 by 13.
		return new Dimension(i + 8 + this.fontManager.getFontRenderer().fontHeight, this.fontManager.getFontRenderer().fontHeight + 4);
	}

	@Override
	protected Rectangle[] getHitBoxes(Dropdown dropdown) {
		// When open, the height adds fontHeight + 2 for every option, the selected one included,
		// plus 2; for example, a 13 px header with 3 options and fontHeight 9 gives 13 + 33 + 2 =
		// 48.
		int i = dropdown.getHeight();
		if (dropdown.isExpanded()) {
			for (String str : dropdown.getOptions()) {
				i += this.fontManager.getFontRenderer().fontHeight + 2;
			}
			i += 2;
		}
		return new Rectangle[] { new Rectangle(0, 0, dropdown.getWidth(), i) };
	}

	@Override
	protected void handleClick(Dropdown dropdown, Point point, int button) {
		if (button != 0) {
			return;
		}
		// A click on the header toggles the list, whether it is open or closed.
		if (point.x <= dropdown.getWidth()
				&& point.y <= dropdown.getHeight()) {
			dropdown.setExpanded(!dropdown.isExpanded());
		} else if ((point.x <= dropdown.getWidth())
				&& (dropdown.isExpanded())) {
			// Rows start 2 px below the header, and the selected option is skipped without moving
			// i; for example, with header 13, fontHeight 9 and index 0 selected, option 1 covers y
			// 15 to 24 and option 2 covers 26 to 35. A click in the 1 px gap between rows selects
			// nothing.
			int i = dropdown.getHeight() + 2;
			for (int j = 0; j < dropdown.getOptions().length; j++) {
				if (j == dropdown.getSelectedIndex()) {
					continue;
				}
				if ((point.y >= i)
						&& (point.y <= i + this.fontManager.getFontRenderer().fontHeight)) {
					dropdown.setSelectedIndex(j);
					// Choosing an option also closes the list.
					dropdown.setExpanded(false);
					break;
				}
				i += this.fontManager.getFontRenderer().fontHeight + 2;
			}
		}
	}

	@Override
	protected void render(Dropdown dropdown) {
		setRenderState(dropdown, false);
		Rectangle bounds = dropdown.getBounds();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// i, the widest option width, sets the x of the divider and of the arrow.
		int i = 0;
		for (String str1 : dropdown.getOptions()) {
			i = Math.max(i,
					this.fontManager.getFontRenderer().getStringWidth(str1));
		}
		int j = 0;
		// j is the extra background height: one row for each option except the selected one, plus
		// 2; for example, 3 options with fontHeight 9 give 22 + 2 = 24.
		if (dropdown.isExpanded()) {
			for (int n = 0; n < dropdown.getOptions().length - 1; n++) {
				j += this.fontManager.getFontRenderer().fontHeight + 2;
			}
			j += 2;
		}
		RenderUtils.setGlColor(dropdown.getSecondaryColor());
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2d(0.0D, 0.0D);
		GL11.glVertex2d(bounds.width, 0.0D);
		GL11.glVertex2d(bounds.width, bounds.height + j);
		GL11.glVertex2d(0.0D, bounds.height + j);
		GL11.glEnd();

		Point mouse = RenderUtils.getScaledMousePoint();
		for (Widget parent = dropdown.getParent(); parent != null; parent = parent
				.getParent()) {
			mouse.x -= parent.getX();
			mouse.y -= parent.getY();
		}
		// The colour is set once here and used by both the header highlight and the row highlight.
		GL11.glColor4f(0.0F, 0.0F, 0.0F, Mouse.isButtonDown(0) ? 0.5F : 0.3F);
		if (bounds.contains(mouse)) {
			GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(0.0D, 0.0D);
			GL11.glVertex2d(bounds.width, 0.0D);
			GL11.glVertex2d(bounds.width, bounds.height);
			GL11.glVertex2d(0.0D, bounds.height);
			GL11.glEnd();
		} else if ((dropdown.isExpanded())
				&& (mouse.x >= bounds.x)
				&& (mouse.x <= bounds.x + bounds.width)) {
			// m is the running top of the current row relative to the element, starting at the
			// header height, and k is that row's height.
			int m = dropdown.getHeight();
			for (int n = 0; n < dropdown.getOptions().length; n++) {
				if (n == dropdown.getSelectedIndex()) {
					continue;
				}
				int k = this.fontManager.getFontRenderer().fontHeight + 2;
				// the first and last visible rows are one pixel taller
				if (((dropdown.getSelectedIndex() == 0) && (n == 1))
						|| ((dropdown.getSelectedIndex() != 0) && (n == 0))
						|| ((dropdown.getSelectedIndex() == dropdown.getOptions().length - 1) && (n == dropdown
								.getOptions().length - 2))
						|| ((dropdown.getSelectedIndex() != dropdown.getOptions().length - 1) && (n == dropdown
								.getOptions().length - 1))) {
					k++;
				}
				// The mouse is in the same space as bounds, so bounds.y is added to the row
				// offsets before comparing.
				if ((mouse.y >= bounds.y + m)
						&& (mouse.y <= bounds.y + m + k)) {
					GL11.glBegin(GL11.GL_QUADS);
					GL11.glVertex2d(0.0D, m);
					GL11.glVertex2d(0.0D, m + k);
					GL11.glVertex2d(bounds.width, m + k);
					GL11.glVertex2d(bounds.width, m);
					GL11.glEnd();
					break;
				}
				m += k;
			}
		}
		// i1 is the size of the arrow box, equal to the preferred height; the triangle sits in its
		// middle third, so i1 = 13 puts its points at about 4.33 and 8.67.
		int i1 = this.fontManager.getFontRenderer().fontHeight + 4;
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
		GL11.glBegin(GL11.GL_TRIANGLES);
		// Open shows the apex at the top (pointing up); closed shows the apex at the bottom
		// (pointing down).
		if (dropdown.isExpanded()) {
			GL11.glVertex2d(4 + i + i1 / 2.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + i1 / 3.0D, 2.0D * i1 / 3.0D);
			GL11.glVertex2d(4 + i + 2.0D * i1 / 3.0D, 2.0D * i1 / 3.0D);
		} else {
			GL11.glVertex2d(4 + i + i1 / 3.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + 2.0D * i1 / 3.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + i1 / 2.0D, 2.0D * i1 / 3.0D);
		}
		GL11.glEnd();
		GL11.glLineWidth(1.0F);
		// An opaque black pass draws the header underline when open, the vertical divider at x = 4
		// + i, and an outline of the same triangle.
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
		if (dropdown.isExpanded()) {
			GL11.glBegin(GL11.GL_LINES);
			GL11.glVertex2d(2.0D, bounds.height);
			GL11.glVertex2d(bounds.width - 2, bounds.height);
			GL11.glEnd();
		}
		GL11.glBegin(GL11.GL_LINES);
		GL11.glVertex2d(4 + i, 2.0D);
		GL11.glVertex2d(4 + i, bounds.height - 2);
		GL11.glEnd();
		GL11.glBegin(GL11.GL_LINE_LOOP);
		if (dropdown.isExpanded()) {
			GL11.glVertex2d(4 + i + i1 / 2.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + i1 / 3.0D, 2.0D * i1 / 3.0D);
			GL11.glVertex2d(4 + i + 2.0D * i1 / 3.0D, 2.0D * i1 / 3.0D);
		} else {
			GL11.glVertex2d(4 + i + i1 / 3.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + 2.0D * i1 / 3.0D, i1 / 3.0D);
			GL11.glVertex2d(4 + i + i1 / 2.0D, 2.0D * i1 / 3.0D);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		String str2 = dropdown.getSelectedText();
		// The selected text sits 2 px from the left and is centred vertically in the header.
		this.fontManager.getFontRenderer().drawString(str2, 2, bounds.height / 2 - this.fontManager.getFontRenderer().fontHeight / 2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
		if (dropdown.isExpanded()) {
			// The list text uses the same start of header height + 2 and the same step of
			// fontHeight + 2 as handleClick, skipping the selected option.
			int y = bounds.height + 2;
			for (int n = 0; n < dropdown.getOptions().length; n++) {
				if (n == dropdown.getSelectedIndex()) {
					continue;
				}
				this.fontManager.getFontRenderer().drawString(dropdown.getOptions()[n], 2, y, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
				y += this.fontManager.getFontRenderer().fontHeight + 2;
			}
		}
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_BLEND);

		setRenderState(dropdown, true);
	}
}
