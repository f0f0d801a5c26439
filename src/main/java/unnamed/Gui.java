/*
 * Immediate-mode 2D drawing helpers built on the shared Tessellator instance and OpenGL state.
 * They draw solid and gradient rectangles, one-pixel lines, text placed through a text renderer,
 * and textured quads taken from a fixed 256-pixel atlas, an Icon's UV bounds or a texture of given
 * size. Each quad is made with beginQuads, four vertices, then flush. The solid and gradient fills
 * switch texturing off and blending on, and set them back afterwards; the textured methods leave
 * GL state to the caller. Instance methods draw at zLevel depth, and the static ones at depth 0.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class Gui {
   protected void drawHorizontalLine(int startX, int endX, int y, int color) {
      // After the swap endX is at least startX, and the fill runs to endX + 1 so both ends are
      // included. For example, 5..2 becomes 2..5 and fills x from 2 up to 6 exclusive, four
      // pixels.
      if(endX < startX) {
         int temp = startX;
         startX = endX;
         endX = temp;
      }

      drawRect(startX, y, endX + 1, y + 1, color);
   }

   protected void drawVerticalLine(int x, int startY, int endY, int color) {
      // The span here is startY + 1 up to endY exclusive, so both end rows are left out. For
      // example, 2..6 fills rows 3 to 5.
      if(endY < startY) {
         int temp = startY;
         startY = endY;
         endY = temp;
      }

      drawRect(x, startY + 1, x + 1, endY, color);
   }

   public static void drawRect(int left, int top, int right, int bottom, int color) {
      // Ordering each pair gives a fixed vertex order whichever corners are passed; the filled
      // rectangle is the same either way.
      if(left < right) {
         int temp = left;
         left = right;
         right = temp;
      }

      if(top < bottom) {
         int temp = top;
         top = bottom;
         bottom = temp;
      }

      // color is packed as 0xAARRGGBB, and each byte is shifted down, masked with 255 (which also
      // strips sign bits) and scaled to 0..1. For example, 0x80FF0000 gives alpha 128/255, about
      // 0.50, red 1, and green and blue 0.
      float alpha = (float)(color >> 24 & 255) / 255.0F;
      float red = (float)(color >> 16 & 255) / 255.0F;
      float green = (float)(color >> 8 & 255) / 255.0F;
      float blue = (float)(color & 255) / 255.0F;
      Tessellator tessellator = Tessellator.instance;
      GL11.glEnable(GL11.GL_BLEND);
      // With texturing off the quad takes its flat color from glColor4f. In OpenGL terms 770 and
      // 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, and 1 and 0 are GL_ONE and GL_ZERO,
      // giving ordinary alpha blending.
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      MultiTexture.blendFuncSeparate(770, 771, 1, 0);
      GL11.glColor4f(red, green, blue, alpha);
      tessellator.beginQuads();
      tessellator.emitVertex((double)left, (double)bottom, 0.0D);
      tessellator.emitVertex((double)right, (double)bottom, 0.0D);
      tessellator.emitVertex((double)right, (double)top, 0.0D);
      tessellator.emitVertex((double)left, (double)top, 0.0D);
      tessellator.flush();
      // Leaves texturing on and blending off no matter what state was set before the call.
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_BLEND);
   }

   public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
      // Same channel unpacking as drawRect, once for each end color.
      float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
      float startRed = (float)(startColor >> 16 & 255) / 255.0F;
      float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
      float startBlue = (float)(startColor & 255) / 255.0F;
      float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
      float endRed = (float)(endColor >> 16 & 255) / 255.0F;
      float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
      float endBlue = (float)(endColor & 255) / 255.0F;
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      GL11.glEnable(GL11.GL_BLEND);
      // With the alpha test off, nearly transparent parts of the fade are still drawn. Smooth
      // shading blends the vertex colors across the quad.
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      MultiTexture.blendFuncSeparate(770, 771, 1, 0);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      Tessellator tessellator = Tessellator.instance;
      tessellator.beginQuads();
      // startColor goes on the two top vertices and endColor on the two bottom ones, so the fade
      // runs from top to bottom. Unlike drawRect there is no swap, so passing top below bottom
      // reverses it.
      tessellator.setColor(startRed, startGreen, startBlue, startAlpha);
      tessellator.emitVertex((double)right, (double)top, (double)this.zLevel);
      tessellator.emitVertex((double)left, (double)top, (double)this.zLevel);
      tessellator.setColor(endRed, endGreen, endBlue, endAlpha);
      tessellator.emitVertex((double)left, (double)bottom, (double)this.zLevel);
      tessellator.emitVertex((double)right, (double)bottom, (double)this.zLevel);
      tessellator.flush();
      GL11.glShadeModel(GL11.GL_FLAT);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
   }

   public void drawCenteredString(BaseTextRenderer renderer, String text, int x, int y, int color) {
      // Moves left by half the rendered width so x marks the text's centre; integer division
      // rounds down. For example, width 41 at x 100 starts at 80.
      renderer.drawString(text, x - renderer.getStringWidth(text) / 2, y, color);
   }

   public void drawString(BaseTextRenderer renderer, String text, int x, int y, int color) {
      renderer.drawString(text, x, y, color);
   }

   public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
      // 0.00390625 is 1/256, turning pixel coordinates in a 256-wide atlas into 0..1 UVs; for
      // example, u 128 becomes 0.5.
      float scaleU = 0.00390625F;
      float scaleV = 0.00390625F;
      Tessellator tessellator = Tessellator.instance;
      tessellator.beginQuads();
      // Vertices go bottom-left, bottom-right, top-right, top-left on screen, and v grows with y,
      // so the image is not flipped.
      tessellator.addVertexWithTexCoord((double)(x + 0), (double)(y + height), (double)this.zLevel, (double)((float)(u + 0) * scaleU), (double)((float)(v + height) * scaleV));
      tessellator.addVertexWithTexCoord((double)(x + width), (double)(y + height), (double)this.zLevel, (double)((float)(u + width) * scaleU), (double)((float)(v + height) * scaleV));
      tessellator.addVertexWithTexCoord((double)(x + width), (double)(y + 0), (double)this.zLevel, (double)((float)(u + width) * scaleU), (double)((float)(v + 0) * scaleV));
      tessellator.addVertexWithTexCoord((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)((float)(u + 0) * scaleU), (double)((float)(v + 0) * scaleV));
      tessellator.flush();
   }

   public void drawIcon(int x, int y, Icon icon, int width, int height) {
      Tessellator tessellator = Tessellator.instance;
      tessellator.beginQuads();
      // Uses the icon's own UV bounds, so the whole icon stretches over width by height whatever
      // its pixel size.
      tessellator.addVertexWithTexCoord((double)(x + 0), (double)(y + height), (double)this.zLevel, (double)icon.getMinU(), (double)icon.getMaxV());
      tessellator.addVertexWithTexCoord((double)(x + width), (double)(y + height), (double)this.zLevel, (double)icon.getMaxU(), (double)icon.getMaxV());
      tessellator.addVertexWithTexCoord((double)(x + width), (double)(y + 0), (double)this.zLevel, (double)icon.getMaxU(), (double)icon.getMinV());
      tessellator.addVertexWithTexCoord((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)icon.getMinU(), (double)icon.getMinV());
      tessellator.flush();
   }

   public static void drawTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
      // Divides by the given texture size instead of a fixed 256; for example, u 16 in a 64-wide
      // texture gives 0.25. A size of 0 makes the scale infinite.
      float scaleU = 1.0F / textureWidth;
      float scaleV = 1.0F / textureHeight;
      Tessellator tessellator = Tessellator.instance;
      tessellator.beginQuads();
      tessellator.addVertexWithTexCoord((double)x, (double)(y + height), 0.0D, (double)(u * scaleU), (double)((v + (float)height) * scaleV));
      tessellator.addVertexWithTexCoord((double)(x + width), (double)(y + height), 0.0D, (double)((u + (float)width) * scaleU), (double)((v + (float)height) * scaleV));
      tessellator.addVertexWithTexCoord((double)(x + width), (double)y, 0.0D, (double)((u + (float)width) * scaleU), (double)(v * scaleV));
      tessellator.addVertexWithTexCoord((double)x, (double)y, 0.0D, (double)(u * scaleU), (double)(v * scaleV));
      tessellator.flush();
   }

   /**
    * Depth used by the instance drawing methods; the static helpers ignore it and draw at 0.
    */
   protected float zLevel;
   public static final ResourceLocation TEXTURE_A;
   public static final ResourceLocation TEXTURE_B;
   public static final ResourceLocation TEXTURE_C;
   private static final String[] strings;

   static {
      // XOR-decodes the obfuscated string constants one after another.
      String[] decoded = new String[3];
      int slot = 0;
      String encoded = "";
      int next = -1;

      outer:
      while(true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int index = 0;
         int mode;
         if(length == 1) {
            mode = 0;
         } else {
            mode = 1;
         }

         while(true) {
            if(mode == 0) {
               int key;
               switch(index % 5) {
               case 0:
                  key = 73;
                  break;
               case 1:
                  key = 123;
                  break;
               case 2:
                  key = 121;
                  break;
               case 3:
                  key = 53;
                  break;
               default:
                  key = 29;
               }

               chars[index] = (char)(chars[index] ^ key);
               ++index;
               mode = 1;
            } else {
               if(length <= index) {
                  String value = (new String(chars)).intern();
                  // Default and cases 0 and 1 fill slots 0, 1 and 2. The three ResourceLocations
                  // are created only in case 1, once every entry they read exists.
                  switch(current) {
                  case 0:
                     decoded[slot] = value;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     decoded[slot] = value;
                     strings = decoded;
                     TEXTURE_A = new ResourceLocation(strings[1]);
                     TEXTURE_B = new ResourceLocation(strings[2]);
                     TEXTURE_C = new ResourceLocation(strings[0]);
                     break outer;
                  default:
                     decoded[slot] = value;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
                  }
               }

               mode = 0;
            }
         }
      }
   }
}
