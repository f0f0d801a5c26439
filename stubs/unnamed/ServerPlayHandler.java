// Stands in for the game's NetHandlerPlayServer: the server's play connection to one player.
package unnamed;

public class ServerPlayHandler {
    private Channel channel = new Channel();

    /** The network connection under it (the game's getNetworkManager). */
    public Channel getPlayerAbilities() {
        return channel;
    }

    /** The game's NetworkManager, as far as it is asked whether it is still connected. */
    public static class Channel {
        public boolean open = true;

        /** The client's play connection at the other end, when the client runs in this program (the game's local channel). */
        public NetHandler peer;

        /** Where the connection comes from. */
        public java.net.SocketAddress remoteAddress;

        public java.net.SocketAddress getRemoteAddress() {
            return remoteAddress;
        }

        /** Whether the channel is open (the game's isChannelOpen). */
        public boolean isAllowFlying() {
            return open;
        }
    }

    private ServerPlayer2 player;
    private Game server;

    /** The packets sent to the player, oldest first (no network is here). */
    public final java.util.List<Packet2> sentPackets = new java.util.ArrayList<Packet2>();

    /** Why the player was disconnected, or null while connected. */
    public String disconnectReason;

    public ServerPlayHandler() {
    }

    /** The play connection of a player who joined over the channel (the game's constructor also makes it the player's connection). */
    public ServerPlayHandler(Game server, Channel channel, ServerPlayer2 player) {
        this.server = server;
        this.channel = channel;
        this.player = player;
        player.connection = this;
    }

    /** A packet for the player: kept, and a chat line goes on to a client in this program (the other packets are not handled there yet). */
    public void sendPacket(Packet2 packet) {
        sentPackets.add(packet);
        if (channel.peer != null && packet instanceof DataComponentTag) {
            channel.peer.receivePacket(packet);
        }
    }

    /**
     * A chat line from the player's client (the game's processChatMessage): a line starting with "/" goes to the server's
     * command dispatcher with the player as its sender; another is shown to every player as the player's chat.
     */
    public void processChatMessage(String text) {
        if (text.startsWith("/")) {
            server.getCommandManager().executeCommand(player, text);
        } else {
            server.getPlayerList().broadcastMessage(new LiteralExpression("<" + player.getName() + "> " + text), false);
        }
    }

    public void disconnect(String reason) {
        disconnectReason = reason;
        channel.open = false;
    }

    /** Moves the player to the place and tells the client (the game's setPlayerLocation; no position packet is here). */
    public void teleport(double x, double y, double z, float yaw, float pitch) {
        player.setLocationAndAngles(x, y, z, yaw, pitch);
    }
}
