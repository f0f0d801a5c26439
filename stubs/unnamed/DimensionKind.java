package unnamed;

/** Stand-in for what kind of dimension a world is. */
public class DimensionKind {
    public boolean hasNoSky;
    public boolean isNether;

    public int dimension;

    /** The world the provider is of, once it is registered to it. */
    public World world;

    /** Where the dimension's biomes come from. */
    public ChunkSource biomeSource;

    /** The brightness of each light level, 0 to 15. */
    public final float[] noiseTable = new float[16];

    /** Joins the provider to its world: it sets itself up, then its brightness table. */
    public void registerWorld(World world) {
        this.world = world;
        init();
        buildNoiseTable();
    }

    /** Sets the dimension up: its biomes are the world's. */
    public void init() {
        biomeSource = world.getWorldProvider();
    }

    /** The brightness of each light level: a plain curve from dark to full. */
    protected void buildNoiseTable() {
        for (int level = 0; level <= 15; ++level) {
            float dark = 1.0F - level / 15.0F;
            noiseTable[level] = (1.0F - dark) / (dark * 3.0F + 1.0F);
        }
    }

    /** The colour of the fog, a pale blue. */
    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        // A fixed colour; the game darkens it by the time of day.
        return world.getVec3Pool().getVector(0.75D, 0.85D, 1.0D);
    }

    /** The dimension's chunk generator: the superflat one on its default settings. */
    public ChunkProvider2 createGenerator() {
        // Always superflat; the game picks the generator by the world type.
        return new ChunkGenerator(world, world.getSeed(), true, "");
    }

    /** Whether a player may respawn in the dimension. */
    public boolean isSnowy() {
        return true;
    }

    /** Whether a column may be the spawn: its top block is grass. */
    public boolean isValidSpawn(int x, int z) {
        return world.getBlock(x, world.getHeightValue(x, z) - 1, z) == Blocks.GRASS;
    }

    /** The sun's place in the day at the time, 0 to 1. */
    public float getRainfallAt(long time, float partialTicks) {
        return ((time % 24000L) + partialTicks) / 24000.0F;
    }

    /** Whether the dimension is a surface world. */
    public boolean hasVillages() {
        return true;
    }

    /** Whether the fog closes in at the position. */
    public boolean hasSpecialFeatures(int x, int z) {
        return false;
    }

    public String getName() {
        return "Overworld";
    }
}
