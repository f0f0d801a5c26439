// Stands in for the game's WorldChunkManager: where a world's biomes come from.
package unnamed;

public class ChunkSource {

    /** The biome that this source gives every column (the game works it out from its biome layers); none unless set. */
    public Biome biome;

    public Biome getBiomeAt(int x, int z) {
        return this.biome;
    }
}
