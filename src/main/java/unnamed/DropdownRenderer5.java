/*
 * Draws a Dropdown and handles clicks on it. The closed header shows the selected option, and when
 * the dropdown is expanded a list below it shows every other option. handleClick and render lay
 * out the list rows the same way, title-font height plus 2 pixels each and skipping the selected
 * index, so a click or a hover maps back to an option index by walking those rows. Clicking the
 * header toggles expansion, and clicking a row selects that option and collapses the list. All GL
 * changes happen between setRenderState(element, false) and setRenderState(element, true).
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer5  extends ElementRenderer<Dropdown> {
   /**
    * Supplies the title font used for every measurement and all text in this renderer.
    */
   private final FontMenu fonts;

   DropdownRenderer5(FontMenu fonts) {
      super(Dropdown.class);
      this.fonts = fonts;
      this.primaryColor = Color.WHITE;
      this.secondaryColor = new Color(60, 60, 60, 80);
   }

   @Override
   protected Dimension getPreferredSize(Dropdown element) {
      int text = 0;
      String[] items = element.getOptions();
      int count = items.length;

      for(int index = 0; index < count; ++index) {
         String item = items[index];
         text = Math.max(text, this.fonts.getTitleFont().getStringWidth(item));
      }

      // Example: a widest option of 50 pixels and a font height of 9 give a size of 50 + 8 + 9 =
      // 67 by 9 + 4 = 13.
      return new Dimension(text + 8 + this.fonts.getTitleFont().fontHeight, this.fonts.getTitleFont().fontHeight + 4);
   }

   @Override
   protected Rectangle[] getHitBoxes(Dropdown element) {
      // When expanded, the box grows by one row for every option, the selected one included, plus
      // 2. For example, 3 options at font height 9 add 3 * 11 + 2 = 35 to the header height.
      int height = element.getHeight();
      if(element.isExpanded()) {
         String[] items = element.getOptions();
         String[] itemArray = items;
         int count = items.length;

         for(int index = 0; index < count; ++index) {
            String s = itemArray[index];
            height += this.fonts.getTitleFont().fontHeight + 2;
         }

         height += 2;
      }

      return new Rectangle[]{new Rectangle(0, 0, element.getWidth(), height)};
   }

   @Override
   protected void handleClick(Dropdown element, Point coord, int button) {
      if(button == 0) {
         // Coordinates are relative to the element, so any point no further right or down than the
         // header toggles expansion.
         if(coord.x <= element.getWidth() && coord.y <= element.getHeight()) {
            element.setExpanded(!element.isExpanded());
         } else {
            if(coord.x <= element.getWidth() && element.isExpanded()) {
               // Rows start 2 pixels below the header. Each row's clickable band runs from y to y
               // + fontHeight inclusive, so the single pixel line between two bands matches no
               // option.
               int y = element.getHeight() + 2;
               String[] items = element.getOptions();

               for(int i = 0; i < items.length; ++i) {
                  // The selected option is not listed, so it takes no row and does not advance y.
                  if(i != element.getSelectedIndex()) {
                     if(coord.y >= y && coord.y <= y + this.fonts.getTitleFont().fontHeight) {
                        element.setSelectedIndex(i);
                        element.setExpanded(false);
                        return;
                     }

                     y += this.fonts.getTitleFont().fontHeight + 2;
                  }
               }
            }

         }
      }
   }

   @Override
   protected void render(Dropdown element) {
      Widget panel = element.getParent();
      this.setRenderState(element, false);
      Rectangle rect = element.getBounds();
      // The width follows the parent panel minus 4 rather than the element's own width, and this
      // rect is also the one used for the hover tests below.
      rect.width = panel.getWidth() - 4;
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      int width = 0;
      String[] items = element.getOptions();
      int count = items.length;

      for(int index = 0; index < count; ++index) {
         String h = items[index];
         width = Math.max(width, this.fonts.getTitleFont().getStringWidth(h));
      }

      int extraHeight = 0;
      if(element.isExpanded()) {
         String[] expandedItems = element.getOptions();
         int itemCount = expandedItems.length;

         // Only count - 1 rows are visible because the selected option is skipped. The background
         // therefore grows by that many rows plus 2; for example, 3 options at font height 9 give
         // 2 * 11 + 2 = 24.
         for(int index = 0; index < itemCount - 1; ++index) {
            extraHeight += this.fonts.getTitleFont().fontHeight + 2;
         }

         extraHeight += 2;
      }

      // The divider and the arrow sit 20 pixels in from the right edge of the header.
      int arrowX = panel.getWidth() - 4 - 20;
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
      GL11.glBegin(GL11.GL_QUADS);
      GL11.glVertex2d(0.0D, 0.0D);
      GL11.glVertex2d((double)rect.width, 0.0D);
      GL11.glVertex2d((double)rect.width, (double)(rect.height + extraHeight - 1));
      GL11.glVertex2d(0.0D, (double)(rect.height + extraHeight - 1));
      GL11.glEnd();
      Point mouse = RenderUtils.getScaledMousePoint();
      Widget widget = panel;

      // move the mouse point into this element's coordinate space
      while(widget != null) {
         mouse.x -= widget.getX();
         mouse.y -= widget.getY();
         widget = widget.getParent();
      }

      // The hover highlight is green and becomes stronger while the left button is held.
      GL11.glColor4f(0.0F, 0.3F, 0.0F, Mouse.isButtonDown(0)?0.5F:0.3F);
      if(rect.contains(mouse)) {
         GL11.glBegin(GL11.GL_QUADS);
         GL11.glVertex2d(0.0D, 0.0D);
         GL11.glVertex2d((double)rect.width, 0.0D);
         GL11.glVertex2d((double)rect.width, (double)(rect.height - 1));
         GL11.glVertex2d(0.0D, (double)(rect.height - 1));
         GL11.glEnd();
      } else if(element.isExpanded() && mouse.x >= rect.x && mouse.x <= rect.x + rect.width) {
         int m = element.getHeight();
         String[] hoverItems = element.getOptions();

         for(int i = 0; i < hoverItems.length; ++i) {
            if(i != element.getSelectedIndex()) {
               int rectHeight = this.fonts.getTitleFont().fontHeight + 2;
               // The first and last visible rows are each one pixel taller, so the hover bands
               // together cover the extra 2 pixels of list height. When index 0 is selected the
               // first visible row is index 1, and when the last index is selected the last
               // visible row is the one before it.
               if(element.getSelectedIndex() == 0?i == 1:i == 0) {
                  ++rectHeight;
               } else if(element.getSelectedIndex() == hoverItems.length - 1?i == hoverItems.length - 2:i == hoverItems.length - 1) {
                  ++rectHeight;
               }

               // The test adds rect.y because the mouse point was shifted only through the panel
               // and its ancestors, while the quad itself is drawn at m.
               if(mouse.y >= rect.y + m && mouse.y <= rect.y + m + rectHeight) {
                  GL11.glBegin(GL11.GL_QUADS);
                  GL11.glVertex2d(0.0D, (double)m);
                  GL11.glVertex2d(0.0D, (double)(m + rectHeight));
                  GL11.glVertex2d((double)rect.width, (double)(m + rectHeight));
                  GL11.glVertex2d((double)rect.width, (double)m);
                  GL11.glEnd();
                  break;
               }

               m += rectHeight;
            }
         }
      }

      // The arrow is a triangle in a square with a side of font height + 4, just right of the
      // divider. It points up when the list is expanded and down when it is collapsed.
      int arrowSize = this.fonts.getTitleFont().fontHeight + 4;
      GL11.glColor4f(0.4F, 0.4F, 0.4F, 0.3F);
      GL11.glBegin(GL11.GL_TRIANGLES);
      if(element.isExpanded()) {
         GL11.glVertex2d(arrowX + 4 + (double)arrowSize / 2.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d(arrowX + 4 + (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
         GL11.glVertex2d(arrowX + 4 + 2.0D * (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
      } else {
         GL11.glVertex2d(arrowX + 4 + (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d(arrowX + 4 + 2.0D * (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d(arrowX + 4 + (double)arrowSize / 2.0D, 2.0D * (double)arrowSize / 3.0D);
      }

      GL11.glEnd();
      GL11.glLineWidth(1.0F);
      GL11.glColor4f(0.4F, 0.4F, 0.4F, 0.4F);
      // When expanded, a line separates the header from the list.
      if(element.isExpanded()) {
         GL11.glBegin(GL11.GL_LINES);
         GL11.glVertex2d(2.0D, (double)rect.height);
         GL11.glVertex2d((double)(rect.width - 2), (double)rect.height);
         GL11.glEnd();
      }

      GL11.glBegin(GL11.GL_LINES);
      GL11.glVertex2d((double)(arrowX + 4), 2.0D);
      GL11.glVertex2d((double)(arrowX + 4), (double)(rect.height - 2));
      GL11.glEnd();
      GL11.glLineWidth(2.0F);
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
      // The 2-pixel black outline uses the same extraHeight as the background, so it encloses the
      // header and the list together.
      GL11.glBegin(GL11.GL_LINE_LOOP);
      GL11.glVertex2d(0.0D, 0.0D);
      GL11.glVertex2d((double)rect.width, 0.0D);
      GL11.glVertex2d((double)rect.width, (double)(rect.height + extraHeight - 1));
      GL11.glVertex2d(0.0D, (double)(rect.height + extraHeight - 1));
      GL11.glEnd();
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      String selected = element.getSelectedText();
      // The selected text is centred vertically in the header and then raised 2 pixels.
      this.fonts.getTitleFont().drawString(selected, 2, rect.height / 2 - this.fonts.getTitleFont().fontHeight / 2 - 2, RenderUtils.colorToInt(element.getPrimaryColor()));
      if(element.isExpanded()) {
         // The list text follows the same row stepping as handleClick, starting 2 pixels below the
         // header and drawn 1 pixel higher.
         int itemY = rect.height + 2;
         String[] drawItems = element.getOptions();

         for(int index = 0; index < drawItems.length; ++index) {
            if(index != element.getSelectedIndex()) {
               this.fonts.getTitleFont().drawString(drawItems[index], 2, itemY - 1, RenderUtils.colorToInt(element.getPrimaryColor()));
               GL11.glDisable(GL11.GL_TEXTURE_2D);
               // Every listed row except the option at the last array index gets a divider under
               // it. The divider's length comes from getPreferredSize, not from the panel width.
               if(index != drawItems.length - 1) {
                  GL11.glLineWidth(2.0F);
                  GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
                  GL11.glBegin(GL11.GL_LINES);
                  GL11.glVertex2d(1.0D, (double)(itemY + this.fonts.getTitleFont().fontHeight + 1));
                  GL11.glVertex2d(this.getPreferredSize(element).getWidth() - 1.0D, (double)(itemY + this.fonts.getTitleFont().fontHeight + 1));
                  GL11.glEnd();
               }

               itemY += this.fonts.getTitleFont().fontHeight + 2;
            }
         }
      }

      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_BLEND);
      this.setRenderState(element, true);
   }
}
