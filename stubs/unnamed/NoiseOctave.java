// Stands in for the game's 2D noise source: the same plain smooth noise, in the plane y = 0.
package unnamed;

import java.util.Random;

public class NoiseOctave extends ImprovedNoiseGenerator {
    public NoiseOctave(Random random) {
        super(random);
    }

    public double getValue(double x, double z) {
        return value(x, 0.0, z);
    }

    /** Adds the noise of a sizeX x sizeZ grid from (x, z), with the given steps, times amplitude, to the array (x innermost). */
    public void addToArray(double[] values, double x, double z, int sizeX, int sizeZ, double scaleX, double scaleZ, double amplitude) {
        for (int k = 0; k < sizeZ; ++k) {
            for (int i = 0; i < sizeX; ++i) {
                values[i + k * sizeX] += getValue(x + i * scaleX, z + k * scaleZ) * amplitude;
            }
        }
    }
}
