/*
 * A firework crafting recipe. matches counts each ingredient type in the grid, rejects any item
 * outside the recognised set, and then picks one of three outputs: a rocket, a new charge, or an
 * existing charge given new colours. The chosen output is kept in the result field, so assemble
 * and getRecipeOutput are only meaningful after a matches call that returned true. The NBT keys
 * come from the decoded string table.
 */
package unnamed;

import java.util.ArrayList;

public class ItemPatternRecipe implements Recipe {
   /**
    * Output chosen by the last matches call. It is cleared at the start of every call.
    */
   private ItemStack2 result;
   private static final String[] stringTable;

   @Override
   public boolean matches(Inventory3 inventory, World world) {
      this.result = null;
      int chargeCount = 0;
      int flagCount = 0;
      int shapeCount = 0;
      int colorCount = 0;
      int mainCount = 0;
      int baseCount = 0;

      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack2 stack = inventory.getStackInSlot(slot);
         if(stack != null) {
            // Each recognised item adds to one category: gunpowder is main, paper is base, dye is
            // colour, glowstone and diamond are flags, fire charge, feather, gold nugget and skull
            // are shapes. Any other item rejects the grid.
            if(stack.getType() == Items.gunpowder) {
               ++mainCount;
            } else if(stack.getType() == Items.fireworkCharge) {
               ++chargeCount;
            } else if(stack.getType() == Items.DYE) {
               ++colorCount;
            } else if(stack.getType() == Items.paper) {
               ++baseCount;
            } else if(stack.getType() == Items.glowstoneDust) {
               ++flagCount;
            } else if(stack.getType() == Items.diamond) {
               ++flagCount;
            } else if(stack.getType() == Items.fireCharge) {
               ++shapeCount;
            } else if(stack.getType() == Items.feather) {
               ++shapeCount;
            } else if(stack.getType() == Items.goldNugget) {
               ++shapeCount;
            } else {
               if(stack.getType() != Items.SKULL) {
                  return false;
               }

               ++shapeCount;
            }
         }
      }

      // Counts every modifier item (flags, colours and shapes). Zero is required for a rocket, and
      // it must equal the colour count for a recolour.
      int extraCount = flagCount + (colorCount + shapeCount);
      // Any grid with more than three main items or more than one base matches nothing.
      if(mainCount <= 3 && baseCount <= 1) {
         CompoundTag rootTag;
         // rocket: main ingredients and one base, optionally with charges
         if(mainCount >= 1 && baseCount == 1 && extraCount == 0) {
            this.result = new ItemStack2(Items.fireworks);
            // A rocket with no charges gets no tag at all.
            if(chargeCount > 0) {
               rootTag = new CompoundTag();
               CompoundTag rocketTag = new CompoundTag();
               ListTag chargeList = new ListTag();

               for(int slot = 0; slot < inventory.getSize(); ++slot) {
                  ItemStack2 stack = inventory.getStackInSlot(slot);
                  // Only charges whose NBT has a compound (tag type 10) under the charge key are
                  // copied into the list. Charges without that tag still count toward the rocket
                  // recipe.
                  if(stack != null && stack.getType() == Items.fireworkCharge && stack.hasNbt() && stack.getNbt().hasKeyOfType(stringTable[2], 10)) {
                     chargeList.appendTag(stack.getNbt().getCompound(stringTable[2]));
                  }
               }

               rocketTag.setTag(stringTable[1], chargeList);
               // Stores the main-ingredient count as a byte. Example: two gunpowder, one paper and
               // one charge give a rocket whose list holds one charge and whose byte is 2.
               rocketTag.setByte(stringTable[8], (byte)mainCount);
               rootTag.setTag(stringTable[7], rocketTag);
               this.result.setTag(rootTag);
            }

            return true;
         }

         // new charge: one main ingredient, colors and modifiers
         if(mainCount == 1 && baseCount == 0 && chargeCount == 0 && colorCount > 0 && shapeCount <= 1) {
            this.result = new ItemStack2(Items.fireworkCharge);
            rootTag = new CompoundTag();
            CompoundTag chargeTag = new CompoundTag();
            int shape = 0;
            ArrayList colors = new ArrayList();

            for(int slot = 0; slot < inventory.getSize(); ++slot) {
               ItemStack2 stack = inventory.getStackInSlot(slot);
               if(stack != null) {
                  if(stack.getType() == Items.DYE) {
                     // Each dye damage value is used as an index into ItemIdMap.valuesByDamage, so
                     // it must be within that array's bounds. Colours are kept in slot order.
                     colors.add(Integer.valueOf(ItemIdMap.valuesByDamage[stack.getDamageValue()]));
                  } else if(stack.getType() == Items.glowstoneDust) {
                     // Flags are booleans, so a second glowstone or diamond has no further effect.
                     chargeTag.setBoolean(stringTable[6], true);
                  } else if(stack.getType() == Items.diamond) {
                     chargeTag.setBoolean(stringTable[0], true);
                  } else if(stack.getType() == Items.fireCharge) {
                     // Shape codes: 0 with no shape item, 1 for fire charge, 4 for feather, 2 for
                     // gold nugget and 3 for skull.
                     shape = 1;
                  } else if(stack.getType() == Items.feather) {
                     shape = 4;
                  } else if(stack.getType() == Items.goldNugget) {
                     shape = 2;
                  } else if(stack.getType() == Items.SKULL) {
                     shape = 3;
                  }
               }
            }

            int[] colorArray = new int[colors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = ((Integer)colors.get(i)).intValue();
            }

            chargeTag.setIntArray(stringTable[4], colorArray);
            chargeTag.setByte(stringTable[3], (byte)shape);
            rootTag.setTag(stringTable[2], chargeTag);
            this.result.setTag(rootTag);
            return true;
         } else if(mainCount == 0 && baseCount == 0 && chargeCount == 1 && colorCount > 0 && colorCount == extraCount) {
            // recolor an existing charge
            ArrayList colors = new ArrayList();

            for(int slot = 0; slot < inventory.getSize(); ++slot) {
               ItemStack2 stack = inventory.getStackInSlot(slot);
               if(stack != null) {
                  if(stack.getType() == Items.DYE) {
                     colors.add(Integer.valueOf(ItemIdMap.valuesByDamage[stack.getDamageValue()]));
                  } else if(stack.getType() == Items.fireworkCharge) {
                     this.result = stack.copy();
                     // Starts from a copy of the charge, reduced to a stack size of one.
                     this.result.stackSize = 1;
                  }
               }
            }

            int[] colorArray = new int[colors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = ((Integer)colors.get(i)).intValue();
            }

            // Fails if the charge has no NBT or no compound comes back for the charge key.
            if(this.result != null && this.result.hasNbt()) {
               CompoundTag chargeTag = this.result.getNbt().getCompound(stringTable[2]);
               if(chargeTag == null) {
                  return false;
               }

               // Writes the new colours under table entry 5, a different key from the entry 4 that
               // a new charge uses for its colours.
               chargeTag.setIntArray(stringTable[5], colorArray);
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public ItemStack2 assemble(Inventory3 inventory) {
      // Copies the stored result so the caller can change its stack. If matches has not set a
      // result, this throws NullPointerException.
      return this.result.copy();
   }

   @Override
   public int getRecipeSize() {
      return 10;
   }

   @Override
   public ItemStack2 getRecipeOutput() {
      return this.result;
   }

   static {
      // decodes the XOR-encoded string table
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", ""};
      String[] table = new String[9];

      // Each of the nine entries is decoded with the same key, which cycles every five characters,
      // and then interned.
      for(int entry = 0; entry < encoded.length; ++entry) {
         char[] chars = encoded[entry].toCharArray();
         int index = 0;

         if (chars.length > 0) do {
            int key;
            switch(index % 5) {
            case 0:
               key = 64;
               break;
            case 1:
               key = 49;
               break;
            case 2:
               key = 95;
               break;
            case 3:
               key = 61;
               break;
            default:
               key = 53;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
         } while(index < chars.length);

         table[entry] = (new String(chars)).intern();
      }

      stringTable = table;
   }
}
