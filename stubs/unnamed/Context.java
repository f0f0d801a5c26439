// Stands in for a block in a world, as a dispenser sees itself.
package unnamed;

public interface Context extends Point3Provider {
    World getWorld();

    /** The centre of the block. */
    double getX();

    double getY();

    double getZ();

    int getBlockX();

    int getBlockY();

    int getBlockZ();

    /** The metadata of the block. */
    int getMeta();

    TileEntity getBlockEntity();
}
