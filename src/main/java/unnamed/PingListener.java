/*
 * Handles the replies to one server status query on a single connection. A status response fills
 * in the server's description and sends a ping stamped with the current time. The pong that
 * follows stores an elapsed time and closes the connection. A connected flag, set once the status
 * response arrives, decides whether a later disconnect is logged as an error. A switch to any
 * protocol state other than status is rejected.
 */
package unnamed;

class PingListener implements PacketHandlerInterface
{
    final ServerPinger owner;
    private final ServerData server;
    private final NetworkManager connection;
    private boolean connected;
    private static final String[] strings = { decode(""), decode(""), decode(""), decode("") };

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    PingListener(ServerPinger owner, ServerData server, NetworkManager connection)
    {
        this.owner = owner;
        this.server = server;
        this.connection = connection;
        connected = false;
    }

    @Override
    public void handle(PongPacket packet)
    {
        // Stores the current time minus the time carried in the pong. For example, a pong carrying
        // 1000 that is handled at 1045 gives 45.
        server.lastPlayed = Minecraft.getSystemTime() - packet.getClientTime();
        connection.closeChannel(new LiteralExpression(strings[3]));
    }

    @Override
    public void handle(StatusResponsePacket data)
    {
        ServerStatusResponse response = data.getData();
        try
        {
            // The description is optional. When it is absent, the previous motd is kept.
            if (response.getDescription() != null)
                server.motd = ChatColor.GRAY + response.getDescription().getText();
        }
        catch (UnsupportedOperationException r)
        {
            throw r;
        }
        // Stamped with the current time so that handle(PongPacket) can subtract the pong's client
        // time from the time it is handled.
        connection.sendPacket(new PingPacket(Minecraft.getSystemTime()));
        // Set only after the ping has been sent, so a disconnect before this point counts as a
        // failure in visitListener.
        connected = true;
    }

    @Override
    public void visitListener(Expression reason)
    {
        try
        {
            // Closing after the pong is expected, because handle(PongPacket) closes the channel
            // itself. Only disconnects that happen before a status response are logged.
            if (!connected)
                ServerPinger.LOGGER.error(strings[2] + server.ipAddress + strings[1] + reason.getKey());
        }
        catch (UnsupportedOperationException r)
        {
            throw r;
        }
    }

    @Override
    public void visitPair(Vec32 from, Vec32 to)
    {
        try
        {
            // Any target state other than STATUS aborts with an exception whose message includes
            // that state.
            if (to != Vec32.STATUS)
                throw new UnsupportedOperationException(strings[0] + to);
        }
        catch (UnsupportedOperationException r)
        {
            throw r;
        }
    }

    @Override
    public void visitDone() {}
}
