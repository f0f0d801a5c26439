package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The x-ray's block listener: told of each block of the chunks that the world renderer compiles, it keeps where the
 * blocks on the x-ray list (the `.xray` command's block ids) are, so that the client can show them.
 */
public class XrayListener {
    private final List<Integer> blockIds;
    /** Where the listed blocks are, as the last compile of their chunk found them. */
    public final Set<BlockPos> positions = ConcurrentHashMap.newKeySet();

    public XrayListener(List<Integer> blockIds) {
        this.blockIds = blockIds;
    }

    /** A block of a chunk being compiled (on the chunk worker's thread too): kept when listed, dropped otherwise. */
    public void onBlock(Block block, int x, int y, int z) {
        for (Integer id : blockIds) {
            if (id >= 0 && id < Block.registry.length && Block.getBlockById(id) == block) {
                positions.add(new BlockPos(x, y, z));
                return;
            }
        }
        if (!positions.isEmpty()) {
            positions.remove(new BlockPos(x, y, z));
        }
    }
}
