/*
 * Defines a non-opaque container block, slightly smaller than a full cube, that creates a
 * LecternTileEntity. Placement stores one of four facing values in metadata, based on the placer's
 * yaw. Activation binds the player's Book to the tile entity and opens it, but only on the server
 * and only when the block above is not a normal cube. It drops eight of obsidian's item and spawns
 * three particles around itself on each display tick.
 */
package unnamed;

import java.util.Random;

public class LecternBlock extends BlockContainer {
  protected LecternBlock() {
    super(BlockMaterial.GLASS_TYPE);
    this.setStepSound(BlockSounds.stone);
    this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
  }

  @Override
  public boolean isFullCube() {
    return false;
  }

  @Override
  public boolean isOpaqueCube() {
    return false;
  }

  @Override
  public int getRenderType() {
    return 22;
  }

  @Override
  public Item2 getItemDropped(final int par1, final Random rand, final int par3) {
    return Item2.fromBlock(Blocks.obsidian);
  }

  @Override
  public int quantityDropped(final Random random) {
    return 8;
  }

  @Override
  public boolean isTileEntityProvider() {
    return true;
  }

  @Override
  public void onBlockPlacedBy(final World world, final int x, final int y, final int z, final LivingEntity living, final ItemStack2 stack) {
    int meta = 0;
    // Yaw is converted to quarter turns, rounded, and masked to 0 to 3. For example, yaw 90 gives
    // floor(1.5) = 1 and meta 5. Yaw -90 gives floor(-0.5) = -1, and -1 & 3 is 3, so meta 4.
    final int q = MathHelper.floor(living.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
    if (q == 0) {
      meta = 2;
    }
    if (q == 1) {
      meta = 5;
    }
    if (q == 2) {
      meta = 3;
    }
    if (q == 3) {
      meta = 4;
    }
    world.setBlockMetadata(x, y, z, meta, 2);
  }

  @Override
  public boolean onBlockActivated(final World world, final int x, final int y, final int z, final Player2 player, final int par6, final float par7, final float par8, final float par9) {
    final Book book = player.getInventoryEnderChest();
    final LecternTileEntity lectern = (LecternTileEntity) world.getTileEntity(x, y, z);
    // Every path through this method returns true, so the activation counts as handled even when
    // nothing opens.
    if (book == null || lectern == null) {
      return true;
    }
    // A normal cube directly above prevents the book from opening.
    if (world.getBlock(x, y + 1, z).isNormalCube()) {
      return true;
    }
    // The client stops here, so binding and opening happen only on the server.
    if (world.isRemote) {
      return true;
    }
    book.bindToLectern(lectern);
    player.onInventoryOpen(book);
    return true;
  }

  @Override
  public TileEntity createTileEntity(final World world, final int metadata) {
    return new LecternTileEntity();
  }

  @Override
  public void randomDisplayTick(final World world, final int x, final int y, int z, final Random random) {
    for (int i = 0; i < 3; ++i) {
      final double d = y + random.nextFloat();
      // z is overwritten on each pass and carries into the next pass. The int cast truncates
      // toward zero, so z + 0.3 stays z when z >= 0, but -5 + 0.3 becomes -4.
      z = (int) (z + random.nextFloat());
      final double motionX = 0.0;
      final double motionY = 0.0;
      final double motionZ = 0.0;
      // j and k are each -1 or +1. They place the particle a quarter block off the centre on a
      // random diagonal, and point its horizontal motion outward on that side, with a size below
      // 1.
      final int j = random.nextInt(2) * 2 - 1;
      final int k = random.nextInt(2) * 2 - 1;
      final double motionXRandom = (random.nextFloat() - 0.5) * 0.125;
      final double motionYRandom = (random.nextFloat() - 0.5) * 0.125;
      final double motionZRandom = (random.nextFloat() - 0.5) * 0.125;
      final double z2 = z + 0.5 + 0.25 * k;
      final double motionZ2 = random.nextFloat() * 1.0f * k;
      final double x2 = x + 0.5 + 0.25 * j;
      final double motionX2 = random.nextFloat() * 1.0f * j;
      // Vertical motion is a small random value in [-0.0625, 0.0625).
      world.spawnParticle(LecternBlock.names[1], x2, d, z2, motionX2, motionYRandom, motionZ2);
    }
  }

  @Override
  public void registerIcons(final IconRegister iconReg) {
    this.blockIcon = iconReg.registerIcon(LecternBlock.names[0]);
  }

  private static final String[] names;

  static {
    // the strings are stored XOR-masked and decoded once at class load
    final String[] obf = {"", ""};
    names = new String[obf.length];
    for (int n = 0; n < obf.length; ++n) {
      final char[] chars = obf[n].toCharArray();
      for (int i = 0; i < chars.length; ++i) {
        // The XOR constant cycles through five values by index mod 5, and each string starts again
        // at case 0.
        switch (i % 5) {
          case 0:
            chars[i] = (char) (chars[i] ^ 22);
            break;
          case 1:
            chars[i] = (char) (chars[i] ^ 7);
            break;
          case 2:
            chars[i] = (char) (chars[i] ^ 1);
            break;
          case 3:
            chars[i] = (char) (chars[i] ^ 87);
            break;
          default:
            chars[i] = (char) (chars[i] ^ 101);
        }
      }
      names[n] = new String(chars).intern();
    }
  }
}
