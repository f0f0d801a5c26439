package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import org.lwjgl.opengl.GL11;

/** The {@link FontMenu} theme's label: its text in the text font, placed in its rectangle by its alignments. */
public class LabelRenderer3 extends ElementRenderer<Label> {
    private final FontMenu fonts;

    LabelRenderer3(FontMenu fonts) {
        super(Label.class);
        this.fonts = fonts;
        this.primaryColor = Color.WHITE;
        this.secondaryColor = new Color(0, 0, 0, 0);
    }

    @Override
    protected Dimension getPreferredSize(Label label) {
        return new Dimension(fonts.textFont.getStringWidth(label.getName()) + 4, fonts.textFont.fontHeight + 4);
    }

    @Override
    protected void render(Label label) {
        setRenderState(label, false);
        int textWidth = fonts.textFont.getStringWidth(label.getName());
        int x;
        switch (label.getHorizontalAlignment()) {
        case CENTER:
            x = label.getWidth() / 2 - textWidth / 2;
            break;
        case RIGHT:
            x = label.getWidth() - textWidth - 2;
            break;
        default:
            x = 2;
        }
        int y;
        switch (label.getVerticalAlignment()) {
        case TOP:
            y = 2;
            break;
        case BOTTOM:
            y = label.getHeight() - fonts.textFont.fontHeight - 2;
            break;
        default:
            y = label.getHeight() / 2 - fonts.textFont.fontHeight / 2;
        }
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        fonts.textFont.drawString(label.getName(), x, y, label.getPrimaryColor().getRGB());
        GL11.glDisable(GL11.GL_BLEND);
        setRenderState(label, true);
    }
}
