/*
 * Measures, hit-tests, handles clicks for and draws a Dropdown with immediate-mode OpenGL, using
 * the label font of the given SettingsPanel. When the dropdown is expanded, every option except
 * the selected one is listed under the header, one font height tall with a 2-pixel gap. The
 * selected option is skipped without moving the row position on. getHitBoxes, handleClick and
 * render each rebuild this layout, so a spacing change must be made in all three. render undoes
 * its own blend and cull changes at the end.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer3 extends ElementRenderer<Dropdown>
{
    /**
     * Supplies the label font behind every width, height and text draw here.
     */
    private final SettingsPanel fontRenderer;
    
    DropdownRenderer3(final SettingsPanel fontRenderer) {
        super(unnamed.Dropdown.class);
        this.fontRenderer = fontRenderer;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(60, 60, 60, 80);
    }
    
    @Override
    protected Dimension getPreferredSize(final Dropdown dropdown) {
        int maxWidth = 0;
        for (final String value : dropdown.getOptions()) {
            maxWidth = Math.max(maxWidth, this.fontRenderer.getLabelFont().getStringWidth(value));
        }
        // Width is the widest option plus 8 plus one font height, and height is one font height
        // plus 4; a widest option of 40 with font height 9 gives 57 by 13.
        return new Dimension(maxWidth + 8 + this.fontRenderer.getLabelFont().fontHeight, this.fontRenderer.getLabelFont().fontHeight + 4);
    }
    
    @Override
    protected Rectangle[] getHitBoxes(final Dropdown dropdown) {
        // Adds one row per option, counting the selected one that is not drawn, plus 2; with 3
        // options at font height 9 the box grows by 35.
        int height = dropdown.getHeight();
        if (dropdown.isExpanded()) {
            for (final String value : dropdown.getOptions()) {
                height += this.fontRenderer.getLabelFont().fontHeight + 2;
            }
            height += 2;
        }
        return new Rectangle[] { new Rectangle(0, 0, dropdown.getWidth(), height) };
    }
    
    @Override
    protected void handleClick(final Dropdown dropdown, final Point point, final int button) {
        if (button != 0) {
            return;
        }
        // A click inside the header toggles expansion; outside it, only a click within the width
        // of an open list counts.
        if (point.x > dropdown.getWidth() || point.y > dropdown.getHeight()) {
            if (point.x <= dropdown.getWidth() && dropdown.isExpanded()) {
                // Rows start 2 pixels below the header and span one font height, so a click in a
                // row's 2-pixel gap selects nothing; choosing a row also collapses the list.
                int y = dropdown.getHeight() + 2;
                final String[] options = dropdown.getOptions();
                for (int i = 0; i < options.length; ++i) {
                    if (i != dropdown.getSelectedIndex()) {
                        if (point.y >= y && point.y <= y + this.fontRenderer.getLabelFont().fontHeight) {
                            dropdown.setSelectedIndex(i);
                            dropdown.setExpanded(false);
                            return;
                        }
                        y += this.fontRenderer.getLabelFont().fontHeight + 2;
                    }
                }
            }
            return;
        }
        dropdown.setExpanded(!dropdown.isExpanded());
    }
    
    @Override
    protected void render(final Dropdown dropdown) {
        // 部件父对象
        final unnamed.Widget parent = dropdown.getParent();
        // Paired with setRenderState(dropdown, true) at the end of this method.
        setRenderState(dropdown, false);
        final Rectangle bounds = dropdown.getBounds();
        // The drawing width follows the parent, 4 pixels narrower, rather than the preferred
        // width.
        bounds.width = parent.getWidth() - 4;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        int maxWidth = 0;
        for (final String value : dropdown.getOptions()) {
            maxWidth = Math.max(maxWidth, this.fontRenderer.getLabelFont().getStringWidth(value));
        }
        // One row fewer than the options, since the selected one sits in the header; 3 options at
        // font height 9 give 2 × 11 + 2 = 24.
        int listHeight = 0;
        if (dropdown.isExpanded()) {
            final String[] options = dropdown.getOptions();
            for (int i = 0; i < options.length - 1; ++i) {
                listHeight += this.fontRenderer.getLabelFont().fontHeight + 2;
            }
            listHeight += 2;
        }
        // 符号区域起点
        final int arrowX = parent.getWidth() - 4 - 20;
        // 背景
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.4f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0, 0.0);
        GL11.glVertex2d(bounds.width, 0.0);
        GL11.glVertex2d(bounds.width, bounds.height + listHeight - 1);
        GL11.glVertex2d(0.0, bounds.height + listHeight - 1);
        GL11.glEnd();

        // Subtracts the X and Y of the parent and of each ancestor above it from the scaled mouse
        // point before it is tested against bounds.
        final Point scaledMousePoint = RenderUtils.getScaledMousePoint();
        for (Widget widget = parent; widget != null; widget = widget.getParent()) {
            scaledMousePoint.x -= widget.getX();
            scaledMousePoint.y -= widget.getY();
        }

        // Highlight alpha rises from 0.3 to 0.5 while the left button is held.
        GL11.glColor4f(0.0f, 0.3f, 0.0f, Mouse.isButtonDown(0) ? 0.5f : 0.3f);

        if (bounds.contains(scaledMousePoint)) {
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0.0, 0.0);
            GL11.glVertex2d(bounds.width, 0.0);
            GL11.glVertex2d(bounds.width, bounds.height - 1);
            GL11.glVertex2d(0.0, bounds.height - 1);
            GL11.glEnd();
        } else if (dropdown.isExpanded() && scaledMousePoint.x >= bounds.x && scaledMousePoint.x <= bounds.x + bounds.width) {
            int y = dropdown.getHeight();
            final String[] options = dropdown.getOptions();
            for (int j = 0; j < options.length; ++j) {
                if (j != dropdown.getSelectedIndex()) {
                    int rowHeight = this.fontRenderer.getLabelFont().fontHeight + 2;
                    // The first and last visible rows get one extra pixel. The first visible index
                    // is 1 when option 0 is selected, else 0; the last is the second-to-last when
                    // the final option is selected. With 4 options and index 0 selected, rows 1
                    // and 3 are 12 tall at font height 9.
                    if (((dropdown.getSelectedIndex() == 0) ? (j == 1) : (j == 0))
                            || ((dropdown.getSelectedIndex() == options.length - 1) ? (j == options.length - 2) : (j == options.length - 1))) {
                        ++rowHeight;
                    }
                    if (scaledMousePoint.y >= bounds.y + y && scaledMousePoint.y <= bounds.y + y + rowHeight) {
                        GL11.glBegin(GL11.GL_QUADS);
                        GL11.glVertex2d(0.0, y);
                        GL11.glVertex2d(0.0, y + rowHeight);
                        GL11.glVertex2d(bounds.width, y + rowHeight);
                        GL11.glVertex2d(bounds.width, y);
                        GL11.glEnd();
                        break;
                    }
                    y += rowHeight;
                }
            }
        }
        // 旁边的小图标
        final int iconSize = this.fontRenderer.getLabelFont().fontHeight + 4;
        // The icon box is as tall as the header from getPreferredSize, and the triangle starts 4
        // pixels right of the divider position.
        GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.3f);
        GL11.glBegin(GL11.GL_TRIANGLES);
        // Expanded puts the apex at one third of the box and the flat edge at two thirds;
        // collapsed swaps them.
        if (dropdown.isExpanded()) {
            GL11.glVertex2d(arrowX + 4 + iconSize / 2.0, iconSize / 3.0);
            GL11.glVertex2d(arrowX + 4 + iconSize / 3.0, 2.0 * iconSize / 3.0);
            GL11.glVertex2d(arrowX + 4 + 2.0 * iconSize / 3.0, 2.0 * iconSize / 3.0);
        } else {
            GL11.glVertex2d(arrowX + 4 + iconSize / 3.0, iconSize / 3.0);
            GL11.glVertex2d(arrowX + 4 + 2.0 * iconSize / 3.0, iconSize / 3.0);
            GL11.glVertex2d(arrowX + 4 + iconSize / 2.0, 2.0 * iconSize / 3.0);
        }
        GL11.glEnd();
        // 分割线
        GL11.glLineWidth(1.0f);
        GL11.glColor4f(0.4f, 0.4f, 0.4f, 0.4f);
        if (dropdown.isExpanded()) {
            GL11.glBegin(GL11.GL_LINES);
            GL11.glVertex2d(2.0D, bounds.height);
            GL11.glVertex2d(bounds.width - 2, bounds.height);
            GL11.glEnd();
        }

        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(arrowX + 4, 2.0D);
        GL11.glVertex2d(arrowX + 4, bounds.height - 2);
        GL11.glEnd();

        // 外框
        GL11.glLineWidth(2.0f);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2d(0.0, 0.0);
        GL11.glVertex2d(bounds.width, 0.0);
        GL11.glVertex2d(bounds.width, bounds.height + listHeight - 1);
        GL11.glVertex2d(0.0, bounds.height + listHeight - 1);
        GL11.glEnd();
        // 文字
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Texturing is on for font drawing and is turned off after each option so that the
        // separators draw untextured.
        final String selectedText = dropdown.getSelectedText();
        // Text top is half the height minus half the font height minus 2: height 13 with font
        // height 9 gives 6 − 4 − 2 = 0.
        this.fontRenderer.getLabelFont().drawString(selectedText, 2, bounds.height / 2 - this.fontRenderer.getLabelFont().fontHeight / 2 - 2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
        if (dropdown.isExpanded()) {
            int y = bounds.height + 2;
            final String[] options = dropdown.getOptions();
            for (int k = 0; k < options.length; ++k) {
                if (k != dropdown.getSelectedIndex()) {
                    this.fontRenderer.getLabelFont().drawString(options[k], 2, y - 1, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    // No separator follows the final option index, and separators span the
                    // preferred width rather than the drawn width.
                    if (k != options.length - 1) {
                        GL11.glLineWidth(2.0f);
                        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.6f);
                        GL11.glBegin(GL11.GL_LINES);
                        GL11.glVertex2d(1.0, y + this.fontRenderer.getLabelFont().fontHeight + 1);
                        GL11.glVertex2d(this.getPreferredSize(dropdown).getWidth() - 1.0, y + this.fontRenderer.getLabelFont().fontHeight + 1);
                        GL11.glEnd();
                    }
                    y += this.fontRenderer.getLabelFont().fontHeight + 2;
                }
            }
        }
        // 恢复OpenGL状态
        GL11.glEnable(GL11.GL_CULL_FACE);
        // Together with re-enabling culling, undoes the setup at the start.
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(dropdown, true);
    }
}
