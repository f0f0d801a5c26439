// Stands in for the game's S02PacketChat: a chat line sent to a client.
package unnamed;

public class ChatPacket extends Packet2 {
    public final Expression message;
    public final boolean isSystem;

    public ChatPacket(Expression message, boolean isSystem) {
        this.message = message;
        this.isSystem = isSystem;
    }
}
