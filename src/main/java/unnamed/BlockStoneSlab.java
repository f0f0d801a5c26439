/*
 * A slab block that borrows its look and drops from the plank and wooden-slab blocks: getIcon
 * draws plank textures chosen by the low three metadata bits, breaking it yields the wooden-slab
 * item, and registerIcons registers nothing of its own. The isDouble flag and ICE_TYPE material go
 * to BaseSlabBlock. SLAB_NAMES, filled by the static block, sets both how many subtypes the
 * creative tab lists and the per-metadata name suffix.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockStoneSlab extends BaseSlabBlock {
   public BlockStoneSlab(boolean isDouble) {
      super(isDouble, BlockMaterial.ICE_TYPE);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public Icon getIcon(int side, int metadata) {
      // & 7 keeps bits 0 to 2 as the plank type and drops higher bits; for example, metadata 11
      // shows plank type 3.
      return Blocks.planks.getIcon(side, metadata & 7);
   }

   @Override
   public Item2 getItemDropped(int metadata, Random random, int fortune) {
      return Item2.fromBlock(Blocks.woodenSlab);
   }

   @Override
   protected ItemStack2 createStackedBlock(int metadata) {
      // Gives a stack of two wooden slabs with the same masked type; for example, metadata 9 gives
      // two slabs of type 1.
      return new ItemStack2(Item2.fromBlock(Blocks.woodenSlab), 2, metadata & 7);
   }

   @Override
   public String getSlabName(int metadata) {
      // SLAB_NAMES has six entries, so any value outside 0 to 5, such as 7 or -1, falls back to
      // entry 0 instead of throwing.
      if(metadata < 0 || metadata >= SLAB_NAMES.length) {
         metadata = 0;
      }

      return (new StringBuilder(String.valueOf(super.getUnlocalizedName()))).append("").append(SLAB_NAMES[metadata]).toString();
   }

   @Override
   public void getSubItems(Item2 item, CreativeTabs tab, List list) {
      // The double-slab item gets no creative entries. Any other item gets one stack per
      // SLAB_NAMES entry, with metadata 0 through 5.
      if(item != Item2.fromBlock(Blocks.doubleWoodenSlab)) {
         for(int type = 0; type < SLAB_NAMES.length; ++type) {
            list.add(new ItemStack2(item, 1, type));
         }
      }

   }

   /**
    * Nothing is registered because getIcon draws every face from the plank block.
    */
   @Override
   public void registerIcons(IconRegister register) {
   }

   /**
    * All six slots are set by the static block before SLAB_NAMES is assigned, so readers never see
    * a partial array.
    */
   public static final String[] SLAB_NAMES;

   static {
      // XOR-decodes the obfuscated string constants one after another.
      String[] decoded = new String[6];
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
         // A one-character input starts in the transforming mode, and longer ones start with the
         // end check. In both cases each character is XORed once with a key that cycles over five
         // values by index % 5.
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
                  key = 120;
                  break;
               case 1:
                  key = 30;
                  break;
               case 2:
                  key = 87;
                  break;
               case 3:
                  key = 2;
                  break;
               default:
                  key = 83;
               }

               chars[index] = (char)(chars[index] ^ key);
               ++index;
               mode = 1;
            } else {
               if(length <= index) {
                  String value = (new String(chars)).intern();
                  // Slots fill in order 0 to 5: default handles the first pass (current -1), then
                  // cases 0 to 4. SLAB_NAMES is assigned only after the last slot.
                  switch(current) {
                  case 0:
                     decoded[slot] = value;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     decoded[slot] = value;
                     slot = 3;
                     encoded = "";
                     next = 2;
                     continue outer;
                  case 2:
                     decoded[slot] = value;
                     slot = 4;
                     encoded = "";
                     next = 3;
                     continue outer;
                  case 3:
                     decoded[slot] = value;
                     slot = 5;
                     encoded = "";
                     next = 4;
                     continue outer;
                  case 4:
                     decoded[slot] = value;
                     SLAB_NAMES = decoded;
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
