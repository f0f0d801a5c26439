// Stands in for a plant that bone meal makes grow.
package unnamed;

import java.util.Random;

public interface Growable {
    /** Whether the plant at the position can still grow. */
    boolean canGrow(World world, int x, int y, int z, boolean isClient);

    /** Whether this use of bone meal makes it grow. */
    boolean shouldGrow(World world, Random random, int x, int y, int z);

    /** Makes the plant at the position grow. */
    void grow(World world, Random random, int x, int y, int z);
}
