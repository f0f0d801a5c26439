/*
 * Draws Slider widgets with immediate-mode GL and turns mouse drags into value changes. Each
 * render frame lays a translucent track, a fill up to the value's position and a hover or press
 * highlight, then, while pressed, maps the mouse X onto the min-to-max range and notifies
 * listeners before drawing the centred label. Press state passes across frames: render records at
 * its end whether the left button is down, and handleClick only marks the slider pressed when that
 * stored flag is set. A sibling check keeps the highlight on the one slider being dragged when
 * several share a parent.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderWidget extends ElementRenderer<Slider> {

    private final GuiFontScreen gui;

    SliderWidget(GuiFontScreen gui) {
        super(Slider.class);
        this.gui = gui;
        primaryColor = Color.WHITE;
        secondaryColor = new Color(128, 128, 128, 0);
    }

    @Override
    protected Dimension getPreferredSize(Slider widget) {
        // Width leaves 16 pixels beyond the name as measured by the title font; height is fixed at
        // 16.
        return new Dimension(gui.getTitleRenderer().getStringWidth(widget.getName()) + 16, 16);
    }

    @Override
    protected Rectangle[] getHitBoxes(Slider widget) {
        // The whole widget area is one clickable region.
        return new Rectangle[]{
            new Rectangle(0, 0, widget.getWidth(), widget.getHeight())
        };
    }

    @Override
    protected void handleClick(Slider widget, Point position, int button) {
        if (button == 0) {
            // isDragging holds the left-button state saved at the end of the previous render, so a
            // press only registers once the button was already down then.
            if (widget.isDragging())
                widget.setPressed(true);
        }
    }

    @Override
    protected void render(Slider widget) {
        setRenderState(widget, false);
        // Width is forced to the parent's width minus 4 on every frame, before the bounds are
        // read.
        widget.setWidth(widget.getParent().getWidth() - 4);
        Rectangle bounds = widget.getBounds();

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        // Fill width is the value's fraction of the range times the widget width; for min 0, max
        // 10, value 2.5 and width 100 the offset is 25.
        double offset = bounds.width * ((widget.getValue() - widget.getMin()) / (widget.getMax() - widget.getMin()));

        // Faint shade over the unfilled part, from the fill edge to the right side.
        GL11.glColor4f(0.2f, 0.2f, 0.2f, 0.05f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(offset, 1);
        GL11.glVertex2d(bounds.width, 1);
        GL11.glVertex2d(bounds.width, bounds.height - 1);
        GL11.glVertex2d(offset, bounds.height - 1);
        GL11.glEnd();


        // Darker backdrop over the full width, then a 2-pixel outline around it.
        GL11.glColor4f(0, 0, 0, 0.2f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(bounds.width, 1);
        GL11.glVertex2d(bounds.width, bounds.height - 1);
        GL11.glVertex2d(0, bounds.height - 1);
        GL11.glEnd();

        GL11.glLineWidth(2);
        GL11.glColor4f(0, 0, 0, 1);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(bounds.width, 1);
        GL11.glVertex2d(bounds.width, bounds.height - 1);
        GL11.glVertex2d(0, bounds.height - 1);
        GL11.glEnd();

        RenderUtils.setGlColor(widget.getSecondaryColor());

        // Fill from the left edge to the offset.
        GL11.glColor4f(0.2f, 0, 0, 0.6f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(offset, 1);
        GL11.glVertex2d(offset, bounds.height - 1);
        GL11.glVertex2d(0, bounds.height - 1);
        GL11.glEnd();

        GL11.glLineWidth(1);
        GL11.glColor4f(0, 0, 0, 0.3f);
        // Thin line tracing the fill's outline, returning to the top-left corner.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(offset, 1);
        GL11.glVertex2d(offset, bounds.height - 1);
        GL11.glVertex2d(0, bounds.height - 1);
        GL11.glVertex2d(0, 0.5d);
        GL11.glEnd();

        Point mouse = RenderUtils.getScaledMousePoint();

        // Set when any other slider under the same parent is pressed, so hovering this one does
        // not highlight while a sibling is being dragged.
        boolean sliderGroupPressed = false;
        for (Widget parent : widget.getParent().getWidgets()) {
            if (parent instanceof Slider) {
                Slider slider = (Slider) parent;
                if (slider.isPressed()) {
                    if (slider != widget)
                        sliderGroupPressed = true;
                }
            }
        }

        // Subtracts the position of every ancestor from the scaled mouse point before the hover
        // test against the bounds.
        Widget parent = widget.getParent();
        while (parent != null) {
            mouse.x -= parent.getX();
            mouse.y -= parent.getY();
            parent = parent.getParent();
        }
        widget.setHovered(bounds.contains(mouse));

        // Highlight shows when hovered with no sibling pressed, or when this slider is pressed;
        // its alpha is 0.15 when pressed alone and 0.11 otherwise.
        if ((bounds.contains(mouse) && !sliderGroupPressed) || widget.isPressed()) {

            GL11.glColor4f(0.6f, 0.6f, 0.6f, widget.isPressed() && !sliderGroupPressed ? 0.15f : 0.11f);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0, 1);
            GL11.glVertex2d(offset, 1);
            GL11.glVertex2d(offset, bounds.height - 1);
            GL11.glVertex2d(0, bounds.height - 1);
            GL11.glEnd();
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);

        // Releasing the left button ends the drag, even if the mouse has left the widget.
        if (!Mouse.isButtonDown(0))
            widget.setPressed(false);

        if (widget.isPressed()) {
            // Holds the scaled screen width, used to turn the raw mouse X into scaled coordinates;
            // with scaled width 480, display width 960 and raw X 400, mX is 200.
            final int guiScale = new ScaledResolution(Minecraft.getMinecraft().gameSettings, Minecraft.getMinecraft().displayWidth, Minecraft
                    .getMinecraft().displayHeight).getScaledWidth();
            int mX = Mouse.getX() * guiScale / Minecraft.getMinecraft().displayWidth;
            Point position = new Point(mX - 2 - widget.getParent().getX(), Mouse.getY());
            double width = bounds.getMaxX() - bounds.getMinX();
            // Ratio is the mouse's offset from the parent's left edge, less 2, over the widget
            // width; continuing the example with parent X 50 and width 196, (200 - 2 - 50) / 196 ≈
            // 0.755 of the range.
            double ratio = position.x / width;
            widget.setValue((float) (widget.getMin() + ratio * (widget.getMax() - widget.getMin())));
            widget.notifyChanged();
        }

        // Label is the name, the second decoded constant, then the value text with every
        // occurrence of the first decoded constant removed, centred in the bounds and shifted 2
        // left and 1 up.
        String text = widget.getName() + strings[1] + String.valueOf(widget.getValue()).replace(strings[0], "");
        gui.getTitleRenderer().drawString(text, bounds.width / 2 - gui.getTitleRenderer()
                .getStringWidth(text) / 2 - 2, bounds.height / 2 - gui.getTitleRenderer().fontHeight / 2 - 1, -1610612737);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);

        setRenderState(widget, true);
        // Recorded last, after all drawing, so the next handleClick sees the button state from
        // this frame.
        widget.setDragging(Mouse.isButtonDown(0));
    }

    // Undoes the XOR masking of the string constants.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Keys repeat every five characters; because XOR is its own inverse, the same routine
            // both masks and unmasks.
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Decoded once when the class loads.
     */
    private static final String[] strings = {decode(""), decode("")};
}
