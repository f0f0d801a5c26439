/*
 * Contract for blocks that create a tile entity from the world and the block's metadata.
 */
package unnamed;

public interface TileEntityProvider
{

    TileEntity createTileEntity(World world, int meta);
}
