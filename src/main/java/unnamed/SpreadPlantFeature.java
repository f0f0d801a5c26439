/*
 * Scatters pumpkins around a point: 64 tries, each placing one with a random value from 0 to 3
 * wherever air sits above grass and the block permits placement.
 */
package unnamed;

import java.util.Random;

public class SpreadPlantFeature extends RandomPlantGenerator {
    public SpreadPlantFeature() {
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {

        for (int i = 0; i < 64; ++i) {
            // nextInt(8) - nextInt(8) spans -7..7 and clusters near zero; Y uses -3..3.
            int posX = x + random.nextInt(8) - random.nextInt(8);
            int posY = y + random.nextInt(4) - random.nextInt(4);
            int posZ = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(posX, posY, posZ) && world.getBlock(posX, posY - 1, posZ) == Blocks.GRASS && Blocks.PUMPKIN.canPlaceBlockAt(world, posX, posY, posZ)) {
                world.setBlock(posX, posY, posZ, Blocks.PUMPKIN, random.nextInt(4), 2);
            }
        }

        // Returns true even when no pumpkin was placed.
        return true;
    }
}
