// Stands in for a change of the game's state (rain starting, the demo screen...) told to one client.
package unnamed;

public class ClientPacket extends Packet2 {
    public final int state;
    public final float value;

    public ClientPacket(int state, float value) {
        this.state = state;
        this.value = value;
    }
}
