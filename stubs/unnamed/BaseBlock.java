// Stands in for a block facing one of four directions, kept in the low two bits of its metadata (and, with a power flag, the redstone diode based on it).
package unnamed;

public class BaseBlock extends Block {
    /** Whether a diode is the powered one of its pair. */
    protected final boolean powered;

    protected BaseBlock(BlockMaterial material) {
        super(material);
        this.powered = false;
    }

    /** A redstone diode: powered or not. */
    protected BaseBlock(boolean powered) {
        super(BlockMaterial.CACTUS_TYPE);
        this.powered = powered;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    /** The direction (0-3) in a metadata. */
    public static int getDirection(int meta) {
        return meta & 3;
    }
}
