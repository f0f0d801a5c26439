/*
 * Gives a GUI button a way to open a URI through reflection. The static block decodes four strings
 * before creating the logger. openUri parses the text into a java.net.URI and loads the class
 * named by strings[0]. It then calls that class's no-argument static method named by strings[2]
 * and passes the URI to the method named by strings[1] on the returned object. Any failure is
 * logged with strings[3] instead of being thrown to the caller.
 */
package unnamed;

import java.net.URI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BrowserOpener extends GuiButton
{
    private static final Logger logger;
    /**
     * openUri reads these by fixed index, so the order set in the static block must stay as it is.
     */
    private static final String[] strings;
    static
    {
        String[] decoded = new String[4];
        decoded[0] = decode("".toCharArray());
        decoded[1] = decode("".toCharArray());
        decoded[2] = decode("".toCharArray());
        decoded[3] = decode("".toCharArray());
        strings = decoded;
        logger = LogManager.getLogger();
    }

    public BrowserOpener(final int n, final int n2, final int n3, final int n4, final int n5, final String s)
    {
        super(n, n2, n3, n4, n5, s);
    }

    public void openUri(final String s)
    {
        try
        {
            // Parsing comes first, so a malformed string fails here, before any class is loaded,
            // and ends up in the catch.
            final URI uri = new URI(s);
            final Class<?> forName = Class.forName(BrowserOpener.strings[0]);
            // A null receiver only works for a static method, so the method named by strings[2]
            // must be static and take no arguments.
            final Object invoke = forName.getMethod(BrowserOpener.strings[2], new Class[0]).invoke(null, new Object[0]);
            forName.getMethod(BrowserOpener.strings[1], URI.class).invoke(invoke, uri);
        }
        catch (Throwable t)
        {
            BrowserOpener.logger.error(BrowserOpener.strings[3], t);
        }
    }

    // XOR-decodes an encoded string constant.
    private static String decode(char[] chars)
    {
        // Each char is XORed with a key picked by its index mod 5, so the keys repeat every five
        // characters: index 6 uses the same key as index 1.
        int index = 0;
        if (chars.length > 0) do
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }
}
