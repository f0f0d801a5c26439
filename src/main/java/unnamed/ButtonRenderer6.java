package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.opengl.GL11;

/**
 * The {@link FontHolder} theme's toggle (a module's button): a check box left of its name, filled while it is on; a
 * left click presses it, which toggles it.
 */
public class ButtonRenderer6 extends ElementRenderer<ValueHolder2> {
    private final FontHolder fonts;

    ButtonRenderer6(FontHolder fonts) {
        super(ValueHolder2.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(60, 60, 60, 160);
    }

    private int box() {
        // The check box is a square one font line high.
        return fonts.getPlainFont().fontHeight;
    }

    @Override
    protected Dimension getPreferredSize(ValueHolder2 toggle) {
        // Width is the box, the name and 8 px of gaps: a 9 px font and a 40 px name give 57 by 15.
        return new Dimension(box() + 8 + fonts.getPlainFont().getStringWidth(toggle.getName()), box() + 6);
    }

    @Override
    protected Rectangle[] getHitBoxes(ValueHolder2 toggle) {
        // The whole widget is one hit box, so a click on the name toggles too.
        return new Rectangle[] { new Rectangle(0, 0, toggle.getWidth(), toggle.getHeight()) };
    }

    @Override
    protected void handleClick(ValueHolder2 toggle, Point point, int button) {
        // Only the left button presses it.
        if (button == 0) {
            toggle.reset2();
        }
    }

    @Override
    protected void render(ValueHolder2 toggle) {
        setRenderState(toggle, false);
        GL11.glEnable(GL11.GL_BLEND);
        // Texturing is off for the plain-coloured box and back on for the text.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // The box is centred vertically: height 15 with a 9 px box gives a top of 7 - 4 = 3.
        int top = toggle.getHeight() / 2 - box() / 2;
        Color frame = toggle.getSecondaryColor();
        GL11.glColor4f(frame.getRed() / 255.0F, frame.getGreen() / 255.0F, frame.getBlue() / 255.0F, frame.getAlpha() / 255.0F);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2d(2, top);
        GL11.glVertex2d(2 + box(), top);
        GL11.glVertex2d(2 + box(), top + box());
        GL11.glVertex2d(2, top + box());
        GL11.glEnd();
        if (toggle.isToggled()) {
            // The fill is inset 2 px inside the frame on each side.
            GL11.glColor4f(0.3F, 0.8F, 0.3F, 0.8F);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(4, top + 2);
            GL11.glVertex2d(box(), top + 2);
            GL11.glVertex2d(box(), top + box() - 2);
            GL11.glVertex2d(4, top + box() - 2);
            GL11.glEnd();
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        fonts.getPlainFont().drawString(toggle.getName(), box() + 6, toggle.getHeight() / 2 - fonts.getPlainFont().fontHeight / 2,
                toggle.getPrimaryColor().getRGB());
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        // The state is undone in reverse of setup, ending with the renderer's own state call.
        setRenderState(toggle, true);
    }
}
