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

    /** The packets sent to the player, oldest first (no network is here). */
    public final java.util.List<Packet2> sentPackets = new java.util.ArrayList<Packet2>();

    /** Why the player was disconnected, or null while connected. */
    public String disconnectReason;

    public ServerPlayHandler() {
    }

    /** The play connection of a player who joined over the channel (the game's constructor also makes it the player's connection). */
    public ServerPlayHandler(Game server, Channel channel, ServerPlayer2 player) {
        this.channel = channel;
        this.player = player;
        player.connection = this;
    }

    public void sendPacket(Packet2 packet) {
        sentPackets.add(packet);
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
