/*
 * Draws and drives a horizontal Slider. Each frame stretches it to its parent's width minus 4,
 * then paints a dark track, a green fill in proportion to the value, and a hover highlight, and
 * draws the name and value centred on top. Dragging happens inside render: handleClick sets
 * pressed only when the previous frame saw the left button down, and while pressed, the mouse x
 * maps linearly onto min..max. Releasing the button clears pressed, and each frame ends by storing
 * the button state as dragging.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;

public class SliderRenderer2 extends ElementRenderer<Slider> {
    private final MenuScreen font;
    private static final String[] strings;

    static {
        strings = new String[]{decode(""), decode("")};
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    SliderRenderer2(MenuScreen font) {
        super(Slider.class);
        this.font = font;
        primaryColor = Color.WHITE;
        secondaryColor = new Color(128, 128, 128, 0);
    }

    @Override
    protected Dimension getPreferredSize(Slider slider) {
        // Preferred width is the text width plus 16; height is fixed at 16.
        return new Dimension(font.getFontRenderer().getStringWidth(slider.getName()) + 16, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(Slider slider) {
        // The whole slider rectangle is its only hit box.
        return new Rectangle[]{new Rectangle(0, 0, slider.getWidth(), slider.getHeight())};
    }

    @Override
    protected void handleClick(Slider slider, Point pt, int btn) {
        // isDragging is the button state that render stored at the end of the previous frame, so a
        // press is accepted only while the button was already down.
        if (btn == 0 && slider.isDragging())
            slider.setPressed(true);
    }

    @Override
    protected void render(Slider slider) {
        setRenderState(slider, false);
        // The width is reset every frame, which overwrites any width set elsewhere.
        slider.setWidth(slider.getParent().getWidth() - 4);
        Rectangle bounds = slider.getBounds();
        glEnable(GL_BLEND);
        glDisable(GL_CULL_FACE);
        glDisable(GL_TEXTURE_2D);
        glColor4f(.2f, .2f, .2f, .5f);
        glBegin(GL_QUADS); {
            glVertex2d(0, 1);
            glVertex2d(bounds.width, 1);
            glVertex2d(bounds.width, bounds.height - 1);
            glVertex2d(0, bounds.height - 1);
        } glEnd();
        glLineWidth(1);
        glColor4f(.24f, .24f, .24f, 1);
        glBegin(GL_LINE_LOOP); {
            glVertex2d(0, 1);
            glVertex2d(bounds.width, 1);
            glVertex2d(bounds.width, bounds.height - 1);
            glVertex2d(0, bounds.height - 1);
        } glEnd();
        // Fill width. For example, a value of 25 in a range of 0..100 on a 200-wide slider gives
        // 200 * 0.25 = 50.
        double val = bounds.width * ((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()));
        RenderUtils.setGlColor(slider.getSecondaryColor());
        glColor4f(0, .85f, 0, .5f);
        glBegin(GL_QUADS); {
            glVertex2d(0, 1);
            glVertex2d(val, 1);
            glVertex2d(val, bounds.height - 1);
            glVertex2d(0, bounds.height - 1);
        } glEnd();
        glLineWidth(1);
        glColor4f(.21f, .8f, .3f, 1);
        glBegin(GL_LINE_STRIP); {
            glVertex2d(0, 1);
            glVertex2d(val, 1);
            glVertex2d(val, bounds.height - 1);
            glVertex2d(0, bounds.height - 1);
            glVertex2d(0, .5f);
        } glEnd();
        Point pt = RenderUtils.getScaledMousePoint();
        Widget cur = slider.getParent();
        boolean others = false;

        // If another slider in the same parent is pressed, this slider's hover highlight is
        // suppressed.
        for (Widget w : slider.getParent().getWidgets()) {
            if (w instanceof Slider)
                others = others || (((Slider) w).isPressed() && w != slider);
        }

        // Walks up the parent chain, subtracting each offset, to bring the scaled mouse point into
        // this slider's coordinate space.
        while (cur != null) {
            pt.x -= cur.getX();
            pt.y -= cur.getY();
            cur = cur.getParent();
        }

        slider.setHovered(bounds.contains(pt));

        if ((bounds.contains(pt) && !others) || slider.isPressed()) {
            // The overlay is brighter, at alpha .15, while this slider is pressed and no other is;
            // otherwise it uses .11.
            glColor4f(1, 1, 1, slider.isPressed() && !others ? .15f : .11f);
            glBegin(GL_QUADS); {
                glVertex2d(0, 0);
                glVertex2d(val, 0);
                glVertex2d(val, bounds.height - 1);
                glVertex2d(0, bounds.height - 1);
            } glEnd();
        }

        glEnable(GL_TEXTURE_2D);

        // Releasing the button ends the drag before the value update below.
        if (!Mouse.isButtonDown(0))
            slider.setPressed(false);

        if (slider.isPressed()) {
            // Converts raw mouse x to GUI-scaled x. For example, with a display width of 1920 and
            // a scaled width of 960, raw x 400 becomes 400 * 960 / 1920 = 200.
            int scale = new ScaledResolution(
                    Minecraft.getInstance().displayWidth,
                    Minecraft.getInstance().displayHeight,
                    Minecraft.getInstance().gameSettings.guiScale)
                    .getScaledWidth();
            int x = Mouse.getX() * scale / Minecraft.getInstance().displayWidth;
            // Removes the 2-pixel inset and the parent's x. The y value is stored but never read.
            Point p = new Point(x - 2 - slider.getParent().getX(), Mouse.getY());
            double width = bounds.getMaxX() - bounds.getMinX();
            // The fraction of the width sets the value. For example, x 50 on a 200-wide bar with
            // range 0..10 gives 2.5. The fraction is not clamped, so positions outside the bar
            // produce values beyond min or max.
            double offset = p.x / width;
            slider.setValue((float) (slider.getMin() + offset * (slider.getMax() - slider.getMin())));
            slider.notifyChanged();
        }

        // Joins the name, the first table entry and the value string with every occurrence of the
        // second table entry removed.
        String text = slider.getName() + strings[0] + String.valueOf(slider.getValue()).replace(strings[1], "");
        // Centres the text in the slider and shifts it up and left by small fixed offsets.
        font.getFontRenderer().drawString(text, bounds.width / 2 - font.getFontRenderer().getStringWidth(text) / 2 - 2, bounds.height / 2 - font.getFontRenderer().fontHeight / 2 - 1, RenderUtils.colorToInt(slider.getPrimaryColor()));
        glEnable(GL_CULL_FACE);
        glDisable(GL_BLEND);
        setRenderState(slider, true);
        // Saved for the next handleClick, which presses the slider only while this is true.
        slider.setDragging(Mouse.isButtonDown(0));
    }
}
