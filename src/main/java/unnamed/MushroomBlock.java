/*
 * Defines a small centred plant that spreads on random ticks and can grow into a structure through
 * the Growable methods. updateTick, canPlaceBlockAt and growMushroom all depend on canSurvive for
 * the ground and light rules. shouldGrow passes on 40 percent of rolls, canGrow always passes, and
 * grow hands off to growMushroom.
 */
package unnamed;

import java.util.Random;

public class MushroomBlock extends Block2 implements Growable {
  protected MushroomBlock() {
    final float size = 0.2f;
    // With size 0.2 the box spans 0.3 to 0.7 in x and z, and is 0.4 high.
    this.setBlockBounds(0.5f - size, 0.0f, 0.5f - size, 0.5f + size, size * 2.0f, 0.5f + size);
    this.setTickRandomly(true);
  }

  @Override
  public void updateTick(final World world, int x, int y, int z, final Random random) {
    // Spreading is attempted on one random tick in 25.
    if (random.nextInt(25) == 0) {
      final int maxRange = 4;
      int maxAmount = 5;
      for (int x1 = x - maxRange; x1 <= x + maxRange; ++x1) {
        for (int z1 = z - maxRange; z1 <= z + maxRange; ++z1) {
          for (int y1 = y - 1; y1 <= y + 1; ++y1) {
            // Counts down from 5 over a 9 by 3 by 9 area that includes this block's own position.
            // Finding the fifth copy of this block stops spreading.
            if (world.getBlock(x1, y1, z1) == this && --maxAmount <= 0) {
              return;
            }
          }
        }
      }
      // Each offset is -1, 0 or 1 on every axis. Over four steps, the origin moves only onto empty
      // spots where canSurvive holds. The fifth candidate is then placed if it also qualifies.
      int x1 = x + random.nextInt(3) - 1;
      int y1 = y + random.nextInt(2) - random.nextInt(2);
      int z1 = z + random.nextInt(3) - 1;
      for (int i = 0; i < 4; ++i) {
        if (world.isAirBlock(x1, y1, z1) && this.canSurvive(world, x1, y1, z1)) {
          x = x1;
          y = y1;
          z = z1;
        }
        x1 = x + random.nextInt(3) - 1;
        y1 = y + random.nextInt(2) - random.nextInt(2);
        z1 = z + random.nextInt(3) - 1;
      }
      if (world.isAirBlock(x1, y1, z1) && this.canSurvive(world, x1, y1, z1)) {
        world.setBlock(x1, y1, z1, this, 0, 2);
      }
    }
  }

  @Override
  public boolean canPlaceBlockAt(final World world, final int x, final int y, final int z) {
    return super.canPlaceBlockAt(world, x, y, z) && this.canSurvive(world, x, y, z);
  }

  @Override
  protected boolean isSolidBase(final Block block) {
    return block.isOpaqueCube();
  }

  @Override
  public boolean canSurvive(final World world, final int x, final int y, final int z) {
    // Heights outside 0 to 255 can never support the plant.
    if (y >= 0 && y < 256) {
      final Block block = world.getBlock(x, y - 1, z);
      // The ground must be MYCELIUM, DIRT with metadata 2, or any opaque cube when the light here
      // is below 13.
      return block == Blocks.MYCELIUM || (block == Blocks.DIRT && world.getBlockMetadata(x, y - 1, z) == 2) || (world.getLightValue(x, y, z) < 13 && this.isSolidBase(block));
    }
    return false;
  }

  public boolean growMushroom(final World world, final int x, final int y, final int z, final Random random) {
    final int meta = world.getBlockMetadata(x, y, z);
    // The spot is cleared before generating. If no generator applies or generation fails, the
    // original block and its metadata are restored and false is returned.
    world.setBlockToAir(x, y, z);
    TallGrassGenerator generator = null;
    if (this == Blocks.brownMushroom) {
      generator = new TallGrassGenerator(0);
    } else if (this == Blocks.RED_MUSHROOM) {
      generator = new TallGrassGenerator(1);
    }
    if (generator != null && generator.generate(world, random, x, y, z)) {
      return true;
    }
    world.setBlock(x, y, z, this, meta, 3);
    return false;
  }

  @Override
  public boolean canGrow(final World world, final int x, final int y, final int z, final boolean flag) {
    return true;
  }

  @Override
  public boolean shouldGrow(final World world, final Random random, final int x, final int y, final int z) {
    return random.nextFloat() < 0.4;
  }

  @Override
  public void grow(final World world, final Random random, final int x, final int y, final int z) {
    growMushroom(world, x, y, z, random);
  }
}
