/*
 * Draws a Label's name in the theme's small font, placed inside the element according to its
 * horizontal and vertical alignment. The preferred size is the text's extent plus a 2-pixel margin
 * on every side.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import org.lwjgl.opengl.GL11;

public class AlignedLabelRenderer extends ElementRenderer<Label> {
   private final UiTheme fonts;

   AlignedLabelRenderer(UiTheme fonts) {
      super(Label.class);
      this.fonts = fonts;
      this.primaryColor = Color.WHITE;
      this.secondaryColor = new Color(128, 128, 128, 128);
   }

   @Override
   protected Dimension getPreferredSize(Label element) {
      // The extra 4 in each direction matches the 2-pixel inset that render uses for LEFT and TOP
      // alignment.
      return new Dimension(this.fonts.getSmallFont().getStringWidth(element.getName()) + 4, this.fonts.getSmallFont().fontHeight + 4);
   }

   @Override
   protected void render(Label element) {
      this.setRenderState(element, false);
      int x = 0;
      int y = 0;
      // Example: with width 100 and text 40 wide, x is 100/2 - 40/2 = 30 for CENTER, 100 - 40 - 2
      // = 58 for RIGHT, and 2 otherwise.
      switch(element.getHorizontalAlignment()) {
      case CENTER:
         x += element.getWidth() / 2 - this.fonts.getSmallFont().getStringWidth(element.getName()) / 2;
         break;
      case RIGHT:
         x += element.getWidth() - this.fonts.getSmallFont().getStringWidth(element.getName()) - 2;
         break;
      default:
         x += 2;
      }

      switch(element.getVerticalAlignment()) {
      case TOP:
         y += 2;
         break;
      case BOTTOM:
         y += element.getHeight() - this.fonts.getSmallFont().fontHeight - 2;
         break;
      // Any other vertical alignment centres the text, and integer division rounds each half down.
      default:
         y += element.getHeight() / 2 - this.fonts.getSmallFont().fontHeight / 2;
      }

      // Blending and texturing are on while the glyphs are drawn. Culling is off only for the draw
      // and is enabled again afterwards, and texturing is left enabled on exit.
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_CULL_FACE);
      this.fonts.getSmallFont().drawString(element.getName(), x, y, RenderUtils.colorToInt(element.getPrimaryColor()));
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_BLEND);
      this.setRenderState(element, true);
   }
}
