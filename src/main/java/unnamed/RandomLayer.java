/*
 * Fills an area with 1 at roughly one position in ten, seeded per coordinate, and 0 elsewhere. The
 * world origin, when it lies in the area, is always set to 1.
 */
package unnamed;

public class RandomLayer extends Layer {

    public RandomLayer(long seed){
        super(seed);
    }

    @Override
    public int[] getInts(int areaX, int areaZ, int width, int height) {
        int[] destination = IntCache.getIntCache(width * height);

        for(int z = 0; z < height; ++z){
            for(int x = 0; x < width; ++x){
                // Seeding from absolute coordinates gives a cell the same value whatever area it
                // is requested in.
                initChunkSeed((long)(areaX + x), (long)(areaZ + z));
                destination[x + z * width] = nextInt(10) == 0 ? 1 : 0;
            }
        }

        // Index of the origin: areaX -2, areaZ -1 and width 5 give 2 + 5 = 7.
        if(areaX > -width && areaX <= 0 && areaZ > -height && areaZ <= 0)
            destination[-areaX + -areaZ * width] = 1;

        return destination;
    }
}
