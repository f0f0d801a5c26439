package unnamed;

/** Stand-in for the game's pool of bounding boxes: each box asked for is a new one. */
public class BoxPool {
    public BoxPool(int initialSize, int maxSize) {
    }

    public AxisAlignedBB of(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
