/*
 * Draws the container screen and, when the player has active potion effects, a column of effect
 * panels to the left of it. initialize checks the effect collection once, sets hasEffects and
 * moves guiLeft right to make room. drawScreen draws the normal screen first and then the column
 * when the flag is set. drawEffects reads the effects again on every frame. Each panel shows a
 * background, an optional icon, the translated name with a level suffix taken from the string
 * table, and a duration line.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public abstract class ActiveEffectsScreen extends GuiContainerBase {
   /**
    * Set only by initialize and never cleared here, so the column keeps being drawn after effects
    * expire; drawEffects then returns early on an empty collection.
    */
   private boolean hasEffects;
   private static final String[] strings;

   public ActiveEffectsScreen(Container2 container) {
      super(container);
   }

   @Override
   public void initialize() {
      super.initialize();
      if (!this.minecraft.player.getActivePotionEffects().isEmpty()) {
         // Centres a block xSize + 200 wide and then shifts it 160 right. For example, width 400
         // and xSize 176 give 160 + (400 - 176 - 200) / 2 = 172.
         this.guiLeft = 160 + (this.width - this.xSize - 200) / 2;
         this.hasEffects = true;
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      if (this.hasEffects) {
         this.drawEffects();
      }

   }

   private void drawEffects() {
      // Panels are 140 wide and start 124 left of the container, so each one reaches 16 px into
      // it.
      int x = this.guiLeft - 124;
      int y = this.guiTop;
      Collection effects = this.minecraft.player.getActivePotionEffects();
      if (!effects.isEmpty()) {
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glDisable(GL11.GL_LIGHTING);
         // Default step of 33 fits a 32 px panel plus a 1 px gap, for up to five effects.
         int spacing = 33;
         if (effects.size() > 5) {
            // With more than five effects the tops are squeezed so the last one lands 132 px below
            // the first. For seven effects 132 / 6 = 22, so the panels overlap. The divisor is at
            // least 5 here, never zero.
            spacing = 132 / (effects.size() - 1);
         }

         // Iterates a fresh getActivePotionEffects() rather than the effects variable, and
         // advances y by spacing after each panel.
         for(Iterator iterator = this.minecraft.player.getActivePotionEffects().iterator(); iterator.hasNext(); y += spacing) {
            // Each element is used as an ItemStack: getType indexes Potion.REGISTRY, and getDamage
            // picks the level suffix.
            ItemStack effect = (ItemStack)iterator.next();
            Potion type = Potion.REGISTRY[effect.getType()];
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(INVENTORY_TEXTURE);
            // The texture is rebound on every pass because the icon below is drawn from the same
            // sheet after it.
            this.drawTexturedModalRect(x, y, 0, 166, 140, 32);
            if (type.hasIcon()) {
               int iconIndex = type.getIconIndex();
               // Icons sit eight per row in 18 px cells starting at v = 198. For example, index 10
               // maps to u = 2 * 18 = 36 and v = 198 + 18 = 216.
               this.drawTexturedModalRect(x + 6, y + 7, 0 + iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
            }

            String name = Translator.translate(type.getName());
            // Damage 1, 2 and 3 append strings[2], strings[0] and strings[1] in that order; any
            // other value adds no suffix.
            if (effect.getDamage() == 1) {
               name = name + strings[2];
            } else if (effect.getDamage() == 2) {
               name = name + strings[0];
            } else if (effect.getDamage() == 3) {
               name = name + strings[1];
            }

            // Text starts 28 px into the panel, just right of the icon, which spans x + 6 to x +
            // 24.
            this.fontRenderer.drawString(name, x + 10 + 18, y + 6, 16777215);
            String duration = Potion.getDisplayName(effect);
            this.fontRenderer.drawString(duration, x + 10 + 18, y + 6 + 10, 8355711);
         }

      }
   }

   // Decodes the XOR-obfuscated string table.
   static {
      // Fills the three-entry table one slot per pass of the decode loop. Step -1 writes slot 0,
      // step 0 writes slot 1, and step 1 writes slot 2 and then publishes the table as strings.
      String[] table = new String[3];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      int step = -1;

      decode:
      while(true) {
         int currentStep = step;
         char[] buffer = encoded.toCharArray();
         int length = buffer.length;
         int position = 0;
         int end = length;
         int phase;
         // Only a one-character buffer goes through the phase-0 character transform. Longer or
         // empty buffers go straight to the end check, where position 0 already reaches an empty
         // buffer's end.
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while(true) {
            if (phase == 0) {
               char[] chunk = buffer;
               int offset = position;

               while(true) {
                  char current = chunk[offset];
                  int key;
                  // The key cycles through five fixed values by position % 5 and repeats every
                  // five characters.
                  switch(position % 5) {
                  case 0:
                     key = 46;
                     break;
                  case 1:
                     key = 57;
                     break;
                  case 2:
                     key = 63;
                     break;
                  case 3:
                     key = 23;
                     break;
                  default:
                     key = 16;
                  }

                  chunk[offset] = (char)(current ^ key);
                  ++position;
                  if (end != 0) {
                     break;
                  }

                  chunk = buffer;
                  offset = end;
               }

               phase = 1;
               continue;
            }

            if (end <= position) {
               // The interned result goes into the current slot; currentStep decides which slot
               // and encoded string come next.
               String value = (new String(buffer)).intern();
               switch(currentStep) {
               case 0:
                  target[slot] = value;
                  target = table;
                  slot = 2;
                  encoded = "";
                  step = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  strings = table;
                  break decode;
               default:
                  target[slot] = value;
                  target = table;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            phase = 0;
         }
      }
   }
}
