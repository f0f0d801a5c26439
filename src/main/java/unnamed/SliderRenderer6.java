/*
 * Draws a horizontal slider widget with OpenGL immediate mode and turns mouse drags into value
 * changes. Each render call stretches the slider to its parent's width less 4, draws a backdrop,
 * an outline and a filled part proportional to the value, and adds a hover highlight unless a
 * sibling slider is being dragged. Pressing is a two-step handshake: render stores in dragging
 * whether button 0 was down at the end of the frame, handleClick sets pressed only when that is
 * already true, and render clears pressed once the button is up. While pressed, the mouse x is
 * mapped linearly onto min..max and listeners are notified.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderRenderer6 extends ElementRenderer<Slider>
{
    /**
     * Supplies the title font used for sizing and for the label.
     */
    private final FontMenu context;
    /**
     * Label separator and a piece of text removed from the value's text.
     */
    private static final String[] strings;

    SliderRenderer6(FontMenu context)
    {
        // Registers this renderer for Slider widgets; the primary colour has alpha 0, so it is
        // fully transparent.
        super(Slider.class);
        this.context = context;
        this.secondaryColor = Color.WHITE;
        this.primaryColor = new Color(128, 128, 128, 0);
    }

    static
    {
        strings = new String[] { decode(""), decode("") };
    }

    // Reverses the XOR obfuscation of the string constants
    private static String decode(String encoded)
    {
        // The key repeats every five characters by position i % 5; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 64;
                break;
            case 1:
                key = 16;
                break;
            case 2:
                key = 121;
                break;
            case 3:
                key = 106;
                break;
            default:
                key = 5;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    protected Dimension getPreferredSize(Slider slider)
    {
        // Width is the name's text width plus 16 pixels of padding; height is fixed at 16.
        return new Dimension(this.context.getTitleFont().getStringWidth(slider.getName()) + 16, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(Slider slider)
    {
        // One hit box covering the whole slider in its own coordinates.
        return new Rectangle[] { new Rectangle(0, 0, slider.getWidth(), slider.getHeight()) };
    }

    @Override
    protected void handleClick(Slider slider, Point point, int button)
    {
        if ((button == 0) && (slider.isDragging())) {
            slider.setPressed(true);
        }
    }

    @Override
    protected void render(Slider slider)
    {
        // Paired with setRenderState(slider, true) at the end of render.
        setRenderState(slider, false);

        // The width is reset before getBounds, so the bounds used below reflect this frame's
        // parent width.
        slider.setWidth(slider.getParent().getWidth() - 4);

        Rectangle rectangle = slider.getBounds();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Example: min 0, max 10, value 2.5 and width 100 give a filled width of 25.
        double filledWidth = rectangle.width * ((slider.getValue() - slider.getMin()) / (slider.getMax() - slider.getMin()));

        // Quads span y 1 to height - 1, leaving a one-pixel inset at top and bottom.
        GL11.glColor4f(0.2F, 0.2F, 0.2F, 0.05F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(filledWidth, 1.0D);
        GL11.glVertex2d(rectangle.width, 1.0D);
        GL11.glVertex2d(rectangle.width, rectangle.height - 1);
        GL11.glVertex2d(filledWidth, rectangle.height - 1);
        GL11.glEnd();

        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.2F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0D, 1.0D);
        GL11.glVertex2d(rectangle.width, 1.0D);
        GL11.glVertex2d(rectangle.width, rectangle.height - 1);
        GL11.glVertex2d(0.0D, rectangle.height - 1);
        GL11.glEnd();

        GL11.glLineWidth(2.0F);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2d(0.0D, 1.0D);
        GL11.glVertex2d(rectangle.width, 1.0D);
        GL11.glVertex2d(rectangle.width, rectangle.height - 1);
        GL11.glVertex2d(0.0D, rectangle.height - 1);
        GL11.glEnd();

        RenderUtils.setGlColor(slider.getSecondaryColor());

        GL11.glColor4f(0.3F, 0.3F, 0.3F, 0.6F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0.0D, 1.0D);
        GL11.glVertex2d(filledWidth, 1.0D);
        GL11.glVertex2d(filledWidth, rectangle.height - 1);
        GL11.glVertex2d(0.0D, rectangle.height - 1);
        GL11.glEnd();

        GL11.glLineWidth(1.0F);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
        // Traces the filled part's top, right and bottom edges and then up its left edge to y 0.5.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0.0D, 1.0D);
        GL11.glVertex2d(filledWidth, 1.0D);
        GL11.glVertex2d(filledWidth, rectangle.height - 1);
        GL11.glVertex2d(0.0D, rectangle.height - 1);
        GL11.glVertex2d(0.0D, 0.5D);
        GL11.glEnd();

        Point point = RenderUtils.getScaledMousePoint();

        Widget current = slider.getParent();

        // A pressed sibling slider suppresses this one's hover highlight, so only one slider
        // reacts while the mouse is held.
        boolean otherPressed = false;
        for (Widget sibling : slider.getParent().getWidgets()) {
            if ((sibling instanceof Slider)) {
                Slider ma = (Slider)sibling;

                if ((ma.isPressed()) && (ma != slider)) {
                    otherPressed = true;
                }
            }
        }
        // Translate the mouse point into this slider's local coordinates
        while (current != null) {
            point.x -= current.getX();
            point.y -= current.getY();

            current = current.getParent();
        }

        // Hover is set from the bounds even when another slider is pressed.
        slider.setHovered(rectangle.contains(point));

        if (((rectangle.contains(point)) && (!otherPressed)) || (slider.isPressed()))
        {
            // Brighter alpha 0.15 while this slider alone is pressed, 0.11 for plain hover.
            GL11.glColor4f(0.6F, 0.6F, 0.6F, slider.isPressed() && !otherPressed ? 0.15F : 0.11F);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0.0D, 1.0D);
            GL11.glVertex2d(filledWidth, 1.0D);
            GL11.glVertex2d(filledWidth, rectangle.height - 1);
            GL11.glVertex2d(0.0D, rectangle.height - 1);
            GL11.glEnd();
        }

        // Texturing is turned back on before the label is drawn.
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Clearing pressed first means the frame where the button is released does not move the
        // value.
        if (!Mouse.isButtonDown(0)) {
            slider.setPressed(false);
        }
        if (slider.isPressed())
        {
            ScaledResolution scaledResolution = new ScaledResolution(Minecraft.getInstance().gameSettings, Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight);
            int scaledWidth = scaledResolution.getScaledWidth();
            // Converts raw mouse x from display pixels to scaled units, e.g. display width 1920,
            // scaled width 960 and mouse x 800 give 400.
            int mouseX = Mouse.getX() * scaledWidth / Minecraft.getInstance().displayWidth;

            // Subtracting 2 and the parent's x gives an x relative to the slider; the y component
            // is not used below.
            Point mousePoint = new Point(mouseX - 2 - slider.getParent().getX(), Mouse.getY());

            double c = rectangle.getMaxX() - rectangle.getMinX();

            // Example: parent x 100 and scaled mouse x 200 give 98; over a width of 196 that is
            // 0.5, so min 0 and max 10 set the value to 5.
            double pos = mousePoint.x / c;

            slider.setValue((float)(slider.getMin() + pos * (slider.getMax() - slider.getMin())));

            slider.notifyChanged();
        }

        // Label is the name, a separator and the value's text with one piece removed.
        String label = new StringBuilder(String.valueOf(slider.getName())).append(strings[0]).append(String.valueOf(slider.getValue()).replace(strings[1], "")).toString();

        // Centres the label: half the width minus half the text width, less 2, and half the height
        // minus half the font height, less 1.
        this.context.getTitleFont().drawString(label, rectangle.width / 2 - this.context.getTitleFont().getStringWidth(label) / 2 - 2, rectangle.height / 2 - this.context.getTitleFont().fontHeight / 2 - 1, -1610612737);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(slider, true);

        // Records whether button 0 is down, which handleClick checks before setting pressed.
        slider.setDragging(Mouse.isButtonDown(0));
    }
}
