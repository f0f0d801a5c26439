// Stands in for the game's NetHandlerPlayServer: the server's play connection to one player.
package unnamed;

public class ServerPlayHandler {
    private final Channel channel = new Channel();

    /** The network connection under it (the game's getNetworkManager). */
    public Channel getPlayerAbilities() {
        return channel;
    }

    /** The game's NetworkManager, as far as it is asked whether it is still connected. */
    public static class Channel {
        public boolean open = true;

        /** Whether the channel is open (the game's isChannelOpen). */
        public boolean isAllowFlying() {
            return open;
        }
    }
}
