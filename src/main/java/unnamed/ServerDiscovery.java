/*
 * Listens for multicast announcements on a background daemon thread and collects the advertised
 * servers into a shared registry. The thread blocks on receive with a timeout so it can notice
 * interruption, and passes each datagram's text to the registry. When the loop ends, it leaves the
 * group and closes the socket. The registry parses the text, builds an address from the sender's
 * host and the parsed address part, then refreshes a matching entry or appends a new one.
 * Appending raises a dirty flag that readers poll and clear. Every registry method synchronises on
 * the registry.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerDiscovery
{
    /**
     * Shared by all discovery threads, so each thread gets a distinct numbered name.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    private static final Logger LOGGER = LogManager.getLogger();

    public static class DiscoveryThread extends Thread
    {
        private final ServerDiscovery.ServerRegistry registry;
        private final InetAddress group;
        private final MulticastSocket socket;

        public DiscoveryThread(ServerDiscovery.ServerRegistry registry) throws IOException
        {
            // The counter is incremented before it is read, so the first thread's name ends in 1.
            super(strings[3] + ServerDiscovery.threadCounter.incrementAndGet());

            this.registry = registry;
            // Daemon, so a listener that is still running does not keep the JVM alive at exit.
            setDaemon(true);

            // A failure to bind port 4445 or to join the group throws from the constructor before
            // the thread can be started.
            socket = new MulticastSocket(4445);
            group = InetAddress.getByName(strings[2]);
            // The 5000 ms timeout lets run() loop back and check isInterrupted at least every five
            // seconds, even when no datagrams arrive.
            socket.setSoTimeout(5000);
            socket.joinGroup(group);
        }

        @Override
        public void run()
        {
            // One buffer is reused for every datagram. Datagrams longer than 1024 bytes are
            // truncated.
            byte[] buffer = new byte[1024];

            while (!isInterrupted())
            {
                // A new packet each time round resets its length to the full buffer, since receive
                // shrinks the length to the last datagram's size.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

                try
                {
                    socket.receive(packet);
                }
                catch (SocketTimeoutException e)
                {
                    continue;
                }
                catch (IOException e)
                {
                    ServerDiscovery.LOGGER.error(strings[0], e);
                    // Any other I/O error ends the loop and falls through to the cleanup below.
                    break;
                }

                // Copies the text out of the shared buffer before the next receive overwrites it,
                // decoding with the platform default charset.
                String content = new String(packet.getData(), packet.getOffset(), packet.getLength());
                ServerDiscovery.LOGGER.debug(packet.getAddress() + strings[1] + content);
                registry.addOrUpdate(content, packet.getAddress());
            }

            try
            {
                // A failure to leave the group is ignored, so the socket is still closed.
                socket.leaveGroup(group);
            }
            catch (IOException ignored)
            {
            }

            socket.close();
        }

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
                        key = 78;
                        break;
                    case 1:
                        key = 44;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 108;
                        break;
                    default:
                        key = 98;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }
    }

    public static class ServerEntry
    {
        private String name;
        private String address;
        private long lastSeen;

        public ServerEntry(String name, String address)
        {
            this.name = name;
            this.address = address;
            lastSeen = Minecraft.getSystemTime();
        }

        public String getName()
        {
            return name;
        }

        public String getAddress()
        {
            return address;
        }

        public void refreshLastSeen()
        {
            lastSeen = Minecraft.getSystemTime();
        }
    }

    public static class ServerRegistry
    {
        private ArrayList entries = new ArrayList();
        /**
         * Set only when a new entry is appended. Refreshing an existing entry leaves it unchanged.
         */
        boolean dirty;

        public synchronized boolean isDirty()
        {
            return dirty;
        }

        public synchronized void clearDirty()
        {
            dirty = false;
        }

        public synchronized List getEntries()
        {
            // A read-only view over the live list, not a snapshot, so entries added later appear
            // through it.
            return Collections.unmodifiableList(entries);
        }

        public synchronized void addOrUpdate(String s, InetAddress address)
        {
            String gameName = LanAdvertiser.parseGameName(s);
            String port = LanAdvertiser.parseAddress(s);
            // Announcements whose address part cannot be parsed are dropped.
            if (port == null)
                return;

            // Entries are matched on this combined string. The host comes from the datagram's
            // sender, not from the announcement text.
            String fullAddress = address.getHostAddress() + "" + port;

            boolean found = false;

            // A linear scan: the first entry with an equal address is refreshed, and the scan
            // stops there.
            for (ServerDiscovery.ServerEntry entry : (ArrayList<ServerDiscovery.ServerEntry>) entries)
                if (entry.getAddress().equals(fullAddress))
                {
                    entry.refreshLastSeen();
                    found = true;
                    break;
                }

            if (!found)
            {
                // A new entry keeps the game name from its first announcement. Later announcements
                // only refresh lastSeen and never change the name.
                entries.add(new ServerDiscovery.ServerEntry(gameName, fullAddress));
                dirty = true;
            }
        }
    }
}
