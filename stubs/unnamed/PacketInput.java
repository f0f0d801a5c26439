// Stands in for how a riding player steers (sideways, forward, jump, sneak).
package unnamed;

import java.io.IOException;

/**
 * No handler override: processing throws here, where the game's packet goes to its handler.
 */
public class PacketInput extends Packet2 {
    private float strafe;
    private float forward;
    private boolean jump;
    private boolean sneak;

    public PacketInput() {
    }

    public PacketInput(float strafe, float forward, boolean jump, boolean sneak) {
        this.strafe = strafe;
        this.forward = forward;
        this.jump = jump;
        this.sneak = sneak;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        strafe = in.readFloat();
        forward = in.readFloat();
        jump = in.readBoolean();
        sneak = in.readBoolean();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeFloat(strafe);
        out.writeFloat(forward);
        out.writeBoolean(jump);
        out.writeBoolean(sneak);
    }
}
