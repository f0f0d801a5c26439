// Stands in for the game's C07PacketPlayerDigging: the client tells the server it digs at a block or drops its held item (3: the stack, 4: one).
package unnamed;

import java.io.IOException;

public class EffectPacket extends Packet2 {
    private int status;
    private int x;
    private int y;
    private int z;
    private int face;

    public EffectPacket() {
    }

    public EffectPacket(int status, int x, int y, int z, int face) {
        this.status = status;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        status = in.readUnsignedByte();
        x = in.readInt();
        y = in.readUnsignedByte();
        z = in.readInt();
        face = in.readUnsignedByte();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeByte(status);
        out.writeInt(x);
        out.writeByte(y);
        out.writeInt(z);
        out.writeByte(face);
    }

    public int getStatus() {
        return status;
    }
}
