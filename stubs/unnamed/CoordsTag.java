// Stands in for the world's spawn point told to a client.
package unnamed;

public class CoordsTag extends Packet2 {
    public final int x;
    public final int y;
    public final int z;

    public CoordsTag(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
