// Stands in for the leaves of several kinds of tree, one kind per metadata.
package unnamed;

public abstract class VariantBlock extends Block {
    protected VariantBlock() {
        super(BlockMaterial.LAVA_TYPE);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        this.setHardness(0.2F);
    }

    /** The colour the leaves of a kind are drawn with: the basic foliage colour. */
    public int getMetadata(int meta) {
        return 0x48B518;
    }

    /** The names of the kinds of tree, by metadata. */
    public abstract String[] getVariants();
}
