/*
 * Draws a Label's name with the title renderer of a GuiFontScreen. The label is sized as the text
 * plus a 2-pixel margin on each side, and the text is placed according to the label's horizontal
 * and vertical alignment. Blending and texturing are on during the draw, and the whole draw sits
 * between two setRenderState calls.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Color;
import java.awt.Dimension;

public class LabelRenderer2 extends ElementRenderer<Label> {
    private final GuiFontScreen font;

    LabelRenderer2(GuiFontScreen font) {
        super(Label.class);
        this.font = font;
        primaryColor = Color.WHITE;
        secondaryColor = new Color(0x80, 0x80, 0x80, 0x80);
    }

    @Override
    protected Dimension getPreferredSize(Label label) {
        // Width and height are the text size plus 4, which covers the 2-pixel margin on each side
        // that render uses.
        return new Dimension(font.getTitleRenderer().getStringWidth(label.getName()) + 4, font.getTitleRenderer().fontHeight + 4);
    }

    @Override
    protected void render(Label label) {
        setRenderState(label, false);
        int x = 0, y = 0;

        switch (label.getHorizontalAlignment()) {
            case CENTER:
                // For example, a 100-wide label with 40-wide text starts at x = 50 - 20 = 30.
                x += label.getWidth() / 2 - font.getTitleRenderer().getStringWidth(label.getName()) / 2;
                break;
            case RIGHT:
                x += label.getWidth() - font.getTitleRenderer().getStringWidth(label.getName()) - 2;
                break;
            // Left alignment, and any alignment not handled above, gets the 2-pixel inset.
            default:
                x += 2;
                break;
        }

        switch (label.getVerticalAlignment()) {
            case BOTTOM:
                y += label.getHeight() - font.getTitleRenderer().fontHeight - 2;
                break;
            case TOP:
                y += 2;
                break;
            // Centered is the vertical default. For example, height 20 and font height 9 give y =
            // 10 - 4 = 6 in integer division.
            default:
                y += label.getHeight() / 2 - font.getTitleRenderer().fontHeight / 2;
                break;
        }

        glEnable(GL_BLEND);
        glEnable(GL_TEXTURE_2D);
        glDisable(GL_CULL_FACE);
        font.getTitleRenderer().drawString(label.getName(), x, y, RenderUtils.colorToInt(label.getPrimaryColor()));
        // Afterwards culling is turned back on and blending off, while texturing stays enabled.
        glEnable(GL_CULL_FACE);
        glEnable(GL_TEXTURE_2D);
        glDisable(GL_BLEND);
        setRenderState(label, true);
    }
}
