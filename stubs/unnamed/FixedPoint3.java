// Stands in for a fixed point in the world.
package unnamed;

public class FixedPoint3 implements Point3Provider {
    protected final double x;
    protected final double y;
    protected final double z;

    public FixedPoint3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getZ() {
        return z;
    }
}
