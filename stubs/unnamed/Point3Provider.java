// Stands in for a point in the world.
package unnamed;

public interface Point3Provider {
    double getX();

    double getY();

    double getZ();
}
