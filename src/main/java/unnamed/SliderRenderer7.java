package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The {@link FontHolder} theme's slider: a bar filled up to its value, its name and value in the plain font. A left
 * press starts a drag; while the button is held the value follows the mouse along the bar.
 */
public class SliderRenderer7 extends ElementRenderer<Slider> {
    private final FontHolder fonts;

    SliderRenderer7(FontHolder fonts) {
        super(Slider.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(90, 140, 200, 160);
    }

    @Override
    protected Dimension getPreferredSize(Slider slider) {
        return new Dimension(fonts.getPlainFont().getStringWidth(label(slider)) + 16, fonts.getPlainFont().fontHeight + 6);
    }

    @Override
    protected Rectangle[] getHitBoxes(Slider slider) {
        return new Rectangle[] { new Rectangle(0, 0, slider.getWidth(), slider.getHeight()) };
    }

    @Override
    protected void handleClick(Slider slider, Point point, int button) {
        if (button == 0 && slider.isDragging()) {
            slider.setPressed(true);
        }
    }

    private static String label(Slider slider) {
        return slider.getName() + " " + Math.round(slider.getValue() * 100.0D) / 100.0D;
    }

    @Override
    protected void render(Slider slider) {
        if (!Mouse.isButtonDown(0)) {
            slider.setPressed(false);
        }
        if (slider.isPressed() && slider.getWidth() > 0) {
            int left = 0;
            for (Widget w = slider; w != null; w = w.getParent()) {
                left += w.getX();
            }
            Minecraft game = Minecraft.getInstance();
            ScaledResolution resolution = new ScaledResolution(game.gameSettings, game.displayWidth, game.displayHeight);
            int mouseX = Mouse.getX() * resolution.getScaledWidth() / game.displayWidth;
            double position = Math.max(0.0D, Math.min(1.0D, (mouseX - left) / (double) slider.getWidth()));
            slider.setValue(slider.getMin() + position * (slider.getMax() - slider.getMin()));
            slider.notifyChanged();
        }

        setRenderState(slider, false);
        int width = slider.getWidth();
        int height = slider.getHeight();
        double range = slider.getMax() - slider.getMin();
        double filled = range > 0 ? width * (slider.getValue() - slider.getMin()) / range : 0;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(width, 1);
        GL11.glVertex2d(width, height - 1);
        GL11.glVertex2d(0, height - 1);
        GL11.glEnd();
        Color fill = slider.getSecondaryColor();
        GL11.glColor4f(fill.getRed() / 255.0F, fill.getGreen() / 255.0F, fill.getBlue() / 255.0F, fill.getAlpha() / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(0, 1);
        GL11.glVertex2d(filled, 1);
        GL11.glVertex2d(filled, height - 1);
        GL11.glVertex2d(0, height - 1);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        String text = label(slider);
        fonts.getPlainFont().drawString(text, width / 2 - fonts.getPlainFont().getStringWidth(text) / 2,
                height / 2 - fonts.getPlainFont().fontHeight / 2, slider.getPrimaryColor().getRGB());
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(slider, true);

        slider.setDragging(Mouse.isButtonDown(0));
    }
}
