// Stands in for the game's BlockBush (plants that stand on a block), with the static check of a block's meta that its callers make.
package unnamed;

public class Block2 extends Block {
    public Block2(BlockMaterial material) {
        super(material);
    }

    /** Whether the meta has its top bit (8) set: for a bed, that the block is the bed's head. */
    public static boolean isMature(int meta) {
        return (meta & 8) != 0;
    }
}
