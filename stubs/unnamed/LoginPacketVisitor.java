// Stands in for the server's handler of the packets a client sends while logging in.
package unnamed;

public interface LoginPacketVisitor extends PacketVisitor {
    /** The name the client logs in with. */
    void handle(ProfilePacket packet);

    /** The client's encrypted shared key and verify token. */
    void visitEncryption(EncryptionResponsePacket packet);
}
