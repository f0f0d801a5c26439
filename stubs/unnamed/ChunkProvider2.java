// Stands in for the game's chunk provider interface: where a world's chunks are made, populated and saved.
package unnamed;

import java.util.List;

public interface ChunkProvider2 {
    Chunk provideChunk(int x, int z);

    Chunk generateChunk(int x, int z);

    boolean chunkExists(int x, int z);

    void populate(ChunkProvider2 provider, int x, int z);

    boolean saveChunks(boolean save, StatusListener listener);

    void tick();

    boolean isLoadingDisabled();

    boolean isSaveEnabled();

    String getDisplayName();

    List getPossibleCreatures(EnumCreatureType type, int x, int y, int z);

    BlockPos getNearestStructure(World world, String name, int x, int y, int z);

    int getLoadedChunkCount();

    void recreateStructures(int x, int z);
}
