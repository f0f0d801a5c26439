/*
 * Layered noise built from NoiseOctave instances that all share one Random. The Random is consumed
 * in creation order, so the same seed gives the same octaves. sample sums point values, with each
 * octave at half the previous frequency and double the weight. sampleArray accumulates every
 * octave into a reusable buffer.
 */
package unnamed;

import java.util.Random;

public class OctaveNoise extends NoiseGenerator{

    private NoiseOctave[] octaves;
    private int octaveCount;


    public OctaveNoise(Random random, int octaves){
        octaveCount = octaves;
        // A negative count throws NegativeArraySizeException.
        this.octaves = new NoiseOctave[octaves];

        for(int i = 0; i < octaves; ++i)
            this.octaves[i] = new NoiseOctave(random);
    }

    public double sample(double x, double z){
        double value = 0.0;
        double frequency = 1.0;

        for(int i = 0; i < octaveCount; ++i){
            // For two octaves this gives v0(x, z) + 2·v1(x/2, z/2): coarser octaves weigh more.
            value += octaves[i].getValue(x * frequency, z * frequency) / frequency;
            frequency /= 2.0;
        }

        return value;
    }

    public double [] sampleArray(double[] destination, double x, double z, int xSize, int zSize, double xScale, double zScale, double valueAdjustment){
        // Uses 0.5 as the per-octave frequency factor.
        return sampleArray(destination, x, z, xSize, zSize, xScale, zScale, valueAdjustment, 0.5);
    }

    public double [] sampleArray(double[] destination, double x, double z, int xSize, int zSize, double xScale, double zScale, double valueAdjustment, double frequencyAdjustment){

        // A buffer that is large enough is reused and zeroed across its whole length, because
        // octaves add into it rather than overwrite it.
        if(destination == null || destination.length < xSize * zSize){
            destination = new double[xSize * zSize];
        } else {
            for(int i = 0; i < destination.length; ++i)
                destination[i] = 0.0;
        }

        double frequency = 1.0;
        double amplitude = 1.0;

        for(int i = 0; i < octaveCount; ++i){
            // With valueAdjustment 0.25 and frequency factor 0.5, the second octave scales both
            // axes by 0.125 and gets 0.55 / 0.5 = 1.1 as its last argument.
            octaves[i].addToArray(destination, x, z, xSize, zSize, xScale * amplitude * frequency, zScale * amplitude * frequency, 0.55 / frequency);
            amplitude *= valueAdjustment;
            frequency *= frequencyAdjustment;
        }

        return destination;
    }


}
