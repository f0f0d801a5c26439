/*
 * Runs as a long-running task that asks a join service, through Checker, for the address of an
 * online world, retrying with delays. A reply parsed as a ServerAddress is handed to a new
 * ConnectThread, which stores the opened connection back into this object's connection field.
 * Error code 6002 leads to a UrlConfirmScreen. Other parse errors and unexpected exceptions set an
 * error and stop the task. If every attempt fails, the task returns to the client screen.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerConnector extends LongRunningTask {
    /**
     * Static, so thread-name suffixes keep increasing across all connectors in one run.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger logger = LogManager.getLogger();
    /**
     * Set by ConnectThread once the socket is open and closed by disconnect; it stays null until
     * then.
     */
    NetworkManager connection;
    private final OnlineWorldInfo serverInfo;
    final BaseGui client;
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    public ServerConnector(final BaseGui client, final OnlineWorldInfo server) {
        this.client = client;
        this.serverInfo = server;
    }

    // Reverses the XOR masking of the string table.
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        this.setTitle(Translator.translate(strings[1]));
        final Session2 session = this.getMinecraft().getSession();
        final Checker checker = new Checker(session.getSessionId(), session.getUsername(), strings[2],
                Minecraft.getMinecraft().getVersion());
        boolean needLogin = false;
        boolean cancelled = false;
        // A rate-limit reply overwrites this default, and the new delay is kept for all later
        // retries.
        int sleepTime = 5;
        JsonPayload response = null;
        boolean unauthorized = false;
        // Up to ten join attempts; each one that neither succeeds nor breaks out is followed by a
        // sleep.
        for (int i = 0; i < 10; i++) {
            if (isAborted()) {
                break;
            }
            try {
                // needLogin is set only when join returns without throwing, so response is
                // non-null whenever needLogin is true.
                response = checker.join(this.serverInfo.id);
                needLogin = true;
            } catch (CompileException rateLimitedEx) {
                sleepTime = rateLimitedEx.delaySeconds;
            } catch (ParseException unauthorizedEx) {
                // this error code sends the user to the confirmation screen
                if (unauthorizedEx.code == 6002) {
                    unauthorized = true;
                    break;
                }
                // Any other parse error code is fatal and ends the retries at once.
                cancelled = true;
                setError(unauthorizedEx.toString());
                logger.error(strings[3], unauthorizedEx);
                break;
            } catch (IOException ioEx) {
                logger.error(strings[4], ioEx);
            } catch (Exception e) {
                cancelled = true;
                logger.error(strings[3], e);
                setError(e.getLocalizedMessage());
            }
            if (needLogin) {
                break;
            }
            // Without rate limiting, ten failed IO attempts wait 5 s each, about 50 s in total
            // before the client screen is shown.
            sleepSeconds(sleepTime);
        }
        if (unauthorized) {
            this.getMinecraft().displayScreen(new UrlConfirmScreen(this.client, this.serverInfo));
            return;
        }
        // Returning here leaves the screen unchanged and keeps any message set through setError.
        if (isAborted() || cancelled) {
            return;
        }
        if (needLogin) {
            // The join reply's value is split into host and port for the connect thread.
            final ServerAddress address = ServerAddress.parse(response.value);
            this.startConnectThread(address.getHost(), address.getPort());
            return;
        }
        this.getMinecraft().displayScreen(this.client);
    }

    private void sleepSeconds(final int seconds) {
        try {
            // For example, 5 becomes 5000 ms; an interrupt is only logged, so retrying continues.
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            logger.warn(e.getLocalizedMessage());
        }
    }

    private void startConnectThread(final String host, final int port) {
        // The name is strings[0] plus the counter; incrementAndGet makes the first thread's suffix
        // 1.
        new ConnectThread(this, strings[0] + threadCounter.incrementAndGet(), host, port).start();
    }

    @Override
    public void disconnect() {
        // The null check covers a disconnect before ConnectThread has opened a connection or when
        // join never succeeded.
        if (this.connection != null) {
            this.connection.closeChannel();
        }
    }
}
