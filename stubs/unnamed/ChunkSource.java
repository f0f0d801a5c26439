// Stands in for the game's WorldChunkManager: where a world's biomes come from.
package unnamed;

public class ChunkSource {
}
