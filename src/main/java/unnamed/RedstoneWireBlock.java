/*
 * A block with powered and unpowered forms whose metadata keeps its low two bits on rotate, while
 * bits 2 and 3 hold a four-step setting. rotate advances the setting, getPowerOutput turns it into
 * an output through powerLevels, and randomDisplayTick places particles along the facing
 * direction, sometimes at a setting-dependent offset. The drop and pick item are the redstone
 * item. The static block builds the particle name and both lookup tables.
 */
package unnamed;

import java.util.Random;

public class RedstoneWireBlock extends BaseRedstoneBlock {
   public static final double[] offsets;

   protected RedstoneWireBlock(boolean powered) {
      super(powered);
   }

   @Override
   public boolean rotate(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
      int metadata = world.getBlockMetadata(x, y, z);
      // Takes bits 2 and 3, adds one and wraps with & 3. For example, metadata 14 has setting 3,
      // which becomes 4 and wraps to 0, so the new metadata is 2; the low two bits are kept.
      int setting = (metadata & 12) >> 2;
      ++setting;
      setting = (setting & 3) << 2;
      world.setBlockMetadataWithNotify(x, y, z, metadata & 3 | setting, 3);
      return true;
   }

   @Override
   protected int getPowerOutput(int metadata) {
      // Settings 0 to 3 map through powerLevels {1, 2, 3, 4} and are doubled, giving outputs 2, 4,
      // 6 or 8.
      return powerLevels[(metadata & 12) >> 2] * 2;
   }

   @Override
   protected BaseRedstoneBlock getWireBlock() {
      return Blocks.redstoneTorchOn;
   }

   @Override
   protected BaseRedstoneBlock getCrossBlock() {
      return Blocks.redstoneTorchOff;
   }

   @Override
   public Item2 getItemDropped(int metadata, Random random, int fortune) {
      return Items.redstone;
   }

   @Override
   public Item2 getPickItem(World world, int x, int y, int z) {
      return Items.redstone;
   }

   @Override
   public int getTickRate() {
      return 15;
   }

   @Override
   public boolean isPoweredAt(BlockAccess access, int x, int y, int z, int side) {
      // Any positive result from getPowerAt on that side counts as powered.
      return this.getPowerAt(access, x, y, z, side) > 0;
   }

   @Override
   protected boolean canPlaceOn(Block block) {
      return BaseRedstoneBlock.canSupport(block);
   }

   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random) {
      if(this.isRemote) {
         int metadata = world.getBlockMetadata(x, y, z);
         int direction = BaseBlock.getDirection(metadata);
         // The particle starts near the block centre at height 0.4, shifted randomly by up to 0.1
         // either way on each axis.
         double particleX = (double)((float)x + 0.5F) + (double)(random.nextFloat() - 0.5F) * 0.2D;
         double particleY = (double)((float)y + 0.4F) + (double)(random.nextFloat() - 0.5F) * 0.2D;
         double particleZ = (double)((float)z + 0.5F) + (double)(random.nextFloat() - 0.5F) * 0.2D;
         double offsetX = 0.0D;
         double offsetZ = 0.0D;
         // Half the time the particle goes 0.3125 out along the facing axis; for example,
         // direction 1 gives x + 0.3125. Otherwise offsets[setting] applies with the opposite
         // sign, so direction 0 with setting 3 lands at z + 0.3125. Directions outside 0 to 3 get
         // no offset.
         if(random.nextInt(2) == 0) {
            switch(direction) {
            case 0:
               offsetZ = -0.3125D;
               break;
            case 1:
               offsetX = 0.3125D;
               break;
            case 2:
               offsetZ = 0.3125D;
               break;
            case 3:
               offsetX = -0.3125D;
            }
         } else {
            int setting = (metadata & 12) >> 2;
            switch(direction) {
            case 0:
               offsetZ = offsets[setting];
               break;
            case 1:
               offsetX = -offsets[setting];
               break;
            case 2:
               offsetZ = -offsets[setting];
               break;
            case 3:
               offsetX = offsets[setting];
            }
         }

         world.spawnParticle(particleName, particleX + offsetX, particleY, particleZ + offsetZ, 0.0D, 0.0D, 0.0D);
      }

   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z, Block block, int metadata) {
      super.onBlockAdded(world, x, y, z, block, metadata);
      this.updateWireNeighbors(world, x, y, z);
   }

   /**
    * Indexed by the two-bit setting, so its four entries cover every value.
    */
   private static final int[] powerLevels;
   private static final String particleName;


   static {
      // XOR-decodes the obfuscated string constant.
      char[] chars = "".toCharArray();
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
               key = 76;
               break;
            case 1:
               key = 73;
               break;
            case 2:
               key = 22;
               break;
            case 3:
               key = 126;
               break;
            default:
               key = 52;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
            mode = 1;
         } else {
            if(length <= index) {
               particleName = (new String(chars)).intern();
               // Both tables are created in the same step as the particle name, after the string
               // pass finishes.
               offsets = new double[] {-0.0625D, 0.0625D, 0.1875D, 0.3125D};
               powerLevels = new int[] {1, 2, 3, 4};
               break;
            }

            mode = 0;
         }
      }
   }
}
