// Stands in for the text of a sign the player edited.
package unnamed;

public class KindPacket extends Packet2 {
    public final int x, y, z;
    public final String[] lines;

    public KindPacket(int x, int y, int z, String[] lines) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.lines = new String[] {lines[0], lines[1], lines[2], lines[3]};
    }
}
