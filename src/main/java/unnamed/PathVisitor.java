package unnamed;

public interface PathVisitor {

    boolean canAccept(BoundingBox2 box);

    void applyOffset(double xOffset, double yOffset, double zOffset);

    boolean canReject(BoundingBox2 box);

}
