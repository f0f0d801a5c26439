// Stands in for the game's ore vein generator: a plain vein of its own, a random walk of the given
// number of steps from the point, turning the stone it crosses into the ore.
package unnamed;

import java.util.Random;

public class OreGenerator extends RandomPlantGenerator {
    private final Block ore;
    private final int size;

    public OreGenerator(Block ore, int size) {
        this.ore = ore;
        this.size = size;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        boolean placed = false;
        for (int step = 0; step < size; ++step) {
            if (world.getBlock(x, y, z) == Blocks.STONE) {
                world.setBlock(x, y, z, ore, 0, 2);
                placed = true;
            }
            x += random.nextInt(3) - 1;
            y += random.nextInt(3) - 1;
            z += random.nextInt(3) - 1;
        }
        return placed;
    }
}
