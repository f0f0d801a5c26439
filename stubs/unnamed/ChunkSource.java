// Stands in for where a world's biomes come from.
package unnamed;

public class ChunkSource {
    public ChunkSource() {
    }

    /** The biomes of a world of the seed (the world's type does not change the layers here). */
    public ChunkSource(long seed, ChatFormat type) {
        buildLayers(seed);
    }

    /** The biome that this source gives every column (the game works it out from its biome layers); none unless set. */
    public Biome biome;

    public Biome getBiomeAt(int x, int z) {
        return this.layers == null ? this.biome : Biome.getBiome(this.layers.getInts(x, z, 1, 1)[0]);
    }

    /** The biome layer stack the world's biomes come from, once built from the world's seed. */
    private Layer layers;

    /**
     * Builds the stack of the tree's biome layers from the seed (the game builds it in its own layer base, not in this tree):
     * land and ocean, zoomed with islands added, land given its climate, then a biome of that climate, plains mutated, edges between biomes, zoomed to blocks.
     */
    public void buildLayers(long seed) {
        Layer layer = new FuzzyZoomLayer2(1L, new FuzzyZoomLayer(2000L, new RandomLayer(1L)));
        layer = new FuzzyZoomLayer2(2L, new FuzzyZoomLayer2(50L, new FuzzyZoomLayer2(70L, new ZoomLayer(2001L, layer))));
        layer = ZoomLayer.stack(1000L, new BiomeLayer(200L, new RandomCellLayer(2L, new OceanSmoothLayer(2L, layer))), 2);
        this.layers = withSeed(ZoomLayer.stack(1000L, new BiomeEdgeLayer(1000L, new MutatedBiomeLayer(3L, layer)), 4), seed);
    }

    private static Layer withSeed(Layer layer, long seed) {
        for (Layer each = layer; each != null; each = each.parent) {
            each.baseSeed ^= seed;
        }
        return layer;
    }


    /** The temperature this source gives every column; none unless set. */
    public float temperature;

    /** The biomes of a width x depth area starting at (x, z), row by row, in the given array if it is big enough. */
    public Biome[] getBiomes(Biome[] biomes, int x, int z, int width, int depth) {
        if (biomes == null || biomes.length < width * depth) {
            biomes = new Biome[width * depth];
        }
        for (int dz = 0; dz < depth; ++dz) {
            for (int dx = 0; dx < width; ++dx) {
                biomes[dz * width + dx] = this.getBiomeAt(x + dx, z + dz);
            }
        }
        return biomes;
    }

    /** The temperatures of a width x depth area starting at (x, z), in the given array if it is big enough. */
    public float[] getTemperatures(float[] temperatures, int x, int z, int width, int depth) {
        if (temperatures == null || temperatures.length < width * depth) {
            temperatures = new float[width * depth];
        }
        java.util.Arrays.fill(temperatures, 0, width * depth, this.temperature);
        return temperatures;
    }

    /** The biomes of an area as first worked out (here the same as getBiomes). */
    public Biome[] getBiomesRaw(Biome[] biomes, int x, int z, int width, int depth) {
        return this.getBiomes(biomes, x, z, width, depth);
    }

    /** The biomes of an area; the flag picks the game's cached lookup, which this stand-in does not have. */
    public Biome[] getBiomesFlagged(Biome[] biomes, int x, int z, int width, int depth, boolean flag) {
        return this.getBiomes(biomes, x, z, width, depth);
    }

    /** A column near (x, z) whose biome is one of the allowed ones: here (x, z) itself if so, else none. */
    public BlockPos findSpawnPosition(int x, int z, int range, java.util.List allowed, java.util.Random random) {
        return allowed.contains(this.getBiomeAt(x, z)) ? new BlockPos(x, 0, z) : null;
    }

    /** Whether the column at (x, z) has one of the allowed biomes. */
    public boolean containsBiome(int x, int z, int range, java.util.List allowed) {
        // The range is ignored here, where the game checks every column within it.
        return allowed.contains(this.getBiomeAt(x, z));
    }
}
