// Stands in for the server's handler of a connection's first packet.
package unnamed;

public interface PacketListener extends PacketVisitor {
    void handlePacket(HandshakePacket packet);
}
