/*
 * Scatters cactus around a point with ten random tries, each landing within ±7 blocks horizontally
 * and ±3 vertically; every try that hits air stacks cactus upward there. Always returns true.
 */
package unnamed;

import java.util.Random;

public class ClusterFeature extends RandomPlantGenerator
{
    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        for (int i = 0; i < 10; ++i)
        {
            int x2 = x + random.nextInt(8) - random.nextInt(8);
            int y2 = y + random.nextInt(4) - random.nextInt(4);
            int z2 = z + random.nextInt(8) - random.nextInt(8);

            if (world.isAirBlock(x2, y2, z2))
            {
                // Height is 1 + nextInt(r) with r in 1..3, so one block is likeliest and three
                // needs r = 3 and then the top draw.
                int plants = 1 + random.nextInt(random.nextInt(3) + 1);

                for (int j = 0; j < plants; ++j)
                {
                    if (Blocks.cactus.canBlockStay(world, x2, y2 + j, z2))
                    {
                        world.setBlock(x2, y2 + j, z2, Blocks.cactus, 0, 2);
                    }
                }
            }
        }

        return true;
    }
}
