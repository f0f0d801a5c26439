// Stands in for the Context of the block at a position in a world.
package unnamed;

public class BlockSource implements Context {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public BlockSource(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public double getX() {
        return x + 0.5D;
    }

    @Override
    public double getY() {
        return y + 0.5D;
    }

    @Override
    public double getZ() {
        return z + 0.5D;
    }

    @Override
    public int getBlockX() {
        return x;
    }

    @Override
    public int getBlockY() {
        return y;
    }

    @Override
    public int getBlockZ() {
        return z;
    }

    @Override
    public int getMeta() {
        return world.getBlockMetadata(x, y, z);
    }

    @Override
    public TileEntity getBlockEntity() {
        return world.getTileEntity(x, y, z);
    }
}
