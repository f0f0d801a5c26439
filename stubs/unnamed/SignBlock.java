// Stands in for a standing sign or a sign on a wall, whose block entity holds its four lines.
package unnamed;

public class SignBlock extends BlockContainer {
    /** Whether the sign stands on a block (else it hangs on a wall). */
    public final boolean standing;

    public SignBlock(boolean standing) {
        super(BlockMaterial.WOOD_TYPE);
        this.standing = standing;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new FourLineTextState();
    }
}
