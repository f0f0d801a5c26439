// Stands in for the game's INetHandlerLoginServer: the server's handler of the packets a client sends while logging in.
package unnamed;

public interface LoginPacketVisitor extends PacketVisitor {
    /** The name the client logs in with (the game's processLoginStart). */
    void handle(ProfilePacket packet);

    /** The client's encrypted shared key and verify token (the game's processEncryptionResponse). */
    void visitEncryption(EncryptionResponsePacket packet);
}
