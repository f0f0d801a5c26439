// Stands in for the game's clay generator: under water, the dirt and grass within the radius of the
// point, one block above and below it, become clay.
package unnamed;

import java.util.Random;

public class ClayGenerator extends RandomPlantGenerator {
    private final int radius;

    public ClayGenerator(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (world.getBlock(x, y, z) != Blocks.water) {
            return false;
        }
        // The radius is fixed here; the game picks a smaller one at random.
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                for (int dy = -1; dy <= 1 && dx * dx + dz * dz <= radius * radius; ++dy) {
                    Block block = world.getBlock(x + dx, y + dy, z + dz);
                    if (block == Blocks.dirt || block == Blocks.GRASS) {
                        world.setBlock(x + dx, y + dy, z + dz, Blocks.CLAY, 0, 2);
                    }
                }
            }
        }
        return true;
    }
}
