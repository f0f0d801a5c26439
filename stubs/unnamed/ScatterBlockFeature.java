// Stands in for the game's tall grass generator: the plant, with its metadata, put on free grass
// or dirt at random spots near the ground below the point.
package unnamed;

import java.util.Random;

public class ScatterBlockFeature extends RandomPlantGenerator {
    private final Block plant;
    private final int metadata;

    public ScatterBlockFeature(Block plant, int metadata) {
        this.plant = plant;
        this.metadata = metadata;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Only air is passed through here; the game's generator also sinks through leaves.
        while (y > 0 && world.isAirBlock(x, y - 1, z)) {
            --y;
        }
        for (int i = 0; i < 128; ++i) {
            int px = x + random.nextInt(8) - random.nextInt(8), py = y + random.nextInt(4) - random.nextInt(4), pz = z + random.nextInt(8) - random.nextInt(8);
            Block below = world.getBlock(px, py - 1, pz);
            if (world.isAirBlock(px, py, pz) && (below == Blocks.GRASS || below == Blocks.dirt)) {
                world.setBlock(px, py, pz, plant, metadata, 2);
            }
        }
        return true;
    }
}
