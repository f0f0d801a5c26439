// Stands in for the game's chunk coordinate pair: a chunk's x and z, equal when both are.
package unnamed;

public class Dimensions2 {
    public final int x, z;

    public Dimensions2(int x, int z) {
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dimensions2 && ((Dimensions2) o).x == x && ((Dimensions2) o).z == z;
    }

    @Override
    public int hashCode() {
        return 31 * x + z;
    }
}
