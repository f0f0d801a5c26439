// Stands in for the game's C00Handshake: the first packet of a connection; its first field is the protocol version.
package unnamed;

import java.io.IOException;

public class HandshakePacket extends Packet2 {
    private int protocolVersion;
    private String host = "";
    private int port;
    private int nextState;

    @Override
    public void readPacketData(DataStream in) throws IOException {
        protocolVersion = in.readVarInt();
        host = in.readString(255);
        port = in.readUnsignedShort();
        nextState = in.readVarInt();
    }

    @Override
    public void writePacketData(DataStream out) throws IOException {
        out.writeVarInt(protocolVersion);
        out.writeString(host);
        out.writeShort(port);
        out.writeVarInt(nextState);
    }
}
