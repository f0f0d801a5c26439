/*
 * Handles the first packet on a new connection and moves the connection into a status or login
 * phase. A status request sets the state and hands further packets to a StatusHandler. A login
 * request is accepted only for protocol version 4; any other version gets a message packet and a
 * closed channel. The messages array, filled once by the static initializer, supplies both the
 * rejection texts and the exception prefixes.
 */
package unnamed;

public class LoginHandler2 implements PacketListener {
    /**
     * Indexes used: 0 for clients below version 4, 1 for clients above it, 2 for an unknown
     * requested state, and 3 for a disallowed state change.
     */
    private static final String[] messages;
    private final Game server;
    private final NetworkManager connection;

    public LoginHandler2(Game server, NetworkManager connection) {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public void handlePacket(HandshakePacket packet) {
        switch (packet.getRequestedState()) {
            case STATUS:
                this.connection.setConnectionState(Vec32.STATUS);
                this.connection.setNetHandler(new StatusHandler(this.server, this.connection));
                break;

            case LOGIN:
                this.connection.setConnectionState(Vec32.LOGIN);

                // Version 5 takes this branch and version 3 takes the next one; only exactly 4
                // reaches the ServerLoginHandler.
                if (packet.getProtocolVersion() > 4) {
                    LiteralExpression chatMessage = new LiteralExpression(messages[1]);
                    this.connection.sendPacket(new ItemStackPacket(chatMessage));
                    // The same message is sent and then passed as the close reason, and the return
                    // skips installing a login handler.
                    this.connection.closeChannel(chatMessage);
                    return;
                }

                if (packet.getProtocolVersion() < 4) {
                    LiteralExpression chatMessage = new LiteralExpression(messages[0]);
                    this.connection.sendPacket(new ItemStackPacket(chatMessage));
                    this.connection.closeChannel(chatMessage);
                    return;
                }

                this.connection.setNetHandler(new ServerLoginHandler(this.server, this.connection));
                break;

            default:
                // Any requested state other than STATUS or LOGIN throws, with messages[2] followed
                // by the state as the text.
                throw new UnsupportedOperationException(new StringBuilder(messages[2]).append(packet.getRequestedState()).toString());
        }
    }

    @Override
    public void visitListener(Expression reason) {}

    @Override
    public void visitPair(Vec32 oldState, Vec32 newState) {
        // Only moves to LOGIN or STATUS pass; any other new state throws with messages[3] followed
        // by that state.
        if (newState == Vec32.LOGIN) {
            return;
        }

        if (newState != Vec32.STATUS) {
            throw new UnsupportedOperationException(new StringBuilder(messages[3]).append(newState).toString());
        }
    }

    @Override
    public void visitDone() {}

    static {
        String[] sources = {"", "", "", ""};
        String[] decoded = new String[sources.length];

        for (int index = 0; index < sources.length; index++) {
            char[] chars = sources[index].toCharArray();
            int i = 0;

            // the first character is decoded before the length is checked
            while (i < chars.length) {
                int key;

                // The same five-key cycle is used: index 0 takes 119, and index 6 takes 88 because
                // 6 mod 5 is 1.
                switch (i % 5) {
                    case 0:
                        key = 119;
                        break;
                    case 1:
                        key = 88;
                        break;
                    case 2:
                        key = 32;
                        break;
                    case 3:
                        key = 6;
                        break;
                    default:
                        key = 18;
                        break;
                }

                chars[i] = (char) (chars[i] ^ key);
                i++;
            }

            decoded[index] = new String(chars).intern();
        }

        messages = decoded;
    }
}
