/*
 * Measures and draws a single-line text label with the plain font of the injected holder, placing
 * the text by the label's horizontal and vertical alignment with a 2-pixel inset.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import org.lwjgl.opengl.GL11;

public class LabelRenderer4 extends ElementRenderer<Label> {
   private final FontHolder fontHolder;

   LabelRenderer4(FontHolder fontHolder) {
      super(Label.class);
      this.fontHolder = fontHolder;
      this.primaryColor = Color.WHITE;
      this.secondaryColor = new Color(128, 128, 128, 128);
   }

   @Override
   protected Dimension getPreferredSize(Label label) {
      // Text width plus 4 by font height plus 4, leaving a 2-pixel margin on each side.
      return new Dimension(this.fontHolder.getPlainFont().getStringWidth(label.getName()) + 4, this.fontHolder.getPlainFont().fontHeight + 4);
   }

   @Override
   protected void render(Label label) {
      setRenderState(label, false);
      int left = 0;
      int top = 0;
      // With width 100 and text width 40, CENTER gives x 30 and RIGHT gives x 58; LEFT and any
      // other value give x 2.
      switch(label.getHorizontalAlignment()) {
      case CENTER:
         left += label.getWidth() / 2 - this.fontHolder.getPlainFont().getStringWidth(label.getName()) / 2;
         break;
      case RIGHT:
         left += label.getWidth() - this.fontHolder.getPlainFont().getStringWidth(label.getName()) - 2;
         break;
      case LEFT:
      default:
         left += 2;
      }

      // TOP and BOTTOM keep a 2-pixel inset; any other value centers the text vertically.
      switch(label.getVerticalAlignment()) {
      case TOP:
         top += 2;
         break;
      case BOTTOM:
         top += label.getHeight() - this.fontHolder.getPlainFont().fontHeight - 2;
         break;
      default:
         top += label.getHeight() / 2 - this.fontHolder.getPlainFont().fontHeight / 2;
      }

      GL11.glEnable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_CULL_FACE);
      this.fontHolder.getPlainFont().drawString(label.getName(), left, top, RenderUtils.colorToInt(label.getPrimaryColor()));
      // Texturing stays enabled after the text is drawn.
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_BLEND);
      setRenderState(label, true);
   }
}
