// Stands in for the game's 3D noise source: a plain seeded, smooth noise of its own, values
// between -1 and 1 on a lattice of random values, blended between lattice points with a smooth step.
package unnamed;

import java.util.Random;

public class ImprovedNoiseGenerator extends NoiseGenerator {
    private final int[] permutations = new int[512];
    private final double[] lattice = new double[256];

    public ImprovedNoiseGenerator(Random random) {
        for (int i = 0; i < 256; ++i) {
            permutations[i] = i;
            lattice[i] = random.nextDouble() * 2.0 - 1.0;
        }
        for (int i = 0; i < 256; ++i) {
            int j = i + random.nextInt(256 - i);
            int swap = permutations[i];
            permutations[i] = permutations[j];
            permutations[j] = swap;
            permutations[i + 256] = permutations[i];
        }
    }

    private double at(int x, int y, int z) {
        return lattice[permutations[permutations[permutations[x & 255] + (y & 255)] + (z & 255)]];
    }

    private static double blend(double from, double to, double t) {
        return from + (to - from) * t * t * (3.0 - 2.0 * t);
    }

    /** The noise at a point: smooth, and the same for the same seed and point. */
    public double value(double x, double y, double z) {
        int ix = MathHelper.floor(x), iy = MathHelper.floor(y), iz = MathHelper.floor(z);
        double fx = x - ix, fy = y - iy, fz = z - iz;
        double low = blend(blend(at(ix, iy, iz), at(ix + 1, iy, iz), fx), blend(at(ix, iy + 1, iz), at(ix + 1, iy + 1, iz), fx), fy);
        double high = blend(blend(at(ix, iy, iz + 1), at(ix + 1, iy, iz + 1), fx), blend(at(ix, iy + 1, iz + 1), at(ix + 1, iy + 1, iz + 1), fx), fy);
        return blend(low, high, fz);
    }

    /** Adds the noise of a sizeX x sizeY x sizeZ grid from (x, y, z), with the given steps, divided by amplitude, to the array (x outermost, y innermost). */
    public void sample(double[] values, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double amplitude) {
        int index = 0;
        for (int i = 0; i < sizeX; ++i) {
            for (int k = 0; k < sizeZ; ++k) {
                for (int j = 0; j < sizeY; ++j) {
                    values[index++] += value(x + i * scaleX, y + j * scaleY, z + k * scaleZ) / amplitude;
                }
            }
        }
    }
}
