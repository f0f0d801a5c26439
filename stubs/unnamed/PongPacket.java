// Stands in for the server's answer to a status ping, the client's time sent back.
package unnamed;

import java.io.IOException;

/**
 * Carries the client's ping time, written and read as one long.
 */
public class PongPacket extends Packet2 {
    private long clientTime;

    public PongPacket() {
    }

    public PongPacket(long clientTime) {
        this.clientTime = clientTime;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        clientTime = in.readLong();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeLong(clientTime);
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((PacketHandlerInterface) handler).handle(this);
    }

    @Override
    public boolean shouldSave() {
        return true;
    }

    public long getClientTime() {
        return clientTime;
    }
}
