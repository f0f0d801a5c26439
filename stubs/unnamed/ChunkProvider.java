// Stands in for the game's chunk loader interface: where a world's chunks are read from and saved to.
package unnamed;

import java.io.IOException;

public interface ChunkProvider {
    Chunk loadChunk(World world, int x, int z) throws IOException;

    void saveChunk(World world, Chunk chunk) throws CommandException, IOException;

    void unloadChunk(World world, Chunk chunk);

    void tick();

    void flushAll();
}
