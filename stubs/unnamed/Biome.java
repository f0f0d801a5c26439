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
        return new Biome(id);
    }

    /** The biomes by id; each biome made with an id takes its place here. */
    public static final Biome[] biomeList = new Biome[256];

    public static Biome getBiome(int id) {
        // An id out of range gives null here; the game warns and gives ocean.
        return id >= 0 && id < biomeList.length ? biomeList[id] : null;
    }

    public static final Biome ocean = withId(0);
    public static final Biome plains = withId(1);
    public static final Biome river = withId(7);

    /** The tint the biome gives grass, as an RGB colour. */
    public int grassColor = 0xFFFFFF;

    public int getGrassColor(int x, int y, int z) {
        // A fixed colour, where the game mixes grass colour from the biome's temperature and
        // rainfall.
        return grassColor;
    }

    /** How warm the biome is (the stand-in keeps one value for all its places). */
    public float temperature;

    public float getTemperature(int x, int y, int z) {
        // One value at every height; the game's biomes grow colder high above sea level.
        return temperature;
    }

    public static final Biome swamp = withId(6);

    public Biome() {
    }

    public Biome(int id) {
        this.biomeID = id;
        biomeList[id] = this;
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

    /** The mobs the biome spawns, by kind: hostile, passive (by default the tree's chickens and cows), in water, in caves. */
    public java.util.List<SpawnEntry> monsterSpawns = new java.util.ArrayList<>();
    public java.util.List<SpawnEntry> creatureSpawns = new java.util.ArrayList<>(java.util.Arrays.asList(
            new SpawnEntry(Chicken.class, 10, 4, 4), new SpawnEntry(Cow.class, 8, 4, 4)));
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
    public static final Biome jungle = new BiomeForest(21, false);
    public static final Biome jungleHills = new BiomeForest(22, false);
    public static final Biome savanna = new HillBiome(35);

    public static final Biome extremeHills = withId(3);
    public static final Biome forest = withId(4);
    public static final Biome mutatedPlains = withId(129);
    public static final Biome HELL = withId(8);
    public static final Biome taiga = withId(5), swampland = swamp, icePlains = withId(12), beach = withId(16), extremeHillsEdge = withId(20),
            deepOcean = withId(24), stoneBeach = withId(25), coldBeach = withId(26), extremeHillsPlus = withId(34);
    /** The biomes the tree's own classes make. */
    public static final Biome jungleEdge = new BiomeForest(23, true), mushroomIsland = new DemoWorld(14), mushroomIslandShore = new DemoWorld(15),
            sky = new BiomeCreatureSpawns(9), mesa = new MesaBiome(37), mesaPlateau = new MesaBiome(39);

    public static final Biome savannaMutated = savanna.createHillBiomeTerrain();

    /** The double plant generator the biomes share (the game's tall plants). */
    public static final BlockClusterFeature tallPlantGenerator = new BlockClusterFeature();

    /** The metadata of the top block; the base height and the height variation of the land (the game's terrain generator reads them). */
    public int topMeta;
    public float rootHeight = 0.1F, heightVariation = 0.2F;

    /** The biome's mutated form, 128 ids on. */
    protected Biome createHillBiomeTerrain() {
        return new MutatedBiome(biomeID + 128, this);
    }

    /** Lays the biome's surface on a column of a chunk's block array. */
    public void buildSurface(World world, java.util.Random random, Block[] blocks, byte[] metadata, int x, int z, double noise) {
        generateTerrain(world, random, blocks, metadata, x, z, noise);
    }

    /** In the column (x, z) of the 16 by 16 by 256 array (index (x * 16 + z) * 256 + y), the highest block becomes the top block and the three under it the filler. */
    public void generateTerrain(World world, java.util.Random random, Block[] blocks, byte[] metadata, int x, int z, double noise) {
        // Always four blocks deep, with the noise ignored; in the game the depth follows the
        // noise.
        int column = ((x & 15) * 16 + (z & 15)) * 256, depth = 0;
        for (int y = 255; y >= 0 && depth < 4; --y) {
            if (blocks[column + y] != null && blocks[column + y].getMaterial() != BlockMaterial.AIR_TYPE) {
                blocks[column + y] = depth == 0 ? topBlock : fillerBlock;
                metadata[column + y] = (byte) (depth++ == 0 ? topMeta : 0);
            }
        }
    }

    public Class getBiomeClass() {
        return getClass();
    }

    /** Whether it snows rather than rains in the biome. */
    public boolean enableSnow;

    public boolean getEnableSnow() {
        return enableSnow;
    }

    /** The biome's spawn list of the kind. */
    public java.util.List<SpawnEntry> getSpawnableList(EnumCreatureType type) {
        return type == EnumCreatureType.monster ? monsterSpawns : type == EnumCreatureType.creature ? creatureSpawns
                : type == EnumCreatureType.waterCreature ? waterSpawns : caveSpawns;
    }

    /** The biome's decorator: what it scatters over a chunk, and how much of each. */
    public ChunkDecorator decorator = new ChunkDecorator();

    /** Decorates the chunk area from (x, z) with the biome's features . */
    public void decorate(World world, java.util.Random random, int x, int z) {
        decorator.generate(world, random, this, x, z);
    }

    /** The other names the biomes give the spawn lists: the hostile (which holds the jungle's ocelots) and the passive. */
    public java.util.List<SpawnEntry> mobSpawns = monsterSpawns, spawnableCreatures = creatureSpawns;

    /** The biome's trees: the common one and the big one. */
    protected TreeGenerator treeFeature = new WorldGenTrees(false), defaultTreeGenerator = new TreeGenerator(false, 6, 6, 3, 0);

    /** The tree the decorator puts down (the game's tree picker, under the three names the tree calls it by). */
    public TreeGenerator pickRandomBiome(java.util.Random random) {
        return random.nextInt(10) == 0 ? defaultTreeGenerator : treeFeature;
    }

    public WorldGenerator getRandomFeature(java.util.Random random) {
        return pickRandomBiome(random);
    }

    public WorldGenerator getRandomWorldGenerator(java.util.Random random) {
        return getRandomFeature(random);
    }

    /** The grass the decorator puts down (the game's grass picker, under the two names the tree calls it by). */
    public RandomPlantGenerator getRandomPlant(java.util.Random random) {
        return new ScatterBlockFeature(Blocks.tallGrass, 1);
    }

    public RandomPlantGenerator getRandomGrassGenerator(java.util.Random random) {
        return getRandomPlant(random);
    }

    /** The name of a flower the decorator puts down: a dandelion twice as often as a poppy. */
    public String getRandomFlower(java.util.Random random, int x, int y, int z) {
        return random.nextInt(3) > 0 ? "dandelion" : "poppy";
    }

    /** The flower block of a flower's name (air for a name it does not know), and the metadata of its kind. */
    public static Block fromName(String name) {
        return name.equals("dandelion") ? Blocks.yellowFlower : name.equals("poppy") ? Blocks.RED_FLOWER : Block.getBlockById(0);
    }

    public static int metadataFromName(String name) {
        return 0;
    }
}
