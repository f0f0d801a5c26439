package unnamed;

/** Stand-in for the game's biome. */
public class Biome {

    /** Whether it rains (rather than snows, or stays dry) in the biome. */
    public boolean enableRain = true;

    public boolean hasRainfall() {
        return this.enableRain;
    }

    /** The biome's name. */
    public String name;

    /** The tint the biome gives water, as an RGB colour. */
    public int colorMultiplier = 0xFFFFFF;
}
