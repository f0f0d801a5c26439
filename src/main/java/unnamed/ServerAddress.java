/*
 * Turns an address string into a host and port pair. parse splits the text into a host and an
 * optional port, and parsePort reads the port with 25565 as the fallback. When the port comes out
 * as 25565, resolveSrv queries a directory record for the host, and that record can replace both
 * host and port. The lookup strings come from stringTable, which decode fills in the static
 * initializer, so they are ready before any parse call.
 */
package unnamed;

import java.util.Hashtable;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

public class ServerAddress
{
    private final String host;
    private final int port;

    /**
     * Private, so instances come only from parse, which supplies both fields.
     */
    private ServerAddress(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    /**
     * Returns null for a null address; otherwise each failed step falls back to a default instead
     * of failing.
     */
    public static ServerAddress parse(String address)
    {
        if (address == null)
        {
            return null;
        }
        else
        {
            String[] tmp = address.split("");

            if (address.startsWith(""))
            {
                int idx = address.indexOf("");

                if (idx > 0)
                {
                    String host = address.substring(1, idx);
                    String port = address.substring(idx + 1).trim();

                    if (port.startsWith("") && port.length() > 0)
                    {
                        port = port.substring(1);
                        tmp = new String[] {host, port};
                    }
                    else
                    {
                        tmp = new String[] {host};
                    }
                }
            }

            // More than two parts means the text cannot be read as host plus port, so the whole
            // address becomes the host and no port is set.
            if (tmp.length > 2)
            {
                tmp = new String[] {address};
            }

            String domain = tmp[0];
            // A missing or unreadable port gives 25565; for example, a port part of "abc" makes
            // parsePort fail and return the default.
            int port = tmp.length > 1 ? parsePort(tmp[1], 25565) : 25565;

            // An explicit port equal to 25565 is handled like no port, so the lookup below may
            // still replace host and port; any other port skips the lookup.
            if (port == 25565)
            {
                // resolveSrv always returns two elements, with the original domain and "25565" on
                // failure, so both reads below stay in bounds.
                tmp = resolveSrv(domain);
                domain = tmp[0];
                port = parsePort(tmp[1], 25565);
            }

            return new ServerAddress(domain, port);
        }
    }

    private static String[] resolveSrv(String domain)
    {
        try
        {
            // If the class named in the table cannot be loaded, this throws and the catch below
            // falls back to the given host.
            Class.forName(stringTable[1]);
            Hashtable<String, String> hashtable = new Hashtable<String, String>();
            hashtable.put(stringTable[4], stringTable[1]);
            hashtable.put(stringTable[3], stringTable[2]);
            hashtable.put(stringTable[0], "");
            InitialDirContext context = new InitialDirContext(hashtable);
            // The queried name is the table prefix followed by the domain; a missing attribute
            // leaves srvRecord null, and the resulting exception also ends in the fallback.
            Attributes srvRecords = context.getAttributes(new StringBuilder(stringTable[7]).append(domain).toString(), new String[] {stringTable[6]});
            Attribute srvRecord = srvRecords.get(stringTable[5]);
            Object record = srvRecord.get();
            String recordText = record.toString();
            // Limit 4 keeps any further spaces inside the fourth field; "0 5 25566 host" yields
            // {"host", "25566"}, and fewer than four fields throws into the fallback.
            String[] strings = recordText.split(" ", 4);
            return new String[] {strings[3], strings[2]};
        }
        catch (Throwable e)
        {
            // lookup failed: keep the given host on the default port
            return new String[] {domain, Integer.toString(25565)};
        }
    }

    /**
     * Trims before parsing, so " 25570 " gives 25570; null or non-numeric text returns
     * defaultPort, while negative or out-of-range numbers are returned as parsed.
     */
    private static int parsePort(String port, int defaultPort)
    {
        try
        {
            return Integer.parseInt(port.trim());
        }
        catch (Exception e)
        {
            return defaultPort;
        }
    }

    private static final String[] stringTable;

    static
    {
        // Filled once when the class loads; resolveSrv reads all eight entries by index.
        stringTable = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
    }

    // string constants are stored XOR-scrambled with a five-step key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            // Indices 0 and 5 use 37, indices 1 and 6 use 100, and so on; XOR with the same key
            // twice restores the character, so one routine both scrambles and restores.
            switch (index % 5)
            {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 42;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        // Interning makes equal decoded texts share one instance.
        return new String(chars).intern();
    }
}
