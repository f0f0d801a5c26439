package unnamed;

import java.util.ArrayList;

public class ItemPatternRecipe implements Recipe {
   private ItemStack2 result;
   private static final String[] stringTable;

   @Override
   public boolean buildRecipe(Inventory3 inventory, World world) {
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
            if(stack.getType() == Items.MAIN_INGREDIENT) {
               ++mainCount;
            } else if(stack.getType() == Items.CHARGE) {
               ++chargeCount;
            } else if(stack.getType() == Items.COLOR_ITEM) {
               ++colorCount;
            } else if(stack.getType() == Items.ROCKET_BASE) {
               ++baseCount;
            } else if(stack.getType() == Items.FLAG_MODIFIER) {
               ++flagCount;
            } else if(stack.getType() == Items.SECOND_FLAG_MODIFIER) {
               ++flagCount;
            } else if(stack.getType() == Items.SHAPE_MODIFIER_1) {
               ++shapeCount;
            } else if(stack.getType() == Items.SHAPE_MODIFIER_4) {
               ++shapeCount;
            } else if(stack.getType() == Items.SHAPE_MODIFIER_2) {
               ++shapeCount;
            } else {
               if(stack.getType() != Items.SHAPE_MODIFIER_3) {
                  return false;
               }

               ++shapeCount;
            }
         }
      }

      int extraCount = flagCount + (colorCount + shapeCount);
      if(mainCount <= 3 && baseCount <= 1) {
         CompoundTag rootTag;
         // rocket: main ingredients and one base, optionally with charges
         if(mainCount >= 1 && baseCount == 1 && extraCount == 0) {
            this.result = new ItemStack2(Items.ROCKET);
            if(chargeCount > 0) {
               rootTag = new CompoundTag();
               CompoundTag rocketTag = new CompoundTag();
               ListTag chargeList = new ListTag();

               for(int slot = 0; slot < inventory.getSize(); ++slot) {
                  ItemStack2 stack = inventory.getStackInSlot(slot);
                  if(stack != null && stack.getType() == Items.CHARGE && stack.hasNbt() && stack.getNbt().hasKeyOfType(stringTable[2], 10)) {
                     chargeList.add(stack.getNbt().getCompound(stringTable[2]));
                  }
               }

               rocketTag.putTag(stringTable[1], chargeList);
               rocketTag.putByte(stringTable[8], (byte)mainCount);
               rootTag.putTag(stringTable[7], rocketTag);
               this.result.setTag(rootTag);
            }

            return true;
         }

         // new charge: one main ingredient, colors and modifiers
         if(mainCount == 1 && baseCount == 0 && chargeCount == 0 && colorCount > 0 && shapeCount <= 1) {
            this.result = new ItemStack2(Items.CHARGE);
            rootTag = new CompoundTag();
            CompoundTag chargeTag = new CompoundTag();
            int shape = 0;
            ArrayList colors = new ArrayList();

            for(int slot = 0; slot < inventory.getSize(); ++slot) {
               ItemStack2 stack = inventory.getStackInSlot(slot);
               if(stack != null) {
                  if(stack.getType() == Items.COLOR_ITEM) {
                     colors.add(Integer.valueOf(ItemIdMap.valuesByDamage[stack.getDamageValue()]));
                  } else if(stack.getType() == Items.FLAG_MODIFIER) {
                     chargeTag.putBoolean(stringTable[6], true);
                  } else if(stack.getType() == Items.SECOND_FLAG_MODIFIER) {
                     chargeTag.putBoolean(stringTable[0], true);
                  } else if(stack.getType() == Items.SHAPE_MODIFIER_1) {
                     shape = 1;
                  } else if(stack.getType() == Items.SHAPE_MODIFIER_4) {
                     shape = 4;
                  } else if(stack.getType() == Items.SHAPE_MODIFIER_2) {
                     shape = 2;
                  } else if(stack.getType() == Items.SHAPE_MODIFIER_3) {
                     shape = 3;
                  }
               }
            }

            int[] colorArray = new int[colors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = ((Integer)colors.get(i)).intValue();
            }

            chargeTag.putIntArray(stringTable[4], colorArray);
            chargeTag.putByte(stringTable[3], (byte)shape);
            rootTag.putTag(stringTable[2], chargeTag);
            this.result.setTag(rootTag);
            return true;
         } else if(mainCount == 0 && baseCount == 0 && chargeCount == 1 && colorCount > 0 && colorCount == extraCount) {
            // recolor an existing charge
            ArrayList colors = new ArrayList();

            for(int slot = 0; slot < inventory.getSize(); ++slot) {
               ItemStack2 stack = inventory.getStackInSlot(slot);
               if(stack != null) {
                  if(stack.getType() == Items.COLOR_ITEM) {
                     colors.add(Integer.valueOf(ItemIdMap.valuesByDamage[stack.getDamageValue()]));
                  } else if(stack.getType() == Items.CHARGE) {
                     this.result = stack.copy();
                     this.result.stackSize = 1;
                  }
               }
            }

            int[] colorArray = new int[colors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = ((Integer)colors.get(i)).intValue();
            }

            if(this.result != null && this.result.hasNbt()) {
               CompoundTag chargeTag = this.result.getNbt().getCompound(stringTable[2]);
               if(chargeTag == null) {
                  return false;
               }

               chargeTag.putIntArray(stringTable[5], colorArray);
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
   public ItemStack2 createResult(Inventory3 inventory) {
      return this.result.copy();
   }

   @Override
   public int getMaxCount() {
      return 10;
   }

   @Override
   public ItemStack2 getResult() {
      return this.result;
   }

   static {
      // decodes the XOR-encoded string table
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", ""};
      String[] table = new String[9];

      for(int entry = 0; entry < encoded.length; ++entry) {
         char[] chars = encoded[entry].toCharArray();
         int index = 0;

         do {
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
