package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.function.Supplier;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * A theme's slider: a bar filled up to its value, its name and value in the theme's font. A left press starts a drag;
 * while the button is held the value follows the mouse along the bar.
 */
public abstract class ThemeSliderRenderer extends ThemeRenderer<Slider> {
    protected ThemeSliderRenderer(Supplier<? extends BaseTextRenderer> font, Color fill) {
        super(Slider.class, font, Color.WHITE, fill);
    }

    private static String text(Slider slider) {
        return slider.getName() + " " + Math.round(slider.getValue() * 100.0D) / 100.0D;
    }

    @Override
    protected Dimension getPreferredSize(Slider slider) {
        return new Dimension(font().getStringWidth(text(slider)) + 16, font().fontHeight + 7);
    }

    @Override
    protected Rectangle[] getHitBoxes(Slider slider) {
        return new Rectangle[] { new Rectangle(0, 0, slider.getWidth(), slider.getHeight()) };
    }

    /** A press the frame before saw the button held down starts the drag. */
    @Override
    protected void handleClick(Slider slider, Point point, int button) {
        if (button == 0 && slider.isDragging() && slider.isEnabled()) {
            slider.setPressed(true);
        }
    }

    @Override
    protected void render(Slider slider) {
        if (!Mouse.isButtonDown(0)) {
            slider.setPressed(false);
        }
        slider.setHovered(hovered(slider));
        double range = slider.getMax() - slider.getMin();
        if (slider.isPressed() && slider.getWidth() > 0) {
            Point mouse = RenderUtils.getScaledMousePoint();
            for (Widget w = slider; w != null; w = w.getParent()) {
                mouse.x -= w.getX();
            }
            slider.setValue(slider.getMin() + Math.max(0.0D, Math.min(1.0D, mouse.x / (double) slider.getWidth())) * range);
            slider.notifyChanged();
        }
        int width = slider.getWidth();
        int height = slider.getHeight();
        double filled = range > 0 ? width * (slider.getValue() - slider.getMin()) / range : 0;
        setRenderState(slider, false);
        beginFlat();
        rect(GL11.GL_QUADS, new Color(0, 0, 0, 77), 0, 1, width, height - 1);
        rect(GL11.GL_QUADS, slider.getSecondaryColor(), 0, 1, filled, height - 1);
        if (slider.isHovered() || slider.isPressed()) {
            rect(GL11.GL_QUADS, new Color(255, 255, 255, slider.isPressed() ? 38 : 28), 0, 1, filled, height - 1);
        }
        drawCentred(text(slider), width, height, slider.getPrimaryColor());
        endFlat();
        setRenderState(slider, true);
        slider.setDragging(Mouse.isButtonDown(0));
    }
}
