// Stands in for a block that has a block entity, which receives its block events.
package unnamed;

public abstract class BlockContainer extends Block {
    protected BlockContainer(BlockMaterial material) {
        super(material);
    }

    /** A new block entity for this block. */
    public abstract TileEntity createTileEntity(World world, int metadata);

    @Override
    public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
        super.breakBlock(world, x, y, z, block, metadata);
        world.removeTileEntity(x, y, z);
    }
}
