/*
 * Tests world-space boxes against a shape from BoxTesterFactory after shifting them by a stored
 * origin. applyOffset sets the origin. canAccept asks whether the box overlaps the shape and
 * canReject whether the shape fully contains it, both in the tester's local frame.
 */
package unnamed;

public class OffsetBoundsTester implements PathVisitor
{
    private BoxTester box;
    /**
     * The origin is zero until applyOffset is called, so boxes are tested unshifted before then.
     */
    private double originX;
    private double originY;
    private double originZ;
    
    public OffsetBoundsTester() {
        this.box = BoxTesterFactory.create();
    }
    
    @Override
    public void applyOffset(final double xOffset, final double yOffset, final double zOffset) {
        this.originX = xOffset;
        this.originY = yOffset;
        this.originZ = zOffset;
    }
    
    public boolean intersects(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
        // Both corners are shifted by the origin: with origin (10, 0, 0), a box from x 12 to 14 is
        // tested as 2 to 4.
        return this.box.intersects(x1 - this.originX, y1 - this.originY, z1 - this.originZ, x2 - this.originX, y2 - this.originY, z2 - this.originZ);
    }
    
    @Override
    public boolean canAccept(final AxisAlignedBB box) {
        return this.intersects(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }
    
    public boolean contains(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
        return this.box.contains(x1 - this.originX, y1 - this.originY, z1 - this.originZ, x2 - this.originX, y2 - this.originY, z2 - this.originZ);
    }
    
    @Override
    public boolean canReject(final AxisAlignedBB box) {
        return this.contains(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }
}
