// Stands in for the game's IPosition: a point in the world.
package unnamed;

public interface Point3Provider {
    double getX();

    double getY();

    double getZ();
}
