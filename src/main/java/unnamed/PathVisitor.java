/*
 * Declares two boolean tests on an AxisAlignedBB and one three-axis offset method.
 */
package unnamed;

public interface PathVisitor {

    boolean canAccept(AxisAlignedBB box);

    void applyOffset(double xOffset, double yOffset, double zOffset);

    boolean canReject(AxisAlignedBB box);

}
