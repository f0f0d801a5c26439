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

    /** The biome's id. */
    public int biomeID;

    private static Biome withId(int id) {
        Biome biome = new Biome();
        biome.biomeID = id;
        return biome;
    }

    public static final Biome ocean = withId(0);
    public static final Biome plains = withId(1);
    public static final Biome river = withId(7);

    /** The tint the biome gives grass, as an RGB colour. */
    public int grassColor = 0xFFFFFF;

    public int getGrassColor(int x, int y, int z) {
        return grassColor;
    }

    /** How warm the biome is (the stand-in keeps one value for all its places). */
    public float temperature;

    public float getTemperature(int x, int y, int z) {
        return temperature;
    }

    public static final Biome swamp = withId(6);
}
