/*
 * Opens the network connection for a ServerConnector task on its own thread. It connects to the
 * given host and port, installs a login handler and sends a handshake followed by a profile
 * packet. The connection it opens is stored in the connector's shared connection field, where the
 * connector's disconnect can close it. The abort flag is checked before each step, so a cancelled
 * task stops without further side effects. On failure it logs the error and shows an info screen,
 * unless the task was aborted.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConnectThread extends Thread {
    final ServerConnector serverConnector;
    private final String host;
    private final int port;
    /**
     * Built once at class load by decode; entry 3 is the title text, entry 4 the log message, and
     * entries 0 to 2 fill the error screen.
     */
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    ConnectThread(final ServerConnector serverConnector, final String name, final String host, final int port) {
        super(name);
        this.serverConnector = serverConnector;
        this.host = host;
        this.port = port;
    }

    // Reverses the XOR masking of the string table.
    private static String decode(final String masked) {
        // Each character is XORed with a mask picked by its index modulo five, so index 7 uses 7 %
        // 5 = 2 and mask 83; XORing with the same mask again restores the input.
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 7;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public void run() {
        try {
            if (this.serverConnector.isAborted()) {
                return;
            }
            // InetAddress.getByName throws UnknownHostException for an unresolvable host, which is
            // handled by the first catch.
            this.serverConnector.connection = NetworkManager.connect(InetAddress.getByName(this.host), this.port);
            if (this.serverConnector.isAborted()) {
                return;
            }
            // The handler is installed before any packet is sent, so replies to the handshake
            // reach the login handler.
            this.serverConnector.connection.setNetHandler(new ClientLoginHandler(this.serverConnector.connection, this.serverConnector.getMinecraft(), this.serverConnector.client));
            if (this.serverConnector.isAborted()) {
                return;
            }
            // The handshake has to precede the profile packet, which is why it is sent first.
            this.serverConnector.connection.sendPacket(new HandshakePacket(4, this.host, this.port, Vec32.LOGIN));
            if (this.serverConnector.isAborted()) {
                return;
            }
            this.serverConnector.connection.sendPacket(new ProfilePacket(this.serverConnector.getMinecraft().getSession().getProfile()));
            // The title changes only after both packets were sent without an exception.
            this.serverConnector.setTitle(Translator.translate(strings[3]));
        } catch (UnknownHostException exception1) {
            // An abort during a failing step suppresses the error screen and the log entry.
            if (this.serverConnector.isAborted()) {
                return;
            }
            ServerConnector.logger.error(strings[4], exception1);
            // For an unresolved host, the message appends the host name to strings[2]; other
            // exceptions reach the next handler, which shows the exception text instead.
            this.serverConnector.getMinecraft().displayScreen(
                    new TextInfoScreen(this.serverConnector.client, strings[1], new FormattedMessage2(strings[0], strings[2] + this.host + "")));
        } catch (Exception exception2) {
            if (this.serverConnector.isAborted()) {
                return;
            }
            ServerConnector.logger.error(strings[4], exception2);
            this.serverConnector.getMinecraft().displayScreen(new TextInfoScreen(this.serverConnector.client, strings[1], new FormattedMessage2(strings[0], exception2.toString())));
        }
    }
}
