// Stands in for a kind of structure, which chunks it starts in and the starts made so far.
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
            // Tests the start's whole box only; the game also needs the position inside one of its
            // pieces.
            if (box != null && x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ) {
                return start;
            }
        }
        return null;
    }

    /** Makes the starts of this kind in the chunks within 8 of the chunk that a chunk of them starts in. */
    public void generate(ChunkProvider2 provider, World world, int chunkX, int chunkZ, Block[] blocks) {
        this.world = world;
        for (int x = chunkX - 8; x <= chunkX + 8; ++x) {
            for (int z = chunkZ - 8; z <= chunkZ + 8; ++z) {
                long key = (long) x << 32 | (z & 0xFFFFFFFFL);
                random.setSeed(world.setRandomSeed(x, z, 0).nextLong());
                if (!structureMap.containsKey(key) && isValidChunk(x, z)) {
                    structureMap.put(key, createStart(x, z));
                }
            }
        }
    }

    /** Builds the parts of the starts that lie in the chunk's populated area; whether any start reaches it. */
    public boolean generateStructures(World world, Random random, int chunkX, int chunkZ) {
        int x = (chunkX << 4) + 8, z = (chunkZ << 4) + 8;
        BoundingBox area = new BoundingBox(new int[] {x, 1, z, x + 15, 512, z + 15});
        boolean built = false;
        for (StructurePiece start : structureMap.values()) {
            if (start.isValid() && start.getBoundingBox().intersects(area)) {
                start.pruneChildren(world, random, area);
                built = true;
            }
        }
        return built;
    }

    /** Where the nearest start made so far is (the middle of its box); none if none is made. */
    public BlockPos findNearest(World world, int x, int y, int z) {
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        for (StructurePiece start : structureMap.values()) {
            BoundingBox box = start.getBoundingBox();
            BlockPos middle = new BlockPos((box.minX + box.maxX) / 2, (box.minY + box.maxY) / 2, (box.minZ + box.maxZ) / 2);
            double distance = (double) (middle.x - x) * (middle.x - x) + (double) (middle.z - z) * (middle.z - z);
            if (distance < best) {
                best = distance;
                nearest = middle;
            }
        }
        return nearest;
    }
}
