// Stands in for a half block, or the double slab of two halves; its kind in the low three bits of the metadata.
package unnamed;

public abstract class BaseSlabBlock extends Block {
    protected final boolean isDouble;

    public BaseSlabBlock(boolean isDouble, BlockMaterial material) {
        super(material);
        this.isDouble = isDouble;
        if (!isDouble) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    /** The stack a silk-touch break gives: one slab of the kind. */
    protected ItemStack2 createStackedBlock(int metadata) {
        return new ItemStack2(Item2.fromBlock(this), 1, metadata & 7);
    }

    /** The name of the slab of a kind. */
    public abstract String getSlabName(int metadata);

    @Override
    public boolean isOpaqueCube() {
        return isDouble;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return isDouble;
    }

    @Override
    public int quantityDropped(java.util.Random random) {
        return isDouble ? 2 : 1;
    }

    @Override
    public int damageDropped(int meta) {
        return meta & 7;
    }
}
