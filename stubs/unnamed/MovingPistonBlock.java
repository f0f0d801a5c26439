// Stands in for the moving piston block: a block whose block entity the piston hands it (so the piston never pushes it), and the maker of that block entity.
package unnamed;

public class MovingPistonBlock extends Block implements TileEntityProvider {
    public MovingPistonBlock() {
        super(BlockMaterial.STONE_TYPE);
    }

    /** The piston sets the block entity itself, with the block it moves. */
    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return null;
    }

    public static TileEntity createTileEntity(Block block, int meta, int facing, boolean extending, boolean renderHead) {
        return new PistonTileEntity(block, meta, facing, extending, renderHead);
    }
}
