// Stands in for the game's 16-high block section of a chunk: its blocks and their metadata.
package unnamed;

public class ChunkSection {
    private final Block[] blocks = new Block[4096];
    private final byte[] metadata = new byte[4096];

    /** A section from the height yBase up, with sky light or not (no light is kept here). */
    public ChunkSection(int yBase, boolean hasSky) {
        this.yBase = yBase;
    }

    private final int yBase;

    public int getYLocation() {
        return yBase;
    }

    /** Sets the low 8 bits of each block's id, in the order y, z, x. */
    public void setBlockIds(byte[] ids) {
        for (int index = 0; index < ids.length && index < blocks.length; ++index) {
            blocks[index] = ids[index] == 0 ? null : Block.getBlockById(ids[index] & 255);
        }
    }

    /** Adds the high 4 bits of each block's id, two to a byte. */
    public void setAdd(NibbleArray add) {
        for (int index = 0; index < blocks.length && index >> 1 < add.data.length; ++index) {
            int high = add.data[index >> 1] >> ((index & 1) << 2) & 15;
            if (high != 0) {
                blocks[index] = Block.getBlockById((blocks[index] == null ? 0 : Block.getIdFromBlock(blocks[index]) & 255) | high << 8);
            }
        }
    }

    /** No light is kept here (every block is fully lit). */
    public void setBlockLight(NibbleArray light) {
    }

    /**
     * Sky light is ignored too, though the game keeps it per block.
     */
    public void setSkyLight(NibbleArray light) {
    }

    public void setData(NibbleArray data) {
        for (int index = 0; index < metadata.length && index >> 1 < data.data.length; ++index) {
            metadata[index] = (byte) (data.data[index >> 1] >> ((index & 1) << 2) & 15);
        }
    }

    /** The game recounts its blocks here; no counts are kept. */
    public void compact() {
    }

    public Block getBlock(int x, int y, int z) {
        // A block that was never set gives null here, where the game gives air.
        return blocks[y << 8 | z << 4 | x];
    }

    public void setBlock(int x, int y, int z, Block block) {
        blocks[y << 8 | z << 4 | x] = block;
    }

    public int getMetadata(int x, int y, int z) {
        return metadata[y << 8 | z << 4 | x];
    }

    public void setMetadata(int x, int y, int z, int meta) {
        // The whole value is stored here, where the game keeps only its low 4 bits.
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
