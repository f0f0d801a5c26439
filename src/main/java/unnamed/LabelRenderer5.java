/*
 * Draws a Label's name in the plain font from a FontContext, positioned by the label's horizontal
 * and vertical alignment with a 2-pixel inset. The preferred size is the text width and font
 * height plus 4. render brackets drawing between setRenderState calls and temporary GL state
 * changes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import org.lwjgl.opengl.GL11;

public class LabelRenderer5 extends ElementRenderer<Label>
{
    private final FontContext fontManager;

    LabelRenderer5(FontContext fontManagerIn)
    {
        super(Label.class);
        this.fontManager = fontManagerIn;
        this.primaryColor = Color.WHITE;
        // The secondary colour is a mid grey at half alpha.
        this.secondaryColor = new Color(128, 128, 128, 128);
    }

    @Override
    protected Dimension getPreferredSize(Label component)
    {
        // For text 40 wide and font height 9 the preferred size is 44 by 13.
        return new Dimension(this.fontManager.getPlainFont().getStringWidth(component.getName()) + 4, this.fontManager.getPlainFont().fontHeight + 4);
    }

    @Override
    protected void render(Label component)
    {
        this.setRenderState(component, false);
        int i = 0;
        int j = 0;

        // For width 100 and text 40, CENTER starts at 30 and RIGHT at 58; any other alignment
        // starts 2 from the left.
        switch (component.getHorizontalAlignment())
        {
            case CENTER:
                i += component.getWidth() / 2 - this.fontManager.getPlainFont().getStringWidth(component.getName()) / 2;
                break;
            case RIGHT:
                i += component.getWidth() - this.fontManager.getPlainFont().getStringWidth(component.getName()) - 2;
                break;
            
            default:
			i += 2;
			break;
        }

        // TOP insets 2 and BOTTOM leaves 2 below the text; any other alignment centres. Each half
        // is integer-divided separately.
        switch (component.getVerticalAlignment())
        {
            case TOP:
                j += 2;
                break;
            case BOTTOM:
                j += component.getHeight() - this.fontManager.getPlainFont().fontHeight - 2;
                break;
        
            default:
			j += component.getHeight() / 2 - this.fontManager.getPlainFont().fontHeight / 2;
			break;
        }

        // Blending and texturing are enabled and culling disabled while drawing. Afterwards
        // culling is restored and blending disabled, while texturing stays enabled.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // The text colour comes from the component's primary colour, not from the renderer's.
        this.fontManager.getPlainFont().drawString(component.getName(), i, j, RenderUtils.colorToInt(component.getPrimaryColor()));
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        this.setRenderState(component, true);
    }
}
