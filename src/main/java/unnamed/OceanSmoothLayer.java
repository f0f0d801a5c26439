/*
 * Fetches the parent grid one cell larger on every side, so each output cell has four neighbours.
 * It then writes each cell's parent value, or the ocean biome id when the cell and all four of its
 * neighbours are zero.
 */
package unnamed;

/*
 * Marks ocean cells whose four neighbors are all ocean with the OCEAN biome id
 */
public class OceanSmoothLayer extends Layer {
    public OceanSmoothLayer(long par1, Layer par3GenLayer) {
        super(par1);
        this.parent = par3GenLayer;
    }

    @Override
    public int[] getInts(int par1, int par2, int par3, int par4) {
        // Requesting a 4 × 4 area at (10, 20), for example, reads a 6 × 6 parent area starting at
        // (9, 19).
        final int areaX = par1 - 1;
        final int areaZ = par2 - 1;
        final int areaWidth = par3 + 2;
        final int areaHeight = par4 + 2;
        int[] parentInts = parent.getInts(areaX, areaZ, areaWidth, areaHeight);
        // Sized par3 * par4; the loops below write every cell, so no earlier contents survive.
        int[] result = IntCache.getIntCache(par3 * par4);

        for (int row = 0; row < par4; ++row) {
            for (int column = 0; column < par3; ++column) {
                // row + 1 and column + 1 shift each position into the padded grid, whose width
                // par3 + 2 equals the areaWidth used for center.
                final int north = parentInts[column + 1 + (row + 1 - 1) * (par3 + 2)];
                final int east = parentInts[column + 1 + 1 + (row + 1) * (par3 + 2)];
                final int west = parentInts[column + 1 - 1 + (row + 1) * (par3 + 2)];
                final int south = parentInts[column + 1 + (row + 1 + 1) * (par3 + 2)];
                final int center = parentInts[column + 1 + (row + 1) * areaWidth];
                int nonLandNeighbors = 0;

                if (north == 0) {
                    ++nonLandNeighbors;
                }

                if (east == 0) {
                    ++nonLandNeighbors;
                }

                if (west == 0) {
                    ++nonLandNeighbors;
                }

                if (south == 0) {
                    ++nonLandNeighbors;
                }

                // nonLandNeighbors > 3 means all four neighbours are zero.
                if (center == 0 && nonLandNeighbors > 3) {
                    result[column + row * par3] = Biome.ocean.biomeID;
                } else {
                    result[column + row * par3] = center;
                }
            }
        }

        return result;
    }
}
