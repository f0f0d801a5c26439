// Stands in for the packet in which the client tells the server its abilities (whether it flies).
package unnamed;

import java.io.IOException;

public class AbilitiesPacket extends Packet2 {
    private boolean disableDamage;
    private boolean flying;
    private boolean allowFlying;
    private boolean creativeMode;
    private float flySpeed;
    private float walkSpeed;

    public AbilitiesPacket() {
    }

    public AbilitiesPacket(PlayerAbilities abilities) {
        this.disableDamage = abilities.disableDamage;
        this.flying = abilities.flying;
        this.allowFlying = abilities.allowFlying;
        this.creativeMode = abilities.creativeMode;
        // The fly speed is fixed at 0.05 in this stub, whereas the game's packet copies the
        // abilities' own fly speed.
        this.flySpeed = 0.05F;
        this.walkSpeed = abilities.getWalkSpeed();
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        byte flags = in.readByte();
        disableDamage = (flags & 1) > 0;
        flying = (flags & 2) > 0;
        allowFlying = (flags & 4) > 0;
        creativeMode = (flags & 8) > 0;
        flySpeed = in.readFloat();
        walkSpeed = in.readFloat();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        int flags = (disableDamage ? 1 : 0) | (flying ? 2 : 0) | (allowFlying ? 4 : 0) | (creativeMode ? 8 : 0);
        out.writeByte(flags);
        out.writeFloat(flySpeed);
        out.writeFloat(walkSpeed);
    }

}
