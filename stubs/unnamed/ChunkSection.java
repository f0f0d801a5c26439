// Stands in for the game's 16-high block section of a chunk (ExtendedBlockStorage): its blocks and their metadata.
package unnamed;

public class ChunkSection {
    private final Block[] blocks = new Block[4096];
    private final byte[] metadata = new byte[4096];

    /** A section from the height yBase up, with sky light or not (no light is kept here). */
    public ChunkSection(int yBase, boolean hasSky) {
    }

    public Block getBlock(int x, int y, int z) {
        return blocks[y << 8 | z << 4 | x];
    }

    public void setBlock(int x, int y, int z, Block block) {
        blocks[y << 8 | z << 4 | x] = block;
    }

    public int getMetadata(int x, int y, int z) {
        return metadata[y << 8 | z << 4 | x];
    }

    public void setMetadata(int x, int y, int z, int meta) {
        metadata[y << 8 | z << 4 | x] = (byte) meta;
    }
}
