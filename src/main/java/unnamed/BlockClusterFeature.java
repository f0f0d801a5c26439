/*
 * Makes 64 random attempts to place the configured block near a point, and reports whether any
 * attempt placed one.
 */
package unnamed;

import java.util.Random;

public class BlockClusterFeature extends RandomPlantGenerator
{
    /**
     * This value is passed unchanged as the fourth argument of placeBlock. It stays 0 unless
     * setBlockId is called before generate.
     */
    private int blockId;

    public void setBlockId(int clusterId)
    {
        this.blockId = clusterId;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        boolean flag = false;

        // Each attempt moves x and z by the difference of two nextInt(8) draws, which falls in
        // -7..7 and is most often near 0. It moves y by -3..3 in the same way.
        for (int l = 0; l < 64; ++l)
        {
            int i1 = x + random.nextInt(8) - random.nextInt(8);
            int j1 = y + random.nextInt(4) - random.nextInt(4);
            int k1 = z + random.nextInt(8) - random.nextInt(8);

            // When the world provider has no sky, spots at y 254 or higher are also rejected.
            if (world.isAirBlock(i1, j1, k1) && (!world.provider.hasNoSky || j1 < 254) && Blocks.clusterBlock.canPlaceBlockAt(world, i1, j1, k1))
            {
                Blocks.clusterBlock.placeBlock(world, i1, j1, k1, this.blockId, 2);
                flag = true;
            }
        }

        return flag;
    }
}
