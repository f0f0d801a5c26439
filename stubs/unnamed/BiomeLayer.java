// Stands in for the game's biome layer: turns the climate of each land cell (1 warm, 3 cold, 4 icy;
// 0 is ocean) into a biome picked at random among those of that climate; a rare ocean cell becomes a mushroom island.
package unnamed;

public class BiomeLayer extends Layer {
    private static final Biome[] WARM = {Biome.desert, Biome.savanna, Biome.plains, Biome.jungle, Biome.forest};
    private static final Biome[] COLD = {Biome.taiga, Biome.extremeHills, Biome.plains};

    public BiomeLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] getInts(int x, int z, int width, int height) {
        int[] climates = parent.getInts(x, z, width, height);
        int[] biomes = IntCache.getIntCache(width * height);
        for (int i = 0; i < width * height; ++i) {
            initChunkSeed(x + i % width, z + i / width);
            int climate = climates[i];
            biomes[i] = climate == 0 ? (nextInt(100) == 0 ? Biome.mushroomIsland.biomeID : Biome.ocean.biomeID)
                    : climate == 1 ? WARM[nextInt(WARM.length)].biomeID : climate == 4 ? Biome.icePlains.biomeID : COLD[nextInt(COLD.length)].biomeID;
        }
        return biomes;
    }
}
