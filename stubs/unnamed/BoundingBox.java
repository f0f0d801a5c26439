// Stands in for a box of block positions, both corners included.
package unnamed;

public class BoundingBox {
    public int minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox() {
    }

    /** A box from the six numbers minX, minY, minZ, maxX, maxY, maxZ (as toIntArray gives them). */
    public BoundingBox(int[] values) {
        if (values.length == 6) {
            minX = values[0]; minY = values[1]; minZ = values[2];
            maxX = values[3]; maxY = values[4]; maxZ = values[5];
        }
    }

    /** A box holding nothing, which any box expanded into it replaces. */
    public static BoundingBox createEmpty() {
        BoundingBox box = new BoundingBox();
        box.minX = box.minY = box.minZ = Integer.MAX_VALUE;
        box.maxX = box.maxY = box.maxZ = Integer.MIN_VALUE;
        return box;
    }

    public boolean intersects(BoundingBox other) {
        return maxX >= other.minX && minX <= other.maxX && maxZ >= other.minZ && minZ <= other.maxZ
                && maxY >= other.minY && minY <= other.maxY;
    }

    /** Grows this box to hold the other one too. */
    public void expandTo(BoundingBox other) {
        minX = Math.min(minX, other.minX); minY = Math.min(minY, other.minY); minZ = Math.min(minZ, other.minZ);
        maxX = Math.max(maxX, other.maxX); maxY = Math.max(maxY, other.maxY); maxZ = Math.max(maxZ, other.maxZ);
    }

    public void offset(int dx, int dy, int dz) {
        minX += dx; minY += dy; minZ += dz;
        maxX += dx; maxY += dy; maxZ += dz;
    }

    /** The number of block layers the box spans. */
    public int getYSize() {
        return maxY - minY + 1;
    }

    public int[] toIntArray() {
        return new int[] {minX, minY, minZ, maxX, maxY, maxZ};
    }
}
