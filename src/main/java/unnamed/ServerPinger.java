/*
 * Starts status queries to servers and tracks their connections so they can be closed together.
 * ping resolves the server's address, opens a connection, records it and attaches a PingListener.
 * It then sends a handshake that selects the status state, followed by a status request, and the
 * listener carries the exchange on from there. disconnectAll closes and drops each tracked
 * connection that is still open.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPinger
{
    /**
     * Package-visible so that PingListener can log through it.
     */
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Synchronised because ping adds to the list and disconnectAll removes from it. Iterating
     * still needs the explicit lock taken in disconnectAll.
     */
    private final List connections = Collections.synchronizedList(new ArrayList<>());
    private static final String DISCONNECT_MESSAGE = decode("");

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
                    key = 89;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void ping(ServerData server) throws UnknownHostException
    {
        // A server with no address is skipped silently. An unresolvable host throws
        // UnknownHostException before anything is recorded.
        if (server.ipAddress == null)
            return;
        ServerAddress address = ServerAddress.parse(server.ipAddress);
        NetworkManager connection = NetworkManager.connect(InetAddress.getByName(address.getHost()), address.getPort());
        connections.add(connection);
        // The listener is attached before any packet is sent, so every reply reaches it.
        connection.setNetHandler(new PingListener(this, server, connection));

        try
        {
            // The handshake must come before the status request. It selects STATUS, the only state
            // PingListener.visitPair accepts.
            connection.sendPacket(new HandshakePacket(4, address.getHost(), address.getPort(), Vec32.STATUS));
            connection.sendPacket(new StatusRequestPacket());
        }
        catch (Throwable throwable)
        {
            // Send failures are logged rather than thrown, and the connection stays in the list.
            LOGGER.error(throwable);
        }
    }

    public void disconnectAll()
    {
        synchronized (connections)
        {
            Iterator iterator = connections.iterator();
            while (iterator.hasNext())
            {
                NetworkManager connection = (NetworkManager) iterator.next();
                // Only open connections are removed and closed. Connections that are already
                // closed stay in the list.
                if (connection.isChannelOpen())
                {
                    iterator.remove();
                    connection.closeChannel(new LiteralExpression(DISCONNECT_MESSAGE));
                }
            }
        }
    }

}
