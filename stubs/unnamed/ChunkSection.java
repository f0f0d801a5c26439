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

    /** Whether it holds no block but air. */
    public boolean isEmpty() {
        for (Block block : blocks) {
            if (block != null && block != Blocks.air) {
                return false;
            }
        }
        return true;
    }

    /** The low 8 bits of each block's id, in the order y, z, x. */
    public byte[] getBlockArray() {
        byte[] ids = new byte[4096];
        for (int index = 0; index < 4096; ++index) {
            ids[index] = (byte) (blocks[index] == null ? 0 : Block.getIdFromBlock(blocks[index]));
        }
        return ids;
    }

    /** The high 4 bits of each block's id, two to a byte; null when every id fits in 8 bits. */
    public NibbleArray getBlockMSBArray() {
        byte[] high = new byte[2048];
        boolean any = false;
        for (int index = 0; index < 4096; ++index) {
            int bits = blocks[index] == null ? 0 : Block.getIdFromBlock(blocks[index]) >> 8 & 15;
            high[index >> 1] |= bits << (index & 1) * 4;
            any |= bits != 0;
        }
        return any ? new NibbleArray(high, 4) : null;
    }

    /** Each block's metadata, two to a byte. */
    public NibbleArray getMetadataArray() {
        byte[] data = new byte[2048];
        for (int index = 0; index < 4096; ++index) {
            data[index >> 1] |= (metadata[index] & 15) << (index & 1) * 4;
        }
        return new NibbleArray(data, 4);
    }

    /** No light is simulated here: every block is fully lit. */
    public NibbleArray getBlocklightArray() {
        byte[] light = new byte[2048];
        java.util.Arrays.fill(light, (byte) 0xFF);
        return new NibbleArray(light, 4);
    }

    public NibbleArray getSkylightArray() {
        return getBlocklightArray();
    }
}
