// Stands in for the game's INetHandlerLoginServer: the server's handler of the packets a client sends while logging in.
package unnamed;

public interface LoginPacketVisitor extends PacketVisitor {
    /** The name the client logs in with (the game's processLoginStart). */
    void handle(ProfilePacket packet);
}
