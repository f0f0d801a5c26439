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

    public Biome() {
    }

    public Biome(int id) {
        this.biomeID = id;
    }

    /** One kind of mob the biome can spawn: its class, its weight when picking, and how many come in a group. */
    public static class SpawnEntry {
        public final Class entityClass;
        public final int weight;
        public final int minGroupCount;
        public final int maxGroupCount;

        public SpawnEntry(Class entityClass, int weight, int minGroupCount, int maxGroupCount) {
            this.entityClass = entityClass;
            this.weight = weight;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }
    }

    /** The mobs the biome spawns, by kind: hostile, passive, in water, in caves. */
    public java.util.List<SpawnEntry> monsterSpawns = new java.util.ArrayList<>();
    public java.util.List<SpawnEntry> creatureSpawns = new java.util.ArrayList<>();
    public java.util.List<SpawnEntry> waterSpawns = new java.util.ArrayList<>();
    public java.util.List<SpawnEntry> caveSpawns = new java.util.ArrayList<>();

    /** The block laid on the biome's surface, and the one under it. */
    public Block topBlock;
    public Block fillerBlock;

    /** The value getSpawnChance gives (the stand-in keeps one stored value for every argument). */
    public int spawnChance;

    public int getSpawnChance(float temperature) {
        return spawnChance;
    }

    public static final Biome desert = withId(2);
    public static final Biome desertHills = withId(17);
    public static final Biome jungle = withId(21);
    public static final Biome jungleHills = withId(22);
    public static final Biome savanna = withId(35);
}
