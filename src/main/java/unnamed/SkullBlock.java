/*
 * Places skull blocks whose kind and owner name live in a BookTileEntity, while the block metadata
 * holds a direction in its low three bits and a no-drop flag in bit 8. The direction picks the
 * bounding box. Breaking on the server drops a single skull item that carries the tile entity's
 * type, with the owner name attached for type 3, unless bit 8 is set; creative harvesting and
 * wither spawning both set that bit. trySpawnWither checks whether three type-1 skulls stand on a
 * T of soul sand, and if so clears the structure and spawns a Wither. The block draws with the
 * soul sand icon.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SkullBlock extends BlockContainer {

   /**
    * Holds two strings: index 0 is the tag key for the owner name in breakBlock, and index 1 is
    * the particle name trySpawnWither uses.
    */
   private static final String[] LOOKUP_KEYS;


   protected SkullBlock() {
      super(BlockMaterial.CACTUS_TYPE);
      // Default bounds are a half-block cube centred on the floor, 0.25 to 0.75 across and 0.5
      // high.
      this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
   }

   @Override
   public int getRenderType() {
      return -1;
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
   public void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      // Only the low three bits choose the shape, so the bit-8 flag does not change it. Values 2
      // to 5 give a half-block pressed against one side and raised from 0.25 to 0.75: 2 against
      // the high-z side, 3 low-z, 4 high-x and 5 low-x. Any other value falls back to the floor
      // shape set in the constructor.
      switch(access.getBlockMetadata(x, y, z) & 7) {
      case 2:
         this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
         break;
      case 3:
         this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
         break;
      case 4:
         this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
         break;
      case 5:
         this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
         break;
      default:
         this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
      }

   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // Bounds are held on the block object rather than per position, so they are reset from this
      // position's metadata before the superclass builds the box.
      this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
      return super.getCollisionBoundingBox(world, x, y, z);
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity placer, ItemStack2 stack) {
      // Turns the placer's yaw into a quarter index: yaw 0 gives floor(2.5) = 2, yaw 90 gives 3,
      // and yaw 180 gives floor(4.5) = 4, which & 3 wraps to 0.
      int facing = MathHelper.floor((double)(placer.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3;
      world.setBlockMetadataWithNotify(x, y, z, facing, 2);
   }

   @Override
   public TileEntity createTileEntity(World world, int metadata) {
      return new BookTileEntity();
   }

   @Override
   public Item2 getPickItem(World world, int x, int y, int z) {
      return Items.SKULL;
   }

   @Override
   public int getDamageValue(World world, int x, int y, int z) {
      TileEntity tileEntity = world.getTileEntity(x, y, z);
      // Reports the tile entity's type value as the damage, or the superclass value when the tile
      // entity is missing or of another class.
      return tileEntity != null && tileEntity instanceof BookTileEntity?((BookTileEntity)tileEntity).getPageIndex():super.getDamageValue(world, x, y, z);
   }

   @Override
   public int damageDropped(int metadata) {
      return metadata;
   }

   /**
    * Left empty, so the only drop is the one breakBlock builds from the tile entity.
    */
   @Override
   public void dropBlockAsItemWithChance(World world, int x, int y, int z, int metadata, float chance, int fortune) {}

   @Override
   public void onBlockHarvested(World world, int x, int y, int z, int metadata, Player2 player) {
      if(player.abilities.creativeMode) {
         // Sets bit 8, the flag breakBlock checks to skip its drop, so a block broken in creative
         // mode yields no item.
         metadata |= 8;
         world.setBlockMetadataWithNotify(x, y, z, metadata, 4);
      }

      super.onBlockHarvested(world, x, y, z, metadata, player);
   }

   @Override
   public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
      // Both the drop and the superclass cleanup run only when the world is not remote.
      if(!world.isRemote) {
         if((metadata & 8) == 0) {
            ItemStack2 stack = new ItemStack2(Items.SKULL, 1, this.getDamageValue(world, x, y, z));
            // The tile entity is read here, before super.breakBlock runs below, so its type and
            // name go into the stack first.
            BookTileEntity skull = (BookTileEntity)world.getTileEntity(x, y, z);
            // Only type 3 with a non-empty title carries a name; every other case drops a plain
            // stack.
            if(skull.getPageIndex() == 3 && skull.getTitle() != null && skull.getTitle().length() > 0) {
               stack.setTag(new CompoundTag());
               stack.getNbt().setString(LOOKUP_KEYS[0], skull.getTitle());
            }

            this.dropBlockAsItem(world, x, y, z, stack);
         }

         super.breakBlock(world, x, y, z, block, metadata);
      }
   }

   @Override
   public Item2 getItemDropped(int metadata, Random random, int fortune) {
      return Items.SKULL;
   }

   // Spawns a wither when three type-1 skulls sit on a T of soul sand, along the z axis first, then the x axis.
   public void trySpawnWither(World world, int x, int y, int z, BookTileEntity skull) {
      // Requires type 1, room for two rows below (y at least 2), a difficulty other than peaceful,
      // and a world that is not remote.
      if(skull.getPageIndex() == 1 && y >= 2 && world.difficulty != Difficulty.PEACEFUL && !world.isRemote) {
         // Offsets -2 to 0 let the given skull be the left, middle or right of the row. For a
         // skull at z = 10 with offset -1, skulls must sit at z 9, 10 and 11, soul sand must lie
         // at y-1 under each of them, and one more soul sand block must sit at y-2, z 10.
         for(int offset = -2; offset <= 0; ++offset) {
            if(world.getBlock(x, y - 1, z + offset) == Blocks.SOUL_SAND && world.getBlock(x, y - 1, z + offset + 1) == Blocks.SOUL_SAND && world.getBlock(x, y - 2, z + offset + 1) == Blocks.SOUL_SAND && world.getBlock(x, y - 1, z + offset + 2) == Blocks.SOUL_SAND && this.isSkullOfType(world, x, y, z + offset, 1) && this.isSkullOfType(world, x, y, z + offset + 1, 1) && this.isSkullOfType(world, x, y, z + offset + 2, 1)) {
               // Each skull gets bit 8 before it is replaced, so breakBlock drops no skull item
               // for it.
               world.setBlockMetadataWithNotify(x, y, z + offset, 8, 2);
               world.setBlockMetadataWithNotify(x, y, z + offset + 1, 8, 2);
               world.setBlockMetadataWithNotify(x, y, z + offset + 2, 8, 2);
               // All seven structure blocks are set to block id 0 with flag 2.
               world.setBlock(x, y, z + offset, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y, z + offset + 1, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y, z + offset + 2, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y - 1, z + offset, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y - 1, z + offset + 1, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y - 1, z + offset + 2, Block.getBlockById(0), 0, 2);
               world.setBlock(x, y - 2, z + offset + 1, Block.getBlockById(0), 0, 2);
               if(!world.isRemote) {
                  Wither wither = new Wither(world);
                  // Centres the Wither on the middle column: z + offset + 1.5 is the centre of the
                  // middle block, and y - 1.45 puts it down at the soul sand row, with yaw and
                  // head yaw 90.
                  wither.setLocationAndAngles((double)x + 0.5D, (double)y - 1.45D, (double)(z + offset) + 1.5D, 90.0F, 0.0F);
                  wither.renderYawHead = 90.0F;
                  wither.revive();
                  if(!world.isRemote) {
                     // Players found within the Wither's bounding box, grown by 50 on each axis,
                     // get the achievement.
                     for(Player2 player : (List<Player2>)world.getEntitiesWithinAABB(Player2.class, wither.boundingBox.expand(50.0D, 50.0D, 50.0D))) {
                        player.addStat(Achievements.WITHER_SPAWNED);
                     }
                  }

                  world.spawnEntity(wither);
               }

               // Scatters 120 particles over the middle column, from y-2 up to about 3.9 blocks
               // higher.
               for(int i = 0; i < 120; ++i) {
                  world.spawnParticle(LOOKUP_KEYS[1], (double)x + world.rand.nextDouble(), (double)(y - 2) + world.rand.nextDouble() * 3.9D, (double)(z + offset + 1) + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
               }

               // Neighbours of all seven cleared positions are notified after the blocks are
               // replaced and the Wither is spawned.
               world.notifyNeighbors(x, y, z + offset, Block.getBlockById(0));
               world.notifyNeighbors(x, y, z + offset + 1, Block.getBlockById(0));
               world.notifyNeighbors(x, y, z + offset + 2, Block.getBlockById(0));
               world.notifyNeighbors(x, y - 1, z + offset, Block.getBlockById(0));
               world.notifyNeighbors(x, y - 1, z + offset + 1, Block.getBlockById(0));
               world.notifyNeighbors(x, y - 1, z + offset + 2, Block.getBlockById(0));
               world.notifyNeighbors(x, y - 2, z + offset + 1, Block.getBlockById(0));
               return;
            }
         }

         // Runs the same test and teardown turned to lie along x; it is reached only when no
         // z-axis match returned first.
         for(int offset = -2; offset <= 0; ++offset) {
            if(world.getBlock(x + offset, y - 1, z) == Blocks.SOUL_SAND && world.getBlock(x + offset + 1, y - 1, z) == Blocks.SOUL_SAND && world.getBlock(x + offset + 1, y - 2, z) == Blocks.SOUL_SAND && world.getBlock(x + offset + 2, y - 1, z) == Blocks.SOUL_SAND && this.isSkullOfType(world, x + offset, y, z, 1) && this.isSkullOfType(world, x + offset + 1, y, z, 1) && this.isSkullOfType(world, x + offset + 2, y, z, 1)) {
               world.setBlockMetadataWithNotify(x + offset, y, z, 8, 2);
               world.setBlockMetadataWithNotify(x + offset + 1, y, z, 8, 2);
               world.setBlockMetadataWithNotify(x + offset + 2, y, z, 8, 2);
               world.setBlock(x + offset, y, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset + 1, y, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset + 2, y, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset, y - 1, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset + 1, y - 1, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset + 2, y - 1, z, Block.getBlockById(0), 0, 2);
               world.setBlock(x + offset + 1, y - 2, z, Block.getBlockById(0), 0, 2);
               if(!world.isRemote) {
                  Wither wither = new Wither(world);
                  // Uses yaw 0 here and leaves renderYawHead unchanged.
                  wither.setLocationAndAngles((double)(x + offset) + 1.5D, (double)y - 1.45D, (double)z + 0.5D, 0.0F, 0.0F);
                  wither.revive();
                  if(!world.isRemote) {
                     for(Player2 player : (List<Player2>)world.getEntitiesWithinAABB(Player2.class, wither.boundingBox.expand(50.0D, 50.0D, 50.0D))) {
                        player.addStat(Achievements.WITHER_SPAWNED);
                     }
                  }

                  world.spawnEntity(wither);
               }

               for(int i = 0; i < 120; ++i) {
                  world.spawnParticle(LOOKUP_KEYS[1], (double)(x + offset + 1) + world.rand.nextDouble(), (double)(y - 2) + world.rand.nextDouble() * 3.9D, (double)z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
               }

               world.notifyNeighbors(x + offset, y, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset + 1, y, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset + 2, y, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset, y - 1, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset + 1, y - 1, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset + 2, y - 1, z, Block.getBlockById(0));
               world.notifyNeighbors(x + offset + 1, y - 2, z, Block.getBlockById(0));
               return;
            }
         }
      }

   }

   private boolean isSkullOfType(World world, int x, int y, int z, int headMetadata) {
      // Returns false unless the block is this one and its tile entity is a BookTileEntity whose
      // type equals headMetadata.
      if(world.getBlock(x, y, z) != this) {
         return false;
      } else {
         TileEntity tileEntity = world.getTileEntity(x, y, z);
         return tileEntity != null && tileEntity instanceof BookTileEntity?((BookTileEntity)tileEntity).getPageIndex() == headMetadata:false;
      }
   }

   @Override
   public void registerIcons(IconRegister register) {}

   @Override
   public Icon getIcon(int side, int metadata) {
      // Every side and metadata value shows the soul sand icon; registerIcons above loads no icons
      // of its own.
      return Blocks.SOUL_SAND.getIcon(side);
   }

   @Override
   public String getIconName() {
      // Builds the name from the base icon name followed by the first entry of
      // SkullItem.TYPE_NAMES.
      return String.valueOf(super.getIconName()) + "" + SkullItem.TYPE_NAMES[0];
   }

   static {
      // string constants are stored masked with a repeating five-value XOR key
      String[] decoded = new String[2];
      String[] masked = new String[]{"", ""};

      for(int index = 0; index < masked.length; ++index) {
         char[] chars = masked[index].toCharArray();
         int position = 0;

         if (chars.length > 0) do {
            int mask;
            switch(position % 5) {
            case 0:
               mask = 53;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 35;
               break;
            case 3:
               mask = 106;
               break;
            default:
               mask = 65;
            }

            chars[position] = (char)(chars[position] ^ mask);
            ++position;
         } while(position < chars.length);

         decoded[index] = (new String(chars)).intern();
      }

      LOOKUP_KEYS = decoded;
   }
}
