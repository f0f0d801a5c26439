// Stands in for the login's disconnect packet: why the server refuses a client's login.
package unnamed;

import java.io.IOException;

public class ItemStackPacket extends Packet2 {
    private Expression reason;

    public ItemStackPacket() {
    }

    public ItemStackPacket(Expression reason) {
        this.reason = reason;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        reason = new LiteralExpression(in.readString(32767));
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeString(reason.getKey());
    }

    /** The client's login handler is not rebuilt: the connection ends with the reason. */
    @Override
    public void processPacket(PacketVisitor handler) {
        handler.visitListener(reason);
    }
}
