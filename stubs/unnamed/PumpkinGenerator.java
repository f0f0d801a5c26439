// Stands in for the game's lily pad generator, which the decorator holds under this name: lily pads
// on free spots of still water near the point.
package unnamed;

import java.util.Random;

public class PumpkinGenerator extends RandomPlantGenerator {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 10; ++i) {
            int px = x + random.nextInt(8) - random.nextInt(8), py = y + random.nextInt(4) - random.nextInt(4), pz = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(px, py, pz) && world.getBlock(px, py - 1, pz) == Blocks.water) {
                world.setBlock(px, py, pz, Blocks.waterlily, 0, 2);
            }
        }
        return true;
    }
}
