/*
 * Places a flattened disc of packed ice where the ground is snow. generate walks y down through
 * air, requires snow where it stops, picks a random disc radius, and replaces dirt, snow and ice
 * inside the disc across three layers centred on that height.
 */
package unnamed;

import java.util.Random;

public class WorldGenPond extends RandomPlantGenerator {

	private Block	block	= Blocks.packedIce;
	private int		radius;

	public WorldGenPond(int radius) {
		this.radius = radius;
	}

    @Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
        // The descent stops at y 2 even in open air, so a column that is all air ends the search
        // there.
        while (world.isAirBlock(x, y, z) && y > 2) {
            --y;
        }

        if (world.getBlock(x, y, z) != Blocks.snow) {
            return false;
        } else {
            // radius must exceed 2 because nextInt needs a positive bound. The result lies from 2
            // to radius - 1; e.g. radius 6 gives 2 to 5.
            int size = rand.nextInt(radius - 2) + 2;
            int halfHeight = 1;

            for (int blockX = x - size; blockX <= x + size; ++blockX) {
                for (int blockZ = z - size; blockZ <= z + size; ++blockZ) {
                    int dx = blockX - x;
                    int dz = blockZ - z;

                    // Keeps only cells within a circle of that size, so the corners of the square
                    // loop are skipped.
                    if (dx * dx + dz * dz <= size * size) {
                        for (int blockY = y - halfHeight; blockY <= y + halfHeight; ++blockY) {
                            Block existing = world.getBlock(blockX, blockY, blockZ);

                            if (existing == Blocks.dirt || existing == Blocks.snow || existing == Blocks.ice) {
                                world.setBlock(blockX, blockY, blockZ, block, 0, 2);
                            }
                        }
                    }
                }
            }
            return true;
        }
    }
}
