/*
 * Defines a block whose metadata counts down each random tick while nothing from hasWaterNearby is
 * found and the block above is not a normal cube. At 0 it turns into dirt, unless hasSnowAbove
 * finds one of the listed crops on top. Water found nearby or a cube above resets the metadata to
 * 7. Solid material above, or a hard enough landing, also turns it into dirt. The top face picks
 * one of two registered icons by metadata, while the other faces, the drop and the pick item all
 * come from dirt.
 */
package unnamed;

import java.util.Random;

public class GrassBlock extends Block {

  private Icon snowyIcon;
  private Icon grassIcon;

  protected GrassBlock() {
    super(BlockMaterial.WOOD_TYPE);
    this.setTickRandomly(true);
    // The visible bounds stop at 15/16 of a block's height, but getCollisionBoundingBox returns a
    // full unit cube.
    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.9375f, 1.0f);
    this.setLightOpacity(255);
  }

  @Override
  public AxisAlignedBB getCollisionBoundingBox(final World world, final int x, final int y, final int z) {
    return AxisAlignedBB.getPool().of(x + 0, y + 0, z + 0, x + 1, y + 1, z + 1);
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
  public Icon getIcon(final int side, final int metadata) {
    // Side 1 shows snowyIcon for any metadata above 0 and grassIcon at 0. All other sides reuse
    // dirt's icon for that side.
    return side == 1 ? (metadata > 0 ? this.snowyIcon : this.grassIcon) : Blocks.dirt.getIcon(side);
  }

  @Override
  public void updateTick(final World world, final int x, final int y, final int z, final Random random) {
    // Without either condition, metadata drops by one per tick. For example, 7 reaches 0 after
    // seven ticks, and the next tick turns the block to dirt unless a listed crop sits above it.
    if (!this.hasWaterNearby(world, x, y, z) && !world.isBlockNormalCube(x, y + 1, z)) {
      final int meta = world.getBlockMetadata(x, y, z);
      if (meta > 0) {
        world.setBlockMetadata(x, y, z, meta - 1, 2);
      } else if (!this.hasSnowAbove(world, x, y, z)) {
        world.setBlock(x, y, z, Blocks.dirt);
      }
    } else {
      world.setBlockMetadata(x, y, z, 7, 2);
    }
  }

  @Override
  public void onFallenUpon(final World world, final int x, final int y, final int z, final Entity entity, final float fallDistance) {
    // This runs only when the world is not remote. nextFloat is in [0, 1), so a fall of 1.0
    // converts about half the time and any fall of 1.5 or more always converts. Entities that are
    // not players also need the game rule at names[2] to be true.
    if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F && (entity instanceof Player2 || world.getGameRules().getBoolean(GrassBlock.names[2]))) {
      world.setBlock(x, y, z, Blocks.dirt);
    }
  }

  private boolean hasSnowAbove(final World world, final int x, final int y, final int z) {
    // Because range is 0, both loops run once, so only the block directly above is compared with
    // the five crop blocks.
    final int range = 0;
    for (int x2 = x - range; x2 <= x + range; ++x2) {
      for (int z2 = z - range; z2 <= z + range; ++z2) {
        final Block block = world.getBlock(x2, y + 1, z2);
        if (block == Blocks.wheat || block == Blocks.melonStem || block == Blocks.pumpkinStem || block == Blocks.potatoes || block == Blocks.carrots) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean hasWaterNearby(final World world, final int x, final int y, final int z) {
    // Scans a 9 by 9 area at this height and one above, 162 positions in all. It returns true at
    // the first block whose material is SAND_TYPE.
    for (int x2 = x - 4; x2 <= x + 4; ++x2) {
      for (int y2 = y; y2 <= y + 1; ++y2) {
        for (int z2 = z - 4; z2 <= z + 4; ++z2) {
          if (world.getBlock(x2, y2, z2).getMaterial() == BlockMaterial.SAND_TYPE) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public void neighborChanged(final World world, final int x, final int y, final int z, final Block block) {
    super.neighborChanged(world, x, y, z, block);
    // Runs after the parent handling. Any solid material directly above turns this block into dirt
    // immediately.
    if (world.getBlock(x, y + 1, z).getMaterial().isSolid()) {
      world.setBlock(x, y, z, Blocks.dirt);
    }
  }

  @Override
  public Item2 getItemDropped(final int par1, final Random rand, final int par3) {
    return Blocks.dirt.getItemDropped(0, rand, par3);
  }

  @Override
  public Item2 getPickItem(final World world, final int x, final int y, final int z) {
    return Item2.fromBlock(Blocks.dirt);
  }

  @Override
  public void registerIcons(final IconRegister iconReg) {
    // Each icon name is this block's icon name with a stored suffix appended.
    this.snowyIcon = iconReg.registerIcon(this.getIconName() + GrassBlock.names[0]);
    this.grassIcon = iconReg.registerIcon(this.getIconName() + GrassBlock.names[1]);
  }

  private static final String[] names;

  static {
    // the strings are stored XOR-masked and decoded once at class load
    final String[] obf = {"", "", ""};
    names = new String[obf.length];
    for (int n = 0; n < obf.length; ++n) {
      final char[] chars = obf[n].toCharArray();
      for (int i = 0; i < chars.length; ++i) {
        // The XOR constant cycles through five values by index mod 5, and each string starts again
        // at case 0.
        switch (i % 5) {
          case 0:
            chars[i] = (char) (chars[i] ^ 95);
            break;
          case 1:
            chars[i] = (char) (chars[i] ^ 64);
            break;
          case 2:
            chars[i] = (char) (chars[i] ^ 5);
            break;
          case 3:
            chars[i] = (char) (chars[i] ^ 38);
            break;
          default:
            chars[i] = (char) (chars[i] ^ 72);
        }
      }
      names[n] = new String(chars).intern();
    }
  }

}
