/*
 * Generates flat, layered chunks from a parsed settings text. The constructor turns the settings
 * into a per-layer block and metadata table, a list of structure populators and several feature
 * flags. generateChunk fills each chunk from the layer table, copies the biome ids and lets every
 * populator lay out structures. populate later reseeds the shared Random from the world seed and
 * the chunk coordinates. It then places structures, optional water and lava lakes, surface patches
 * and biome decoration. The world, the Random and the populator list are shared by all calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChunkGenerator implements ChunkProvider2 {

    private World world;
    private Random random;
    /**
     * Indexed by absolute y from 0 to 255, and a null entry leaves that layer empty. metadata
     * holds the matching block metadata at the same index.
     */
    private final Block[] blocks = new Block[256];
    private final byte[] metadata = new byte[256];
    private final DataList settings;
    /**
     * Holds MapGenStructure instances in insertion order. That order fixes both the generation
     * order and how populate consumes the shared Random.
     */
    private final List populators = new ArrayList();
    private final boolean decorateBiome;
    private final boolean patchesEnabled;
    private WorldGenLiquid waterGen;
    private WorldGenLiquid lavaGen;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[11];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        STRINGS = strings;
    }

    // XORs each character with a repeating five-value key; the loop body always runs at least once
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Only populate uses this Random, and it reseeds it first, so the seed passed here does not
     * affect decoration.
     */
    public ChunkGenerator(World world, long seed, boolean structuresEnabled, String settingsText) {
        this.world = world;
        this.random = new Random(seed);
        this.settings = DataList.parse(settingsText);
        // Adds structure populators only when structures are enabled and only for the option keys
        // present. They are added in the order village, scattered, cave, stronghold.
        if (structuresEnabled) {
            Map map = this.settings.getOptions();
            MapGenStructure structure;
            if (map.containsKey(STRINGS[3])) {
                Map villageSettings = (Map)map.get(STRINGS[3]);
                // Fills a missing entry into the parsed settings map itself, before the village
                // generator reads it, so later readers of those options see the change.
                if (!villageSettings.containsKey(STRINGS[6])) {
                    villageSettings.put(STRINGS[6], "");
                }

                structure = new VillageGenerator(villageSettings);
                this.populators.add(structure);
            }

            if (map.containsKey(STRINGS[4])) {
                structure = new ScatteredStructure((Map)map.get(STRINGS[4]));
                this.populators.add(structure);
            }

            if (map.containsKey(STRINGS[7])) {
                structure = new CaveGen((Map)map.get(STRINGS[7]));
                this.populators.add(structure);
            }

            if (map.containsKey(STRINGS[2])) {
                structure = new StrongholdGenerator((Map)map.get(STRINGS[2]));
                this.populators.add(structure);
            }
        }

        // The water and lava generators stay null unless their keys exist, and populate checks for
        // null before using them.
        this.decorateBiome = this.settings.getOptions().containsKey(STRINGS[5]);
        if (this.settings.getOptions().containsKey(STRINGS[8])) {
            this.waterGen = new WorldGenLiquid(Blocks.water);
        }

        if (this.settings.getOptions().containsKey(STRINGS[0])) {
            this.lavaGen = new WorldGenLiquid(Blocks.lava);
        }

        this.patchesEnabled = this.settings.getOptions().containsKey(STRINGS[1]);

        // Each range fills layers minY up to minY + height - 1. A later range overwrites layers it
        // shares with an earlier one, and a range reaching past y 255 throws
        // ArrayIndexOutOfBoundsException.
        for (Object o : settings.getRanges()) {
            BlockRange range = (BlockRange) o;

            int index = range.getMinY();
            while(index < range.getMinY() + range.getHeight()) {
                this.blocks[index] = range.getBlock();
                this.metadata[index++] = (byte) range.getMetadata();
            }
        }

    }

    @Override
    public Chunk provideChunk(int x, int z) {
        return this.generateChunk(x, z);
    }

    @Override
    public Chunk generateChunk(int x, int z) {
        Chunk chunk = new Chunk(this.world, x, z);

        for (int index = 0; index < this.blocks.length; ++index) {
            Block block = this.blocks[index];
            if (block != null) {
                // Sixteen layers per section, so layer 70 goes to section 4 at local y 70 & 15 =
                // 6. A section is created only on first use, so sections with no filled layer stay
                // null.
                int sectionIndex = index >> 4;
                ChunkSection section = chunk.getSections()[sectionIndex];
                if (section == null) {
                    section = new ChunkSection(index, !this.world.provider.hasNoSky);
                    chunk.getSections()[sectionIndex] = section;
                }

                // Every column of the 16 by 16 layer gets the same block and metadata.
                for (int localX = 0; localX < 16; ++localX) {
                    for (int localZ = 0; localZ < 16; ++localZ) {
                        section.setBlock(localX, index & 15, localZ, block);
                        section.setMetadata(localX, index & 15, localZ, this.metadata[index]);
                    }
                }
            }
        }

        chunk.generateHeightMap();
        // Requests biomes for the 16 by 16 block area starting at block (x * 16, z * 16), one per
        // column, and stores them as byte ids.
        Biome[] biomes = this.world.getBiomeProvider().getBiomes(null, x * 16, z * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();

        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) biomes[i].biomeID;
        }

        Iterator iterator = this.populators.iterator();

        while (iterator.hasNext()) {
            MapGenStructure structure = (MapGenStructure) iterator.next();
            // Each populator is given this provider and a null block array.
            structure.generate(this, this.world, x, z, null);
        }

        // Rebuilds the height map after the populators run, so it reflects any blocks they placed.
        chunk.generateHeightMap();
        return chunk;
    }

    @Override
    public boolean chunkExists(int x, int z) {
        // Reports every chunk as existing.
        return true;
    }

    @Override
    public void populate(ChunkProvider2 provider, int x, int z) {
        int blockX = x * 16;
        int blockZ = z * 16;
        // Samples the biome at block offset 16,16, the middle of the area 8 to 23 blocks in where
        // the features below are placed.
        Biome biome = this.world.getBiome(blockX + 16, blockZ + 16);
        boolean structureGenerated = false;
        // Reseeding from the world seed and the chunk coordinates makes the decoration of a given
        // chunk repeatable, whatever order chunks are populated in.
        this.random.setSeed(this.world.getSeed());
        // Integer division truncates toward zero, so /2*2 clears the low bit and +1 sets it,
        // giving an odd multiplier. For example, 7 stays 7 and -8 becomes -7.
        long xSeed = this.random.nextLong() / 2L * 2L + 1L;
        long zSeed = this.random.nextLong() / 2L * 2L + 1L;
        // Addition binds tighter than ^, so the two chunk terms are summed before the world seed
        // is XORed in.
        this.random.setSeed((long) x * xSeed + (long) z * zSeed ^ this.world.getSeed());

        int i;
        MapGenStructure structure;
        boolean generated;
        // Every structure is generated, but only village results decide whether the lakes below
        // are skipped.
        for (Object populator : (List<MapGenStructure>) this.populators) {
            structure = (MapGenStructure) populator;
            generated = structure.generateStructures(this.world, this.random, x, z);
            if (structure instanceof VillageGenerator) {
                structureGenerated |= generated;
            }
        }

        int px;
        int py;
        int pz;
        // A water lake is tried in 1 chunk in 4, at any height from 0 to 255, and never in a chunk
        // where a village was placed.
        if (this.waterGen != null && !structureGenerated && this.random.nextInt(4) == 0) {
            px = blockX + this.random.nextInt(16) + 8;
            py = this.random.nextInt(256);
            pz = blockZ + this.random.nextInt(16) + 8;
            this.waterGen.generate(this.world, this.random, px, py, pz);
        }

        if (this.lavaGen != null && !structureGenerated && this.random.nextInt(8) == 0) {
            px = blockX + this.random.nextInt(16) + 8;
            // The nested nextInt biases the height low: the bound is 8 to 255, then y is drawn
            // below it. A height of 63 or more is kept only 1 time in 10.
            py = this.random.nextInt(this.random.nextInt(248) + 8);
            pz = blockZ + this.random.nextInt(16) + 8;
            if (py < 63 || this.random.nextInt(10) == 0) {
                this.lavaGen.generate(this.world, this.random, px, py, pz);
            }
        }

        // Eight patch attempts per chunk, each with a new WorldGenPatch.
        if (this.patchesEnabled) {
            for (i = 0; i < 8; ++i) {
                px = blockX + this.random.nextInt(16) + 8;
                py = this.random.nextInt(256);
                pz = blockZ + this.random.nextInt(16) + 8;
                (new WorldGenPatch()).generate(this.world, this.random, px, py, pz);
            }
        }

        // Biome decoration runs last with the same reseeded Random, after everything placed above.
        if (this.decorateBiome) {
            biome.decorate(this.world, this.random, blockX, blockZ);
        }

    }

    @Override
    public boolean saveChunks(boolean save, StatusListener listener) {
        return true;
    }

    @Override
    public void tick() {
    }

    @Override
    public boolean isLoadingDisabled() {
        return false;
    }

    @Override
    public boolean isSaveEnabled() {
        return true;
    }

    @Override
    public String getDisplayName() {
        return STRINGS[10];
    }

    @Override
    public List getPossibleCreatures(EnumCreatureType type, int x, int y, int z) {
        return this.world.getBiome(x, z).getSpawnableList(type);
    }

    @Override
    public BlockPos getNearestStructure(World world, String name, int x, int y, int z) {
        // Answers only the name in STRINGS[9], using the first StrongholdGenerator in the list.
        // Any other name, or no such populator, gives null.
        if (STRINGS[9].equals(name)) {
            Iterator iterator = this.populators.iterator();

            while (iterator.hasNext()) {
                MapGenStructure structure = (MapGenStructure) iterator.next();
                if (structure instanceof StrongholdGenerator) {
                    return structure.findNearest(world, x, y, z);
                }
            }
        }

        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return 0;
    }

    /**
     * Repeats the structure pass of generateChunk for the given chunk without building a new
     * Chunk.
     */
    @Override
    public void recreateStructures(int x, int z) {
        Iterator iterator = this.populators.iterator();

        while (iterator.hasNext()) {
            MapGenStructure structure = (MapGenStructure) iterator.next();
            structure.generate(this, this.world, x, z, null);
        }

    }

}
