/*
 * Sums several layers of ImprovedNoiseGenerator output into one table, each layer sampled at half
 * the frequency scale and half the weight of the one before. sample3D fills a flat table of
 * tableSizeX * tableSizeY * tableSizeZ values, and sample2D calls it with a single Y layer.
 */
package unnamed;

import java.util.Random;

public class OctaveNoiseGenerator extends NoiseGenerator {
    /**
     * One generator per octave, each built in turn from the same Random, so that Random's state on
     * entry fixes every layer.
     */
    private ImprovedNoiseGenerator[] octaves;
    private int octaveCount;

    public OctaveNoiseGenerator(final Random random, final int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new ImprovedNoiseGenerator[octaveCount];
        for (int i = 0; i < octaveCount; ++i) {
            this.octaves[i] = new ImprovedNoiseGenerator(random);
        }
    }

    public double[] sample3D(double[] octaveAmplitude, final int offsetX, final int offsetY, final int offsetZ, final int tableSizeX, final int tableSizeY, final int tableSizeZ, double scaleFactorX, final double scaleFactorY, double scaleFactorZ) {
        // A table passed in is cleared and reused, so results from an earlier call do not carry
        // over; null makes a new table sized for the request.
        if (octaveAmplitude != null) {
            for (int i = 0; i < octaveAmplitude.length; ++i) {
                octaveAmplitude[i] = 0.0;
            }
        }
        else {
            octaveAmplitude = new double[tableSizeX * tableSizeY * tableSizeZ];
        }
        // Starts at 1 and halves per octave (1, 0.5, 0.25 ...), scaling both the sampling step and
        // the weight passed to sample.
        double amplitudeMod = 1.0;
        for (int j = 0; j < this.octaveCount; ++j) {
            double octaveScaleX = offsetX * amplitudeMod * scaleFactorX;
            final double octaveScaleY = offsetY * amplitudeMod * scaleFactorY;
            double octaveScalez = offsetZ * amplitudeMod * scaleFactorZ;
            final long longX = MathHelper.floor(octaveScaleX);
            final long longZ = MathHelper.floor(octaveScalez);
            octaveScaleX -= longX;
            octaveScalez -= longZ;
            // Only X and Z are wrapped: the integer part is reduced modulo 16777216 and the
            // fraction is kept, so 16777217.25 becomes 1.25.
            final long remainderX = longX % 16777216L;
            final long remainderZ = longZ % 16777216L;
            octaveScaleX += remainderX;
            octaveScalez += remainderZ;
            this.octaves[j].sample(octaveAmplitude, octaveScaleX, octaveScaleY, octaveScalez, tableSizeX, tableSizeY, tableSizeZ, scaleFactorX * amplitudeMod, scaleFactorY * amplitudeMod, scaleFactorZ * amplitudeMod, amplitudeMod);
            amplitudeMod /= 2.0;
        }
        return octaveAmplitude;
    }

    public double[] sample2D(final double[] octaveAmplitude, final int offsetX, final int offsetZ, final int tableSizeX, final int tableSizeZ, final double scaleFactorX, final double scaleFactorZ, final double scaleFactor) {
        // Runs one Y layer at offset 10 with Y scale 1.0, so the table holds tableSizeX *
        // tableSizeZ values.
        return this.sample3D(octaveAmplitude, offsetX, 10, offsetZ, tableSizeX, 1, tableSizeZ, scaleFactorX, 1.0, scaleFactorZ);
    }
}
