/*
 * Draws a Slider as a bar whose filled part is proportional to its value, and lets the left mouse
 * button drag that value. A drag spans frames: render ends by recording through setDragging
 * whether the left button is down. handleClick marks the slider pressed only if that flag is set.
 * While the slider is pressed, each render maps the mouse x across the bar to a value and calls
 * notifyChanged. Releasing the button clears pressed on the next render. While another slider
 * under the same parent is pressed, this slider shows no hover highlight.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SliderRenderer4  extends ElementRenderer<Slider> {
   private final WidgetPanel fonts;

   SliderRenderer4(WidgetPanel fonts) {
      super(Slider.class);
      this.fonts = fonts;
      this.primaryColor = Color.WHITE;
      this.secondaryColor = new Color(128, 128, 128, 0);
   }

   @Override
   protected Dimension getPreferredSize(Slider element) {
      return new Dimension(this.fonts.getSmallFont().getStringWidth(element.getName()) + 16, 16);
   }

   @Override
   protected Rectangle[] getHitBoxes(Slider element) {
      return new Rectangle[]{new Rectangle(0, 0, element.getWidth(), element.getHeight())};
   }

   @Override
   protected void handleClick(Slider element, Point coord, int button) {
      if (button == 0 && element.isDragging()) {
         element.setPressed(true);
      }

   }

   @Override
   protected void render(Slider element) {
      this.setRenderState(element, false);
      // The element's width is reset to the parent width minus 4 every frame, but the drawing rect
      // uses the full parent width starting at x 0.
      element.setWidth(element.getParent().getWidth() - 4);
      Rectangle rect = element.getBounds();
      rect.width = element.getParent().getWidth();
      rect.x = 0;
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      // The filled length is the covered fraction of the range times the width; for example, value
      // 25 in the range 0..100 on a 200-pixel rect gives right = 50.
      double right = rect.width * ((element.getValue() - element.getMin()) / (element.getMax() - element.getMin()));
      // The bar fills the bottom 6 pixels of the element.
      double top = rect.height - 6;
      RenderUtils.setGlColor(element.getSecondaryColor());
      GL11.glColor4f(0.0F, 0.8F, 0.35F, 0.8F);
      GL11.glBegin(GL11.GL_QUADS);
      GL11.glVertex2d(0.0D, top);
      GL11.glVertex2d(right, top);
      GL11.glVertex2d(right, (double)rect.height);
      GL11.glVertex2d(0.0D, (double)rect.height);
      GL11.glEnd();
      Point mouse = RenderUtils.getScaledMousePoint();
      Widget w = element.getParent();
      boolean mouseEnabled = false;
      Widget[] children = element.getParent().getWidgets();
      int count = children.length;

      // another slider of the same parent is being dragged
      for(int index = 0; index < count; ++index) {
         Widget w1 = children[index];
         if (w1 instanceof Slider) {
            Slider e = (Slider)w1;
            if (e.isPressed() && e != element) {
               mouseEnabled = true;
            }
         }
      }

      // move the mouse point into this element's coordinate space
      while(w != null) {
         mouse.x -= w.getX();
         mouse.y -= w.getY();
         w = w.getParent();
      }

      element.setHovered(rect.contains(mouse));
      // The highlight shows when the slider is hovered and no other slider is pressed, or whenever
      // this one is pressed. It is brighter only when this slider is pressed and no other is.
      if (rect.contains(mouse) && !mouseEnabled || element.isPressed()) {
         GL11.glColor4f(1.0F, 1.0F, 1.0F, element.isPressed() && !mouseEnabled ? 0.15F : 0.11F);
         GL11.glBegin(GL11.GL_QUADS);
         GL11.glVertex2d(0.0D, top);
         GL11.glVertex2d(right, top);
         GL11.glVertex2d(right, (double)(rect.height - 1));
         GL11.glVertex2d(0.0D, (double)(rect.height - 1));
         GL11.glEnd();
      }

      GL11.glColor4f(0.4F, 0.4F, 0.4F, 0.8F);
      GL11.glBegin(GL11.GL_LINES);
      GL11.glVertex2d(0.0D, top);
      GL11.glVertex2d((double)rect.width, top);
      GL11.glEnd();
      GL11.glBegin(GL11.GL_LINES);
      GL11.glVertex2d(0.0D, (double)rect.height);
      GL11.glVertex2d((double)rect.width, (double)rect.height);
      GL11.glEnd();
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      // Pressed is cleared here once the button is up, before the value update below, so the frame
      // of the release changes nothing.
      if (!Mouse.isButtonDown(0)) {
         element.setPressed(false);
      }

      if (element.isPressed()) {
         // The mouse x is scaled from display pixels to GUI pixels, then made relative to the
         // parent's x and a 2-pixel inset. For example, display width 1920, scaled width 480 and
         // raw x 800 give 200, which becomes 148 with a parent x of 50.
         ScaledResolution resolution = new ScaledResolution(Minecraft.getInstance().gameSettings, Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight);
         int scale = resolution.getScaledWidth();
         int x = Mouse.getX() * scale / Minecraft.getInstance().displayWidth;
         Point unscaledMouse = new Point(x - 2 - element.getParent().getX(), Mouse.getY());
         double maxX = rect.getMaxX() - rect.getMinX();
         // The offset is divided by the rect width; for example, 148 / 200 = 0.74, which maps the
         // range 0..100 to a value of 74.
         double percent = (double)unscaledMouse.x / maxX;
         element.setValue((float)((double)element.getMin() + percent * (double)(element.getMax() - element.getMin())));
         element.notifyChanged();
      }

      // The label joins the name, a separator from the strings table, and the value's text with
      // one substring removed, and it is centred over the rect.
      String label = element.getName() + strings[1] + String.valueOf(element.getValue()).replace(strings[0], "");
      this.fonts.getSmallFont().drawString(label, rect.width / 2 - this.fonts.getSmallFont().getStringWidth(label) / 2 - 2, 1, -1436524448);
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glDisable(GL11.GL_BLEND);
      this.setRenderState(element, true);
      // This is recorded last so the next handleClick sees whether the button was down during this
      // frame.
      element.setDragging(Mouse.isButtonDown(0));
   }

   /**
    * The table is built once at class load, with each entry passing through decrypt.
    */
   private static final String[] strings = {decrypt(""), decrypt("")};

   // XORs every character with a repeating five-value key
   private static String decrypt(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 60;
               break;
            case 1:
               key = 62;
               break;
            case 2:
               key = 101;
               break;
            case 3:
               key = 100;
               break;
            default:
               key = 37;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
