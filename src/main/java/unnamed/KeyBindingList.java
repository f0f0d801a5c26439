/*
 * A scrollable list of the modules in Client2.INSTANCE.renderer.getModules(), where each row shows
 * a module's name and its key name. Clicking a row selects it, and clicking the same row again
 * within 250 ms starts key binding on the owning screen. drawScreen first handles dragging, the
 * scrollbar and the wheel, then clamps scroll and draws the rows, the edge fades and the
 * scrollbar. getSize, getContentHeight, drawItem and getSelectedBinding all read the same module
 * list, so rows and the selection follow its current order and size.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class KeyBindingList extends ScrollableList {
   /**
    * The chosen row, which isSelected and getSelectedBinding use; it is separate from the
    * inherited selectedIndex that click timing uses.
    */
   private int selectedRow;
   private final KeyBindingScreen screen;

   public KeyBindingList(KeyBindingScreen screen) {
      // Passes a top of 4 + fontHeight, a bottom of height - 32 - fontHeight and a row height of 2
      // × fontHeight + 6. With fontHeight 9 that gives 13, height - 41 and 24.
      super(Minecraft.getInstance(), screen.width, screen.height, 4 + Minecraft.getInstance().fontRenderer.fontHeight, screen.height - 20 - 8 - 4 - Minecraft.getInstance().fontRenderer.fontHeight, Minecraft.getInstance().fontRenderer.fontHeight * 2 + 2 + 4);
      this.selectedRow = 0;
      this.screen = screen;
   }

   @Override
   protected void drawBackground() {
      this.screen.drawDefaultBackground();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The screen size is refreshed from the scaled resolution every frame, so later layout uses
      // the current window.
      ScaledResolution resolution = new ScaledResolution(Minecraft.getInstance().gameSettings, Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight);
      this.screen.width = resolution.getScaledWidth();
      this.screen.height = resolution.getScaledHeight();
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      int size = this.getSize();
      int scrollBarLeft = this.getScrollBarX();
      int scrollBarRight = scrollBarLeft + 6;

      // Input is handled only while the pointer is strictly inside the list bounds.
      if (mouseX > this.left && mouseX < this.right && mouseY > this.top && mouseY < this.bottom) {
         if (Mouse.isButtonDown(0) && this.isEnabled()) {
            // dragStartY: -1 means no press seen yet, -2 means a press that does not drag, and 0
            // or more is the y the drag last saw.
            if (this.dragStartY == -1.0F) {
               boolean startDrag = true;

               if (mouseY >= this.top && mouseY <= this.bottom) {
                  int slotLeft = this.width / 2 - this.getListWidth() / 2;
                  int slotRight = this.width / 2 + this.getListWidth() / 2;
                  // Turns the pointer into content space. With top 13, no header, scroll 30 and
                  // mouseY 60, this gives 60 - 13 + 30 - 4 = 73, which is row 73 / 24 = 3.
                  int relativeY = mouseY - this.top - this.headerHeight + (int) this.scrollAmount - 4;
                  int slotIndex = relativeY / this.slotHeight;

                  // relativeY >= 0 is checked because integer division rounds toward zero: -5 / 24
                  // would otherwise pick row 0.
                  if (mouseX >= slotLeft && mouseX <= slotRight && slotIndex >= 0 && relativeY >= 0 && slotIndex < size) {
                     boolean doubleClick = slotIndex == this.selectedIndex && Minecraft.getSystemTime() - this.lastClickTime < 250L;
                     // drawSlot serves here as the click handler: it sets selectedRow and may
                     // start key binding.
                     this.drawSlot(slotIndex, doubleClick, mouseX, mouseY);
                     this.selectedIndex = slotIndex;
                     this.lastClickTime = Minecraft.getSystemTime();
                  } else if (mouseX >= slotLeft && mouseX <= slotRight && relativeY < 0) {
                     this.headerClicked(mouseX - slotLeft, mouseY - this.top + (int) this.scrollAmount - 4);
                     startDrag = false;
                  }

                  // On the scrollbar, dragScale becomes -maxScroll divided by the free track. For
                  // a 200 px track, a 66 px thumb and maxScroll 400, that is about -2.99, so a 10
                  // px thumb move scrolls about 30 px.
                  if (mouseX >= scrollBarLeft && mouseX <= scrollBarRight) {
                     this.dragScale = -1.0F;
                     int maxScroll = this.getMaxScroll();

                     // maxScroll is the divisor below, so it is raised to 1 when the content fits.
                     if (maxScroll < 1) {
                        maxScroll = 1;
                     }

                     // The thumb is proportional to the visible fraction (track² / content
                     // height), clamped between 32 and the track minus 8.
                     int thumbHeight = (int) ((float) ((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight());

                     if (thumbHeight < 32) {
                        thumbHeight = 32;
                     }

                     if (thumbHeight > this.bottom - this.top - 8) {
                        thumbHeight = this.bottom - this.top - 8;
                     }

                     this.dragScale /= (float) (this.bottom - this.top - thumbHeight) / maxScroll;
                  } else {
                     // Away from the scrollbar, the content follows the pointer one to one.
                     this.dragScale = 1.0F;
                  }

                  if (startDrag) {
                     this.dragStartY = mouseY;
                  } else {
                     this.dragStartY = -2.0F;
                  }
               } else {
                  this.dragStartY = -2.0F;
               }
            } else if (this.dragStartY >= 0.0F) {
               // Scroll moves by the pointer delta since the last frame times dragScale; storing
               // mouseY makes the next delta relative to this frame.
               this.scrollAmount -= (mouseY - this.dragStartY) * this.dragScale;
               this.dragStartY = mouseY;
            }
         } else {
            // Drains the queued mouse events unless touchscreen mode is on. Each wheel event
            // scrolls half a row (12 px at a row height of 24), and the sign is flipped so
            // wheel-up scrolls up. Every event is also passed to the current screen, since
            // Mouse.next has taken it from the queue.
            while (!this.mc.gameSettings.touchscreen && Mouse.next()) {
               int wheel = Mouse.getEventDWheel();

               if (wheel != 0) {
                  if (wheel > 0) {
                     wheel = -1;
                  } else if (wheel < 0) {
                     wheel = 1;
                  }

                  this.scrollAmount += (float) (wheel * this.slotHeight / 2);
               }

               this.mc.currentScreen.handleMouseInput();
            }

            // Releasing the button resets the drag state, so the next press is treated as a fresh
            // click.
            this.dragStartY = -1.0F;
         }
      }

      // Scroll is clamped after input and before drawing, so rows and the thumb use a bounded
      // value.
      this.clampScroll();
      GL11.glDisable(GL11.GL_LIGHTING);
      GL11.glDisable(GL11.GL_FOG);
      Tessellator tessellator = Tessellator.instance;
      this.drawBackground();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float textureScale = 32.0F;
      // Rows are centred with a 2 px inset, and their start y moves up as scrollAmount grows.
      int slotX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
      int slotY = this.top + 4 - (int) this.scrollAmount;

      if (this.hasHeader) {
         this.drawHeaderContents(slotX, slotY, tessellator);
      }

      this.drawSlots(slotX, slotY, mouseX, mouseY);
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      GL11.glEnable(GL11.GL_BLEND);
      byte fadeHeight = 4;
      // These bands over the areas above top and below bottom are drawn after the rows, so they
      // cover rows scrolled out of view.
      this.drawGradientBackground(0, this.top, 255, 255);
      this.drawGradientBackground(this.bottom, this.height, 255, 255);
      MultiTexture.blendFuncSeparate(770, 771, 0, 1);
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      // A 4 px fade runs from full alpha at top to zero at top + 4; the next quad does the same
      // upward from bottom.
      tessellator.beginQuads();
      tessellator.setColorAlpha(0, 0);
      tessellator.addVertexWithTexCoord((double) this.left, (double) (this.top + fadeHeight), 0.0D, 0.0D, 1.0D);
      tessellator.addVertexWithTexCoord((double) this.right, (double) (this.top + fadeHeight), 0.0D, 1.0D, 1.0D);
      tessellator.setColorAlpha(0, 255);
      tessellator.addVertexWithTexCoord((double) this.right, (double) this.top, 0.0D, 1.0D, 0.0D);
      tessellator.addVertexWithTexCoord((double) this.left, (double) this.top, 0.0D, 0.0D, 0.0D);
      tessellator.flush();
      tessellator.beginQuads();
      tessellator.setColorAlpha(0, 255);
      tessellator.addVertexWithTexCoord((double) this.left, (double) this.bottom, 0.0D, 0.0D, 1.0D);
      tessellator.addVertexWithTexCoord((double) this.right, (double) this.bottom, 0.0D, 1.0D, 1.0D);
      tessellator.setColorAlpha(0, 0);
      tessellator.addVertexWithTexCoord((double) this.right, (double) (this.bottom - fadeHeight), 0.0D, 1.0D, 0.0D);
      tessellator.addVertexWithTexCoord((double) this.left, (double) (this.bottom - fadeHeight), 0.0D, 0.0D, 0.0D);
      tessellator.flush();
      int maxScroll = this.getMaxScroll();

      if (maxScroll > 0) {
         int thumbHeight = (int) (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();

         if (thumbHeight < 32) {
            thumbHeight = 32;
         }

         if (thumbHeight > this.bottom - this.top - 8) {
            thumbHeight = this.bottom - this.top - 8;
         }

         // The thumb sits at the scroll fraction of the free track. Scroll 200 of 400 on a 134 px
         // free track puts it 67 px below top.
         int thumbTop = (int) this.scrollAmount * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;

         if (thumbTop < this.top) {
            thumbTop = this.top;
         }

         // Three quads: the full track column, then the thumb in the second colour, then a quad
         // one pixel narrower and shorter in the third colour, leaving a strip of the second on
         // the right and bottom.
         tessellator.beginQuads();
         tessellator.setColorAlpha(0, 255);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) this.bottom, 0.0D, 0.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarRight, (double) this.bottom, 0.0D, 1.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarRight, (double) thumbTop, 0.0D, 1.0D, 0.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) thumbTop, 0.0D, 0.0D, 0.0D);
         tessellator.flush();
         tessellator.beginQuads();
         tessellator.setColorAlpha(8421504, 255);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) (thumbTop + thumbHeight), 0.0D, 0.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarRight, (double) (thumbTop + thumbHeight), 0.0D, 1.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarRight, (double) thumbTop, 0.0D, 1.0D, 0.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) thumbTop, 0.0D, 0.0D, 0.0D);
         tessellator.flush();
         tessellator.beginQuads();
         tessellator.setColorAlpha(12632256, 255);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) (thumbTop + thumbHeight - 1), 0.0D, 0.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) (scrollBarRight - 1), (double) (thumbTop + thumbHeight - 1), 0.0D, 1.0D, 1.0D);
         tessellator.addVertexWithTexCoord((double) (scrollBarRight - 1), (double) thumbTop, 0.0D, 1.0D, 0.0D);
         tessellator.addVertexWithTexCoord((double) scrollBarLeft, (double) thumbTop, 0.0D, 0.0D, 0.0D);
         tessellator.flush();
      }

      this.onRelease(mouseX, mouseY);
      // Turns back on, or off, the GL states changed above for the fades and the scrollbar.
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glShadeModel(GL11.GL_FLAT);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glDisable(GL11.GL_BLEND);
   }

   @Override
   protected void drawItem(int index, int x, int y, int rowHeight, Tessellator tessellator, int mouseX, int mouseY) {
      // Returns when there are no modules; otherwise index is taken to be within the list.
      if (Client2.INSTANCE.renderer.getModules().size() < 1) return;
      ToggleModule module = (ToggleModule) Client2.INSTANCE.renderer.getModules().get(index);
      Minecraft.getInstance().fontRenderer.drawString(module.getName(), x + 2, y + 1, -1);
      // The key name for the module's slot, with strings[1] replaced by strings[0], goes on the
      // row's second line at y + fontHeight + 2; the name goes at y + 1, both within the 2 ×
      // fontHeight + 6 row.
      Minecraft.getInstance().fontRenderer.drawString(Keyboard.getKeyName(module.getSlot()).replace(KeyBindingList.strings[1], KeyBindingList.strings[0]), x + 2, y + Minecraft.getInstance().fontRenderer.fontHeight + 2, -5592406);
   }

   @Override
   protected void drawHeader(int index, boolean doubleClick) {
      this.selectedRow = index;

      if (doubleClick) {
         this.screen.startKeyBinding(this.getSelectedBinding());
      }
   }

   @Override
   protected int getContentHeight() {
      // Row count times the same row height passed to the constructor; the two formulas need to
      // stay equal.
      return Client2.INSTANCE.renderer.getModules().size() * (Minecraft.getInstance().fontRenderer.fontHeight * 2 + 2 + 4);
   }

   public ToggleModule getSelectedBinding() {
      // Returns null when selectedRow is outside 0 to size - 1: with 3 modules, row 3 gives null,
      // and that null is what reaches startKeyBinding.
      return Client2.INSTANCE.renderer.getModules().size() >= this.selectedRow + 1 && this.selectedRow >= 0 ? (ToggleModule) Client2.INSTANCE.renderer.getModules().get(this.selectedRow) : null;
   }

   @Override
   protected int getSize() {
      return Client2.INSTANCE.renderer.getModules().size();
   }

   @Override
   protected boolean isSelected(int index) {
      return index == this.selectedRow;
   }

   @Override
   protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selectedRow = index;

      if (doubleClick) {
         this.screen.startKeyBinding(this.getSelectedBinding());
      }
   }

   /**
    * Both entries go through decode when the class loads; drawItem uses entry 1 as the text to
    * find and entry 0 as its replacement.
    */
   private static final String[] strings = { decode(""), decode("") };

   // Reverses the XOR obfuscation applied to the string constants.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for (int index = 0; index < chars.length; ++index) {
         int key;

         // The key cycles over five values by position, so positions 0 and 5 share a key. Because
         // XOR undoes itself, the same routine also reverses its own output.
         switch (index % 5) {
            case 0:
               key = 38;
               break;
            case 1:
               key = 11;
               break;
            case 2:
               key = 120;
               break;
            case 3:
               key = 127;
               break;
            default:
               key = 83;
               break;
         }

         chars[index] = (char) (chars[index] ^ key);
      }

      // intern returns the canonical pooled instance of the result.
      return new String(chars).intern();
   }
}
