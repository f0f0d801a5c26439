/*
 * Draws a dropdown and maps clicks to it: a header shows the selected option beside an arrow box,
 * and when expanded a list below holds every other option. handleClick, the row highlight in
 * render and the entry text all walk the options in index order, skip the selected index and step
 * fontHeight + 2 per row. A change to the layout must therefore be made in all three places. The
 * arrow points down when collapsed and up when expanded.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Renderer for dropdown boxes.
 */
public class DropdownRenderer extends ElementRenderer<Dropdown> {

    private final FontHolder fonts;

    /**
     * Construct the renderer.
     *
     * @param fonts fonts
     */
    DropdownRenderer(FontHolder fonts) {
        super(Dropdown.class);
        this.fonts = fonts;

        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(60, 60, 60, 80);
    }

    @Override
    protected Dimension getPreferredSize(Dropdown widget) {
        int maxLength = 0;

        // Find longest combobox option
        for (String key : widget.getOptions()) {
            maxLength = Math.max(maxLength, fonts.getPlainFont().getStringWidth(key));
        }

        // Width is the divider position strWidth + 4 plus an arrow box of fontHeight + 4, the same
        // size render uses; longest option 50 and fontHeight 9 give 67 x 13.
        return new Dimension(maxLength + 8 + fonts.getPlainFont().fontHeight,
                fonts.getPlainFont().fontHeight + 4);
    }

    @Override
    protected Rectangle[] getHitBoxes(Dropdown widget) {
        int size = widget.getHeight();

        // While expanded, the hit box adds fontHeight + 2 for every option, the selected one
        // included, plus 2; a 13-pixel header, four options and fontHeight 9 give 13 + 44 + 2 =
        // 59.
        if (widget.isExpanded()) {
            for (String key : widget.getOptions()) {
                size += fonts.getPlainFont().fontHeight + 2;
            }

            size += 2;
        }

        return new Rectangle[] { new Rectangle(
                0, 0, widget.getWidth(), size) };
    }

    @Override
    protected void handleClick(Dropdown widget, Point pt, int button) {
        if (button != 0) {
            return;
        }

        // A click in the header toggles the list; the upper edges are tested inclusively and the
        // lower edges not at all.
        if (pt.x <= widget.getWidth() && pt.y <= widget.getHeight()) {
            widget.setExpanded(!widget.isExpanded());
        } else if (pt.x <= widget.getWidth() && widget.isExpanded()) {
            // Rows start 2 pixels below the header. Each row accepts y from y to y + fontHeight,
            // and the step of fontHeight + 2 leaves a one-pixel gap that selects nothing. With
            // header 13, fontHeight 9 and option 0 selected, option 1 takes y 15 to 24 and option
            // 2 takes 26 to 35.
            int y = widget.getHeight() + 2;

            for (int i = 0; i < widget.getOptions().length; i++) {
                if (i == widget.getSelectedIndex()) {
                    continue;
                }

                if (pt.y >= y && pt.y <= y + fonts.getPlainFont().fontHeight) {
                    widget.setSelectedIndex(i);
                    widget.setExpanded(false);
                    break;
                }

                y += fonts.getPlainFont().fontHeight + 2;
            }
        }
    }

    @Override
    protected void render(Dropdown widget) {
        setRenderState(widget, false);

        Rectangle scissor = widget.getBounds();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        // Find longest combobox option
        int strWidth = 0;
        for (String key : widget.getOptions()) {
            strWidth = Math.max(strWidth, fonts.getPlainFont().getStringWidth(key));
        }

        // Extra size of the dropdown
        int extraSize = 0;
        if (widget.isExpanded()) {
            // Counts one row fewer than there are options because the selected one appears only in
            // the header; four options with fontHeight 9 give 3 × 11 + 2 = 35.
            for (int i = 0; i < widget.getOptions().length - 1; i++) {
                extraSize += fonts.getPlainFont().fontHeight + 2;
            }

            extraSize += 2;
        }

        // Draw background
        RenderUtils.setGlColor(widget.getSecondaryColor());
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 0);
        GL11.glVertex2d(scissor.width, 0);
        GL11.glVertex2d(scissor.width, scissor.height + extraSize);
        GL11.glVertex2d(0, scissor.height + extraSize);
        GL11.glEnd();

        // Mouse positions
        Point mouse = RenderUtils.getScaledMousePoint();
        Widget ancestor = widget.getParent();
        while (ancestor != null) {
            mouse.x -= ancestor.getX();
            mouse.y -= ancestor.getY();
            ancestor = ancestor.getParent();
        }

        // Highlight
        GL11.glColor4f(0, 0, 0, Mouse.isButtonDown(0) ? 0.5f : 0.3f);
        if (scissor.contains(mouse)) {
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 0);
            GL11.glVertex2d(scissor.width, 0);
            GL11.glVertex2d(scissor.width, scissor.height);
            GL11.glVertex2d(0, scissor.height);
            GL11.glEnd();
        } else if (widget.isExpanded() && mouse.x >= scissor.x && mouse.x <= scissor.x + scissor.width) {
            // Highlight rows start right under the header, not 2 pixels below like the text. The
            // first and last listed rows get one extra pixel, so together the rows cover exactly
            // extraSize.
            int y = widget.getHeight();
            for (int i = 0; i < widget.getOptions().length; i++) {
                if (i == widget.getSelectedIndex()) {
                    continue;
                }

                int height = fonts.getPlainFont().fontHeight + 2;
                // Selects the first listed row (index 1 if 0 is selected, else 0) or the last
                // listed row (length - 2 if the last index is selected, else length - 1).
                if ((widget.getSelectedIndex() == 0 ? i == 1 : i == 0) || (widget.getSelectedIndex() == widget.getOptions().length - 1 ?
                        i == widget.getOptions().length - 2 : i == widget.getOptions().length - 1)) {
                    height += 1;
                }

                // Mouse y is compared in bounds space, while the quad is drawn at local y.
                if (mouse.y >= scissor.y + y &&
                        mouse.y <= scissor.y + y + height) {
                    GL11.glBegin(GL11.GL_QUADS);
                    GL11.glVertex2d(0, y);
                    GL11.glVertex2d(0, y + height);
                    GL11.glVertex2d(scissor.width, y + height);
                    GL11.glVertex2d(scissor.width, y);
                    GL11.glEnd();
                    break;
                }

                y += height;
            }
        }

        // Make triangle
        int size = fonts.getPlainFont().fontHeight + 4;
        GL11.glColor4f(0, 0, 0, 0.3f);
        GL11.glBegin(GL11.GL_TRIANGLES);
        // Expanded puts the apex at the top (size / 3), so the arrow points up; collapsed puts it
        // at the bottom.
        if (widget.isExpanded()) {
            GL11.glVertex2d(strWidth + 4 + size / 2.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + size / 3.0, 2.0 * size / 3.0);
            GL11.glVertex2d(strWidth + 4 + 2.0 * size / 3.0, 2.0 * size / 3.0);
        } else {
            GL11.glVertex2d(strWidth + 4 + size / 3.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + 2.0 * size / 3.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + size / 2.0, 2.0 * size / 3.0);
        }
        GL11.glEnd();

        // And, outline it
        GL11.glLineWidth(1f);
        GL11.glColor4f(0, 0, 0, 1f);

        // The separator between header and list is drawn only while expanded and is inset 2 pixels
        // at each end.
        if (widget.isExpanded()) {
            GL11.glBegin(GL11.GL_LINES);
            GL11.glVertex2d(2, scissor.height);
            GL11.glVertex2d(scissor.width - 2, scissor.height);
            GL11.glEnd();
        }

        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(strWidth + 4, 2);
        GL11.glVertex2d(strWidth + 4, scissor.height - 2);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_LOOP);
        if (widget.isExpanded()) {
            GL11.glVertex2d(strWidth + 4 + size / 2.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + size / 3.0, 2.0 * size / 3.0);
            GL11.glVertex2d(strWidth + 4 + 2.0 * size / 3.0, 2.0 * size / 3.0);
        } else {
            GL11.glVertex2d(strWidth + 4 + size / 3.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + 2.0 * size / 3.0, size / 3.0);
            GL11.glVertex2d(strWidth + 4 + size / 2.0, 2.0 * size / 3.0);
        }
        GL11.glEnd();

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        String str = widget.getSelectedText();
        fonts.getPlainFont().drawString(str, 2,
                scissor.height / 2 - fonts.getPlainFont().fontHeight / 2,
                RenderUtils.colorToInt(widget.getPrimaryColor()));

        if (widget.isExpanded()) {
            // Draw entry overlays
            int y = scissor.height + 2;
            for (int i = 0; i < widget.getOptions().length; i++) {
                if (i == widget.getSelectedIndex()) {
                    continue;
                }

                fonts.getPlainFont().drawString(widget.getOptions()[i], 2, y,
                        RenderUtils.colorToInt(widget.getPrimaryColor()));
                y += fonts.getPlainFont().fontHeight + 2;
            }
        }

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);

        setRenderState(widget, true);
    }

}
