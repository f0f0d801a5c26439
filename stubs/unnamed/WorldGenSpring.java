// Stands in for the game's vine generator: from the point down to height 64, vines on the air beside leaves.
package unnamed;

import java.util.Random;

public class WorldGenSpring extends RandomPlantGenerator {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (; y >= 64; --y) {
            if (world.isAirBlock(x, y, z) && (world.getBlock(x + 1, y, z) == Blocks.leaves || world.getBlock(x - 1, y, z) == Blocks.leaves
                    || world.getBlock(x, y, z + 1) == Blocks.leaves || world.getBlock(x, y, z - 1) == Blocks.leaves)) {
                // Every vine gets meta 0, unlike the game, which sets it from the side the vine
                // hangs on.
                world.setBlock(x, y, z, Blocks.VINE, 0, 2);
            }
        }
        return true;
    }
}
