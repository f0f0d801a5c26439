package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's world: keeps the blocks and their metadata that it is given. */
public class World {
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final WorldInfo vectors = new WorldInfo(300, 2000);

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | (long) z & 0x3FFFFFF;
    }

    public void setBlock(int x, int y, int z, Block block, int meta) {
        blocks.put(key(x, y, z), block);
        metadata.put(key(x, y, z), meta);
    }

    public Block getBlockState(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Block.getBlockById(0) : block;
    }

    public int getBlockId(int x, int y, int z) {
        return Block.getIdFromBlock(getBlockState(x, y, z));
    }

    public int getBlockMetadata(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public WorldInfo getWorldInfo() {
        return vectors;
    }
}
