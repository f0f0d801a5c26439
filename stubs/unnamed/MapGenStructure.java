// Stands in for the game's MapGenStructure: a kind of structure, which chunks it starts in and the starts made so far.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class MapGenStructure {
    protected World world;
    protected Random random = new Random();
    /** The starts made so far, by chunk. */
    protected Map<Long, StructurePiece> structureMap = new HashMap<>();

    public abstract String getName();

    /** Whether a structure of this kind starts in the chunk. */
    protected abstract boolean isValidChunk(int chunkX, int chunkZ);

    protected abstract StructurePiece createStart(int chunkX, int chunkZ);

    /** The start made so far whose box holds the position; none if no start does. */
    protected StructurePiece getStructureAt(int x, int y, int z) {
        for (StructurePiece start : structureMap.values()) {
            BoundingBox box = start.getBoundingBox();
            if (box != null && x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ) {
                return start;
            }
        }
        return null;
    }
}
