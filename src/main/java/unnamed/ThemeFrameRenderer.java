/*
 * Theme renderer for windows. The title row is rowHeight tall (font height plus 6), and the
 * content sits inside a 2-pixel border below it. The preferred size widens to fit the title plus
 * three button slots. handleClick and render walk the same close, pin, minimize order from the
 * right edge, stepping left by font height plus 2 for each present button, so the clickable
 * squares match the drawn ones.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.function.Supplier;

import org.lwjgl.opengl.GL11;

/**
 * A theme's window: a title row in the theme's font with its close, pin and minimize buttons from the right (a press
 * elsewhere on the row starts a drag), the children below it.
 */
public abstract class ThemeFrameRenderer extends ThemeRenderer<LayoutNode> {
    private final Color buttonOn;

    protected ThemeFrameRenderer(Supplier<? extends BaseTextRenderer> font, Color fill, Color buttonOn) {
        super(LayoutNode.class, font, Color.WHITE, fill);
        this.buttonOn = buttonOn;
    }

    private int rowHeight() {
        return font().fontHeight + 6;
    }

    @Override
    protected Rectangle getContentBounds(LayoutNode window) {
        // Example: a 100 by 80 window with font height 9 has a 15-pixel row, which gives content
        // at (2, 17) sized 96 by 61.
        return new Rectangle(2, rowHeight() + 2, window.getWidth() - 4, window.getHeight() - rowHeight() - 4);
    }

    @Override
    protected Dimension getPreferredSize(LayoutNode window) {
        Dimension size = layoutSize(window);
        // Room for three buttons is kept even when the window has fewer. Example: a title 50 wide
        // with a 15-pixel row needs at least 50 + 45 + 4 = 99.
        size.width = Math.max(size.width + 4, font().getStringWidth(window.getTitle()) + 3 * rowHeight() + 4);
        size.height += rowHeight() + 4;
        return size;
    }

    @Override
    protected Rectangle[] getHitBoxes(LayoutNode window) {
        // Only the title row is a hit box for the window itself.
        return new Rectangle[] { new Rectangle(0, 0, window.getWidth(), rowHeight()) };
    }

    /** The buttons the window has, from the right: close, pin, minimize. */
    private static boolean[] buttons(LayoutNode window) {
        return new boolean[] { window.hasCloseButton(), window.hasPinButton(), window.hasMinimizeButton() };
    }

    @Override
    protected void handleClick(LayoutNode window, Point point, int button) {
        if (button != 0) {
            return;
        }
        int size = font().fontHeight;
        int right = window.getWidth() - 3;
        boolean[] present = buttons(window);
        for (int i = 0; i < present.length; i++) {
            if (!present[i]) {
                continue;
            }
            // Each button is a square as wide as the font height, starting at y 3 and ending at
            // right. With width 100 and font height 9, close spans x 88 to 97 and pin spans x 77
            // to 86.
            if (point.x >= right - size && point.x <= right && point.y >= 3 && point.y <= size + 3) {
                if (i == 0) {
                    window.close();
                } else if (i == 1) {
                    window.setPinned(!window.isPinned());
                } else {
                    window.setMinimized(!window.isMinimized());
                }
                // Returning here keeps a button press from also starting a drag.
                return;
            }
            right -= size + 2;
        }
        // By now right lies left of the last present button, so only the part of the row left of
        // the buttons starts a drag; the 2-pixel gaps between buttons do nothing.
        if (point.x >= 0 && point.x <= right && point.y >= 0 && point.y <= rowHeight()) {
            window.setDragging(true);
        }
    }

    @Override
    protected void render(LayoutNode window) {
        int width = window.getWidth();
        int size = font().fontHeight;
        setRenderState(window, false);
        beginFlat();
        // A minimized window fills only its title row.
        rect(GL11.GL_QUADS, window.getSecondaryColor(), 0, 0, width, window.isMinimized() ? rowHeight() : window.getHeight());
        rect(GL11.GL_QUADS, new Color(0, 0, 0, 160), 0, 0, width, rowHeight());
        int right = width - 3;
        boolean[] present = buttons(window);
        // The close slot is never shown as on; pin and minimize use buttonOn while they are set.
        boolean[] on = { false, window.isPinned(), window.isMinimized() };
        for (int i = 0; i < present.length; i++) {
            if (present[i]) {
                rect(GL11.GL_QUADS, on[i] ? buttonOn : new Color(90, 90, 90, 200), right - size, 3, right, size + 3);
                right -= size + 2;
            }
        }
        // Texturing is turned on for the title text after the untextured rectangles are drawn.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        font().drawString(window.getTitle(), 4, 3, window.getPrimaryColor().getRGB());
        endFlat();
        setRenderState(window, true);
    }
}
