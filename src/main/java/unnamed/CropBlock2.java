/*
 * A crop that hangs on the side of a log and grows through three stages. Its metadata holds the
 * facing in the low two bits and the age (0 to 2) in bits 2 and 3. Random ticks and the Growable
 * methods both raise the age, and the age sets the hit box and the number of dye items dropped
 * (damage 3). Placement, random ticks and neighbour changes all use canBlockStay to check the
 * supporting log, and the block drops its items and is replaced when that check fails.
 * registerIcons must run before any icon lookup, because it fills the icon array.
 */
package unnamed;

import java.util.Random;

public class CropBlock2 extends BaseBlock implements Growable {
   /**
    * One icon per age, indexed 0 to 2, filled by registerIcons.
    */
   private Icon[] icons;
   private static final String suffix;

   public CropBlock2() {
      super(BlockMaterial.CLAY_TYPE);
      this.setTickRandomly(true);
   }

   @Override
   public Icon getIcon(int side, int meta) {
      // Ignores side and metadata and always returns the age-2 icon.
      return this.icons[2];
   }

   public Icon getIconForAge(int age) {
      // Any out-of-range age, negative or too large, falls back to the last icon rather than
      // throwing.
      if(age < 0 || age >= this.icons.length) {
         age = this.icons.length - 1;
      }

      return this.icons[age];
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      // The supporting log may be gone by the time a random tick arrives, so the tick checks
      // support before it tries to grow.
      if(!this.canBlockStay(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         // Replaces the crop with block id 0 after dropping its items, using update flag 2.
         world.setBlock(x, y, z, Block.getBlockById(0), 0, 2);
      } else if(world.rand.nextInt(5) == 0) {
         int meta = world.getBlockMetadata(x, y, z);
         int age = getAge(meta);
         // The age is capped at 2, so it never spills out of its two bits. Example: meta 6 (age 1,
         // facing 2) becomes 2 << 2 | 2 = 10.
         if(age < 2) {
            ++age;
            world.setBlockMetadata(x, y, z, age << 2 | BaseBlock.getDirection(meta), 2);
         }
      }

   }

   @Override
   public boolean canBlockStay(World world, int x, int y, int z) {
      // Steps one block along the stored facing, using the Direction offset tables, to find the
      // block that must support the crop.
      int direction = BaseBlock.getDirection(world.getBlockMetadata(x, y, z));
      x += Direction.offsetX[direction];
      z += Direction.offsetZ[direction];
      // Support means a log whose variant, as ConnectingBlock.getVariant reads it, is 3. Any other
      // block or log variant fails.
      return world.getBlock(x, y, z) == Blocks.log && ConnectingBlock.getVariant(world.getBlockMetadata(x, y, z)) == 3?true:false;
   }

   @Override
   public int getRenderType() {
      return 28;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // Bounds are stored on the shared block object, so they are recomputed for this position
      // before the superclass reads them.
      this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
      return super.getCollisionBoundingBox(world, x, y, z);
   }

   @Override
   public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
      this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
      return super.getSelectedBoundingBox(world, x, y, z);
   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      int meta = access.getBlockMetadata(x, y, z);
      int direction = BaseBlock.getDirection(meta);
      int age = getAge(meta);
      // Sizes are in sixteenths of a block. Example: age 1 gives width 6 and height 7, so the box
      // spans 5/16 to 11/16 across and 5/16 up to 12/16 (0.75).
      int width = 4 + age * 2;
      int height = 5 + age * 2;
      float halfWidth = width / 2.0F;
      // Each facing pushes the box against a different side face at 1/16 or 15/16, centred on the
      // other horizontal axis. Only facings 0 to 3 set bounds.
      switch(direction) {
      case 0:
         this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - (float)height) / 16.0F, (15.0F - (float)width) / 16.0F, (8.0F + halfWidth) / 16.0F, 0.75F, 0.9375F);
         break;
      case 1:
         this.setBlockBounds(0.0625F, (12.0F - (float)height) / 16.0F, (8.0F - halfWidth) / 16.0F, (1.0F + (float)width) / 16.0F, 0.75F, (8.0F + halfWidth) / 16.0F);
         break;
      case 2:
         this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - (float)height) / 16.0F, 0.0625F, (8.0F + halfWidth) / 16.0F, 0.75F, (1.0F + (float)width) / 16.0F);
         break;
      case 3:
         this.setBlockBounds((15.0F - (float)width) / 16.0F, (12.0F - (float)height) / 16.0F, (8.0F - halfWidth) / 16.0F, 0.9375F, 0.75F, (8.0F + halfWidth) / 16.0F);
      }

   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity player, ItemStack2 stack) {
      // Sets the metadata to a facing taken from the placer's yaw, with age 0. Example: yaw 90
      // gives floor(1 + 0.5) = 1.
      world.setBlockMetadata(x, y, z, (MathHelper.floor((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) % 4, 2);
   }

   @Override
   public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      // A click on the top or bottom face is treated as side 2, so a facing is always horizontal.
      if(side == 1 || side == 0) {
         side = 2;
      }

      // Maps the clicked side through Direction.facingToDirection and then
      // Direction.directionToMeta to get the returned metadata.
      return Direction.directionToMeta[Direction.facingToDirection[side]];
   }

   @Override
   public void neighborChanged(World world, int x, int y, int z, Block neighbor) {
      // Same support check as the random tick, run when a neighbour changes.
      if(!this.canBlockStay(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         world.setBlock(x, y, z, Block.getBlockById(0), 0, 2);
      }

   }

   // the age is stored in bits 2 and 3 of the metadata
   public static int getAge(int meta) {
      return (meta & 12) >> 2;
   }

   @Override
   public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
      // The chance and fortune arguments are ignored. The crop drops one dye (damage 3) at ages 0
      // and 1 and three at age 2.
      int age = getAge(meta);
      byte count = 1;
      if(age >= 2) {
         count = 3;
      }

      for(int i = 0; i < count; ++i) {
         this.dropBlockAsItem(world, x, y, z, new ItemStack2(Items.DYE, 1, 3));
      }

   }

   @Override
   public Item2 getPickItem(World world, int x, int y, int z) {
      // Together with getDamageValue this picks dye with damage 3, the same item the crop drops.
      return Items.DYE;
   }

   @Override
   public int getDamageValue(World world, int x, int y, int z) {
      return 3;
   }

   @Override
   public void registerIcons(IconRegister register) {
      // Icon names are built as getIconName() plus suffix plus the age index 0, 1 or 2.
      this.icons = new Icon[3];

      for(int i = 0; i < this.icons.length; ++i) {
         this.icons[i] = register.registerIcon(this.getIconName() + suffix + i);
      }

   }

   @Override
   public boolean canGrow(World world, int x, int y, int z, boolean isRemote) {
      // True only while the age is below the cap of 2.
      return getAge(world.getBlockMetadata(x, y, z)) < 2;
   }

   @Override
   public boolean shouldGrow(World world, Random random, int x, int y, int z) {
      return true;
   }

   @Override
   public void grow(World world, Random random, int x, int y, int z) {
      // Adds one to the age and keeps the facing bits. It does not check the cap itself, because
      // canGrow is what reports whether there is room to grow.
      int meta = world.getBlockMetadata(x, y, z);
      int direction = BaseBlock.getDirection(meta);
      int age = getAge(meta);
      ++age;
      world.setBlockMetadata(x, y, z, age << 2 | direction, 2);
   }

   static {
      // decodes the XOR-encoded icon name suffix
      char[] chars = "".toCharArray();
      int index = 0;

      // The key cycles every five characters, and the guard skips the loop for an empty input.
      if (chars.length > 0) do {
         int key;
         switch(index % 5) {
         case 0:
            key = 78;
            break;
         case 1:
            key = 111;
            break;
         case 2:
            key = 112;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 31;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);

      suffix = (new String(chars)).intern();
   }
}
