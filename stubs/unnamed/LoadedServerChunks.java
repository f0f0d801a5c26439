// Stands in for a server world's loaded chunks.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LoadedServerChunks {
    private final World world;
    private final Map<Long, Chunk> loaded = new HashMap<Long, Chunk>();

    public LoadedServerChunks(World world) {
        this.world = world;
    }

    /** The chunk at the chunk coordinates, loaded (here: made empty) if it was not. */
    public Chunk loadChunk(int chunkX, int chunkZ) {
        long key = (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
        Chunk chunk = loaded.get(key);
        if (chunk == null) {
            chunk = new Chunk(world, chunkX, chunkZ);
            loaded.put(key, chunk);
        }
        return chunk;
    }
}
