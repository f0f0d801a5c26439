// Stands in for the moving piston block: only its maker of the moving block's block entity.
package unnamed;

public class MovingPistonBlock {
    public static TileEntity createTileEntity(Block block, int meta, int facing, boolean extending, boolean renderHead) {
        return new PistonTileEntity(block, meta, facing, extending, renderHead);
    }
}
