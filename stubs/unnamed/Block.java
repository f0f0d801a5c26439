package unnamed;

/** Stand-in for the game's block base and its id registry. */
public class Block {
    public static final Block[] registry = new Block[4096];

    public final BlockMaterial blockMaterial;

    public Block(BlockMaterial material) {
        this.blockMaterial = material;
    }

    public static int getIdFromBlock(Block block) {
        for (int id = 0; id < registry.length; id++) {
            if (registry[id] == block) {
                return id;
            }
        }
        return 0;
    }

    public static Block getBlockById(int id) {
        return registry[id];
    }
}
