// Stands in for the game's NetHandlerPlayClient: the client's play connection, through which the local player sends packets.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A packet that is sent is kept, in the order sent (the connection's outgoing queue). A chat line goes to the
 * integrated server once the player joined it (its answers come back as received chat packets); with no server, it
 * comes back as its echo.
 */
public class NetHandler {
    public final List<Packet2> sentPackets = new ArrayList<Packet2>();

    /** The client sees each packet first: a cancelled one is not sent. */
    public void sendPacket(Packet2 packet) {
        if (!Client2.INSTANCE.world.post(new SendPacketEvent(packet)).isCancelled()) {
            sentPackets.add(packet);
            if (packet instanceof StringTag && server != null) {
                server.processChatMessage(((StringTag) packet).getText());
            } else if (packet instanceof StringTag) {
                String name = Minecraft.getInstance().getSession().getUsername();
                receivePacket(new DataComponentTag(new LiteralExpression("<" + name + "> " + ((StringTag) packet).getText())));
            }
        }
    }

    /** A packet from the server: the client sees it first, and a cancelled one is dropped; a chat line is shown. */
    public void receivePacket(Packet2 packet) {
        if (!Client2.INSTANCE.world.post(new PacketWrapper(packet)).isCancelled() && packet instanceof DataComponentTag) {
            Expression message = ((DataComponentTag) packet).getValue();
            Minecraft.getInstance().player.onChatMessage(message);
            Minecraft.getInstance().showChat(message.getKey());
        }
    }

    /** The server's side of the connection, once the player joined the integrated server (chat lines go to it). */
    public ServerPlayHandler server;

    /** The players in the server's player list (the game's playerInfoList), and how many the server holds. */
    public final List<NamedValue> players = new ArrayList<NamedValue>();
    public int playerCount = 20;
}
