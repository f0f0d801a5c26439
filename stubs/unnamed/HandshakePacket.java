// Stands in for the first packet of a connection; its first field is the protocol version.
package unnamed;

import java.io.IOException;

public class HandshakePacket extends Packet2 {
    private int protocolVersion;
    private String host = "";
    private int port;
    private Vec32 nextState;

    public HandshakePacket() {
    }

    public HandshakePacket(int protocolVersion, String host, int port, Vec32 nextState) {
        this.protocolVersion = protocolVersion;
        this.host = host;
        this.port = port;
        this.nextState = nextState;
    }

    @Override
    public void readPacketData(DataStream in) throws IOException {
        protocolVersion = in.readVarInt();
        host = in.readString(255);
        port = in.readUnsignedShort();
        nextState = Vec32.byId(in.readVarInt());
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeVarInt(protocolVersion);
        out.writeString(host);
        out.writeShort(port);
        out.writeVarInt(nextState.getId());
    }

    @Override
    public void processPacket(PacketVisitor handler) {
        ((PacketListener) handler).handlePacket(this);
    }

    /** Handled as it arrives: it sets the state the next packets are read in. */
    @Override
    public boolean shouldSave() {
        return true;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public Vec32 getRequestedState() {
        return nextState;
    }
}
