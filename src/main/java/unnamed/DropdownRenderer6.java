/*
 * Sizes, hit-tests, handles clicks for and draws a dropdown widget whose header shows the selected
 * option and, when expanded, lists the other options beneath it in rows fontHeight + 2 apart. All
 * measurements come from the plain font of the injected font context. The list rows in handleClick
 * and in the text pass of render both start at header height + 2 and skip the selected index, so
 * clicked rows line up with drawn ones. Render draws flat shapes with texturing off and then text
 * with texturing on, bracketed by setRenderState calls on the same element.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DropdownRenderer6 extends ElementRenderer<Dropdown> {
   /**
    * Source of the plain font whose string widths and fontHeight drive every size and row position
    * in this renderer.
    */
   private final FontContext fontProvider;

   DropdownRenderer6(FontContext fontProvider) {
      super(Dropdown.class);
      this.fontProvider = fontProvider;
      // Defaults for the inherited color fields: white for text and a translucent dark gray for
      // the background.
      this.primaryColor = Color.WHITE;
      this.secondaryColor = new Color(60, 60, 60, 80);
   }

   @Override
   protected Dimension getPreferredSize(Dropdown dropdown) {
      // Width fits the widest option, 8 pixels of padding and a square arrow area fontHeight wide;
      // with a widest option of 40 and fontHeight 9 the result is 57 by 13.
      int maxWidth = 0;

      for(String item : dropdown.getOptions()) {
         maxWidth = Math.max(maxWidth, this.fontProvider.getPlainFont().getStringWidth(item));
      }

      return new Dimension(maxWidth + 8 + this.fontProvider.getPlainFont().fontHeight, this.fontProvider.getPlainFont().fontHeight + 4);
   }

   @Override
   protected Rectangle[] getHitBoxes(Dropdown dropdown) {
      // Collapsed, the hit box is just the header. Expanded, it grows by fontHeight + 2 per
      // option, counting the selected one, plus a 2-pixel margin, so height 13, three options and
      // fontHeight 9 give 13 + 33 + 2 = 48.
      int totalHeight = dropdown.getHeight();
      if(dropdown.isExpanded()) {
         for(String item : dropdown.getOptions()) {
            totalHeight += this.fontProvider.getPlainFont().fontHeight + 2;
         }

         totalHeight += 2;
      }

      return new Rectangle[]{new Rectangle(0, 0, dropdown.getWidth(), totalHeight)};
   }

   @Override
   protected void handleClick(Dropdown dropdown, Point position, int button) {
      // Only button 0 reacts. A click inside the header toggles expansion; otherwise, if the list
      // is open and the click is within the width, it is matched against the list rows.
      if (button == 0) {
         if(position.x <= dropdown.getWidth() && position.y <= dropdown.getHeight()) {
            dropdown.setExpanded(!dropdown.isExpanded());
         } else if(position.x <= dropdown.getWidth() && dropdown.isExpanded()) {
            // Running top of the current list row, starting 2 pixels below the header; the
            // selected option is skipped without advancing. With height 13, fontHeight 9 and
            // option 0 selected, option 1 covers y 15 to 24 and option 2 covers 26 to 35, and
            // clicks in the gaps select nothing.
            int selectedIndex = dropdown.getHeight() + 2;

            for(int i = 0; i < dropdown.getOptions().length; ++i) {
               if(i != dropdown.getSelectedIndex()) {
                  if(position.y >= selectedIndex && position.y <= selectedIndex + this.fontProvider.getPlainFont().fontHeight) {
                     dropdown.setSelectedIndex(i);
                     // Picking an option also collapses the list, and the early return stops the
                     // scan.
                     dropdown.setExpanded(false);
                     return;
                  }

                  selectedIndex += this.fontProvider.getPlainFont().fontHeight + 2;
               }
            }

         }
      }
   }

   @Override
   protected void render(Dropdown dropdown) {
      // Paired with setRenderState(dropdown, true) at the end of this method; the two calls must
      // stay balanced.
      setRenderState(dropdown, false);
      Rectangle bounds = dropdown.getBounds();
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      // Widest option text; the divider line and the arrow are placed just right of it, at
      // selectedWidth + 4.
      int selectedWidth = 0;

      for(String item : dropdown.getOptions()) {
         selectedWidth = Math.max(selectedWidth, this.fontProvider.getPlainFont().getStringWidth(item));
      }

      // Background extension below the header: fontHeight + 2 for each option but one, since the
      // selected option is not listed, plus 2; three options with fontHeight 9 give 24.
      int openHeight = 0;
      if(dropdown.isExpanded()) {
         String[] items = dropdown.getOptions();
         for(int i = 0; i < items.length - 1; ++i) {
            openHeight += this.fontProvider.getPlainFont().fontHeight + 2;
         }

         openHeight += 2;
      }

      RenderUtils.setGlColor(dropdown.getSecondaryColor());
      GL11.glBegin(GL11.GL_QUADS);
      GL11.glVertex2d(0.0D, 0.0D);
      GL11.glVertex2d((double)bounds.width, 0.0D);
      GL11.glVertex2d((double)bounds.width, (double)(bounds.height + openHeight));
      GL11.glVertex2d(0.0D, (double)(bounds.height + openHeight));
      GL11.glEnd();
      Point point = RenderUtils.getScaledMousePoint();
      Widget parent = dropdown.getParent();

      // Convert the mouse position into this element's local coordinates.
      while(parent != null) {
         point.x -= parent.getX();
         point.y -= parent.getY();
         parent = parent.getParent();
      }

      // Hover shading uses alpha 0.5 while the left mouse button is held and 0.3 otherwise.
      GL11.glColor4f(0.0F, 0.0F, 0.0F, Mouse.isButtonDown(0)?0.5F:0.3F);
      if(bounds.contains(point)) {
         GL11.glBegin(GL11.GL_QUADS);
         GL11.glVertex2d(0.0D, 0.0D);
         GL11.glVertex2d((double)bounds.width, 0.0D);
         GL11.glVertex2d((double)bounds.width, (double)bounds.height);
         GL11.glVertex2d(0.0D, (double)bounds.height);
         GL11.glEnd();
      } else if(dropdown.isExpanded() && point.x >= bounds.x && point.x <= bounds.x + bounds.width) {
         // Walks the listed rows from the header bottom. Each band is fontHeight + 2 tall, one
         // pixel more for the first or last listed row, and the first band holding the mouse is
         // shaded; with fontHeight 9 those end bands are 12 and the middle ones 11. Because of the
         // else-if, a row that is both first and last gets only one extra pixel.
         int bottom = dropdown.getHeight();
         String[] splitHeight = dropdown.getOptions();

         for(int i = 0; i < splitHeight.length; ++i) {
            if(i != dropdown.getSelectedIndex()) {
               int splitHeight1 = this.fontProvider.getPlainFont().fontHeight + 2;
               if(dropdown.getSelectedIndex() == 0 && i == 1 || dropdown.getSelectedIndex() != 0 && i == 0) {
                  ++splitHeight1;
               } else if(dropdown.getSelectedIndex() == splitHeight.length - 1 && i == splitHeight.length - 2 || dropdown.getSelectedIndex() != splitHeight.length - 1 && i == splitHeight.length - 1) {
                  ++splitHeight1;
               }

               if(point.y >= bounds.y + bottom && point.y <= bounds.y + bottom + splitHeight1) {
                  GL11.glBegin(GL11.GL_QUADS);
                  GL11.glVertex2d(0.0D, (double)bottom);
                  GL11.glVertex2d(0.0D, (double)(bottom + splitHeight1));
                  GL11.glVertex2d((double)bounds.width, (double)(bottom + splitHeight1));
                  GL11.glVertex2d((double)bounds.width, (double)bottom);
                  GL11.glEnd();
                  break;
               }

               bottom += splitHeight1;
            }
         }
      }

      // Arrow box is fontHeight + 4 square and the triangle spans its middle third, apex up when
      // expanded and down when collapsed. With fontHeight 9, arrowSize is 13 and the triangle runs
      // from about 4.33 to 8.67 on both axes, shifted right by selectedWidth + 4.
      int arrowSize = this.fontProvider.getPlainFont().fontHeight + 4;
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.3F);
      GL11.glBegin(GL11.GL_TRIANGLES);
      if(dropdown.isExpanded()) {
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 2.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + 2.0D * (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
      } else {
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + 2.0D * (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 2.0D, 2.0D * (double)arrowSize / 3.0D);
      }

      GL11.glEnd();
      GL11.glLineWidth(1.0F);
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
      // When expanded, a line along the header's bottom edge, inset 2 pixels on each side,
      // separates the header from the list.
      if(dropdown.isExpanded()) {
         GL11.glBegin(GL11.GL_LINES);
         GL11.glVertex2d(2.0D, (double)bounds.height);
         GL11.glVertex2d((double)(bounds.width - 2), (double)bounds.height);
         GL11.glEnd();
      }

      GL11.glBegin(GL11.GL_LINES);
      // Vertical divider between the text area and the arrow area, inset 2 pixels at top and
      // bottom.
      GL11.glVertex2d((double)(selectedWidth + 4), 2.0D);
      GL11.glVertex2d((double)(selectedWidth + 4), (double)(bounds.height - 2));
      GL11.glEnd();
      // Opaque black outline of the same triangle, drawn over the translucent fill.
      GL11.glBegin(GL11.GL_LINE_LOOP);
      if(dropdown.isExpanded()) {
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 2.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + 2.0D * (double)arrowSize / 3.0D, 2.0D * (double)arrowSize / 3.0D);
      } else {
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + 2.0D * (double)arrowSize / 3.0D, (double)arrowSize / 3.0D);
         GL11.glVertex2d((double)selectedWidth + 4.0D + (double)arrowSize / 2.0D, 2.0D * (double)arrowSize / 3.0D);
      }

      GL11.glEnd();
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      String selectedText = dropdown.getSelectedText();
      // Selected text sits 2 pixels in from the left and is centered vertically in the header.
      this.fontProvider.getPlainFont().drawString(selectedText, 2, bounds.height / 2 - this.fontProvider.getPlainFont().fontHeight / 2, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
      if(dropdown.isExpanded()) {
         int textY = bounds.height + 2;
         String[] entries = dropdown.getOptions();

         for(int j = 0; j < entries.length; ++j) {
            if(j != dropdown.getSelectedIndex()) {
               this.fontProvider.getPlainFont().drawString(entries[j], 2, textY, RenderUtils.colorToInt(dropdown.getPrimaryColor()));
               textY += this.fontProvider.getPlainFont().fontHeight + 2;
            }
         }
      }

      // Undoes the blend and culling changes made at the start; texturing is left enabled.
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_BLEND);
      setRenderState(dropdown, true);
   }
}
