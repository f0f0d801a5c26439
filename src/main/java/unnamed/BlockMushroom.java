/*
 * A plant-type block with a cap icon on top, dirt's icon underneath and a side icon that becomes a
 * stem icon under certain neighbours. On server-side random ticks it either turns into dirt when
 * the space above is dark and opaque, or tries to spread onto nearby plain dirt when that space is
 * bright. registerIcons fills the three icon fields that both getIcon overloads read. The static
 * block fills the string table used for icon names and the particle type, and breaking the block
 * yields dirt's drop.
 */
package unnamed;

import java.util.Random;

public class BlockMushroom extends Block {
   protected BlockMushroom() {
      super(BlockMaterial.PLANT_TYPE);
      this.setTickRandomly(true);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public Icon getIcon(int side, int metadata) {
      // Item form has no neighbour to inspect, so sides other than 0 and 1 always get blockIcon
      // here, never stemIcon.
      return side == 1?this.capIcon:(side == 0?Blocks.DIRT.getIcon(side):this.blockIcon);
   }

   @Override
   public Icon getIcon(BlockAccess access, int x, int y, int z, int side) {
      if(side == 1) {
         return this.capIcon;
      } else if(side == 0) {
         return Blocks.DIRT.getIcon(side);
      } else {
         // Only sides 2 to 5 reach here, and the material of the block directly above picks the
         // texture: for example, a PORTAL_TYPE or SPONGE_TYPE block above gives stemIcon, and
         // anything else gives blockIcon.
         BlockMaterial above = access.getBlockState(x, y + 1, z).getMaterial();
         return above != BlockMaterial.PORTAL_TYPE && above != BlockMaterial.SPONGE_TYPE?this.blockIcon:this.stemIcon;
      }
   }

   @Override
   public void registerIcons(IconRegister register) {
      // The cap and side icons are the block's icon name followed by a table entry as suffix,
      // while the stem icon name is a table entry on its own.
      this.blockIcon = register.registerIcon((new StringBuilder(String.valueOf(this.getIconName()))).append(strings[2]).toString());
      this.capIcon = register.registerIcon((new StringBuilder(String.valueOf(this.getIconName()))).append(strings[1]).toString());
      this.stemIcon = register.registerIcon(strings[0]);
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      if(!world.isRemote) {
         // The decay test is checked first and wins. For example, light 3 above with opacity 3
         // turns this block to dirt, while light 3 with opacity 2 matches neither branch because 3
         // is below 9, so nothing happens.
         if(world.getLightValue(x, y + 1, z) < 4 && world.getBlock(x, y + 1, z).getLightOpacity() > 2) {
            world.setBlock(x, y, z, Blocks.DIRT);
         } else if(world.getLightValue(x, y + 1, z) >= 9) {
            // Four tries per tick. Each target is within plus or minus 1 on x and z and from 3
            // below to 1 above on y, since nextInt(5) - 3 ranges from -3 to 1.
            for(int attempt = 0; attempt < 4; ++attempt) {
               int targetX = x + random.nextInt(3) - 1;
               int targetY = y + random.nextInt(5) - 3;
               int targetZ = z + random.nextInt(3) - 1;
               Block above = world.getBlock(targetX, targetY + 1, targetZ);
               // The target must be dirt with metadata 0, and its space above must meet the exact
               // negation of the decay test (light at least 4, opacity at most 2), so a newly
               // spread block does not meet the decay condition at that moment.
               if(world.getBlock(targetX, targetY, targetZ) == Blocks.DIRT && world.getBlockMetadata(targetX, targetY, targetZ) == 0 && world.getLightValue(targetX, targetY + 1, targetZ) >= 4 && above.getLightOpacity() <= 2) {
                  world.setBlock(targetX, targetY, targetZ, this);
               }
            }
         }
      }

   }

   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random) {
      super.randomDisplayTick(world, x, y, z, random);
      // Roughly one call in ten adds a particle at a random x and z inside the block, 1.1 above
      // its base.
      if(random.nextInt(10) == 0) {
         world.spawnParticle(strings[3], (double)((float)x + random.nextFloat()), (double)((float)y + 1.1F), (double)((float)z + random.nextFloat()), 0.0D, 0.0D, 0.0D);
      }

   }

   @Override
   public Item2 getItemDropped(int metadata, Random random, int fortune) {
      return Blocks.DIRT.getItemDropped(0, random, fortune);
   }

   private Icon capIcon;
   private Icon stemIcon;
   /**
    * Indices 0 to 3 are read by registerIcons and randomDisplayTick. The static block assigns the
    * array only once all four entries are set.
    */
   private static final String[] strings;

   static {
      // XOR-decodes the obfuscated string constants one after another.
      String[] decoded = new String[4];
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
         // Mode 0 transforms the character at index and mode 1 checks for the end first. A
         // one-character input starts by transforming, longer ones start with the check, and
         // either way each character is transformed exactly once before the string is stored.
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
                  key = 15;
                  break;
               case 1:
                  key = 8;
                  break;
               case 2:
                  key = 55;
                  break;
               case 3:
                  key = 102;
                  break;
               default:
                  key = 79;
               }

               chars[index] = (char)(chars[index] ^ key);
               ++index;
               mode = 1;
            } else {
               if(length <= index) {
                  String value = (new String(chars)).intern();
                  // The previous value of next picks the slot, so slots fill in order 0, 1, 2, 3:
                  // the first pass (current -1) hits default, then cases 0, 1 and 2. strings is
                  // published only after slot 3.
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
                     strings = decoded;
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
