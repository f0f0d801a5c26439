/*
 * Theme renderer for buttons. getPreferredSize sizes the box to the label plus the padding it was
 * given, and the single hit box covers the whole button, so a left click anywhere on it calls
 * reset2. render draws the fill, an optional edge, a hover shade and the centred label. Subclasses
 * change the look through fillOf and edgeOf.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.function.Supplier;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * A theme's button: its name centred in the theme's font on a filled box, darker under the mouse; a left click presses
 * it.
 */
public abstract class ThemeButtonRenderer<T extends Container> extends ThemeRenderer<T> {
    private final int widthPadding;
    private final int heightPadding;

    protected ThemeButtonRenderer(Class<T> type, Supplier<? extends BaseTextRenderer> font, Color fill, int widthPadding,
            int heightPadding) {
        super(type, font, Color.WHITE, fill);
        this.widthPadding = widthPadding;
        this.heightPadding = heightPadding;
    }

    /** The colour the box is filled with. */
    protected Color fillOf(T button) {
        return button.getSecondaryColor();
    }

    /** The colour of the box's edge: none by default. */
    protected Color edgeOf(T button) {
        return null;
    }

    @Override
    protected Dimension getPreferredSize(T button) {
        // Example: a name 40 pixels wide with widthPadding 15, and font height 9 with
        // heightPadding 8, gives 55 by 17.
        return new Dimension(font().getStringWidth(button.getName()) + widthPadding, font().fontHeight + heightPadding);
    }

    @Override
    protected Rectangle[] getHitBoxes(T button) {
        return new Rectangle[] { new Rectangle(0, 0, button.getWidth(), button.getHeight()) };
    }

    @Override
    protected void handleClick(T button, Point point, int mouseButton) {
        if (mouseButton == 0) {
            button.reset2();
        }
    }

    @Override
    protected void render(T button) {
        int width = button.getWidth();
        int height = button.getHeight();
        // The false and true calls bracket everything drawn for the button; new drawing belongs
        // between them.
        setRenderState(button, false);
        beginFlat();
        rect(GL11.GL_QUADS, fillOf(button), 0, 0, width, height);
        // edgeOf is called twice, once for the test and once for the colour, so an override should
        // give the same answer both times.
        if (edgeOf(button) != null) {
            GL11.glLineWidth(1.0F);
            rect(GL11.GL_LINE_LOOP, edgeOf(button), 0, 0, width, height);
        }
        if (hovered(button)) {
            // The shade has alpha 77 while hovered and 128 while the left mouse button is also
            // held, so a pressed button looks darker.
            rect(GL11.GL_QUADS, new Color(0, 0, 0, Mouse.isButtonDown(0) ? 128 : 77), 0, 0, width, height);
        }
        drawCentred(button.getName(), width, height, button.getPrimaryColor());
        endFlat();
        setRenderState(button, true);
    }
}
