// Stands in for the game's sugar cane generator, which the decorator holds under this name: sugar cane,
// one to three high, on free ground beside water near the point.
package unnamed;

import java.util.Random;

public class CactusGenerator extends RandomPlantGenerator {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 20; ++i) {
            int px = x + random.nextInt(4) - random.nextInt(4), pz = z + random.nextInt(4) - random.nextInt(4);
            if (world.isAirBlock(px, y, pz) && (world.getBlock(px - 1, y - 1, pz) == Blocks.water || world.getBlock(px + 1, y - 1, pz) == Blocks.water
                    || world.getBlock(px, y - 1, pz - 1) == Blocks.water || world.getBlock(px, y - 1, pz + 1) == Blocks.water)) {
                for (int height = 1 + random.nextInt(random.nextInt(3) + 1); height > 0; --height) {
                    // The game's check that cane can stand on the block below is not made.
                    world.setBlock(px, y + height - 1, pz, Blocks.reeds, 0, 2);
                }
            }
        }
        return true;
    }
}
