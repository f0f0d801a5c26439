// Stands in for the server's side of one client's login.
package unnamed;

import com.mojang.authlib.GameProfile;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import javax.crypto.SecretKey;

public class ServerLoginHandler implements PacketVisitor {
    public static final Logger logger = LogManager.getLogger();

    /** Where the login stands. */
    public enum LoginState {
        READY_TO_ACCEPT
    }

    public final Game server;
    /** The id the server sent for this login, which the client's session is checked against. */
    public String serverId = "";
    /** The key the client and server share once the client's encryption response is read. */
    public SecretKey secretKey;
    public GameProfile gameProfile;
    public LoginState loginState;
    /** Why the login was ended, or null while it goes on. */
    public String disconnectReason;

    public ServerLoginHandler(Game server) {
        this.server = server;
    }

    /** A login over the network: the login's own packets are not rebuilt, so nothing more comes of it. */
    public ServerLoginHandler(Game server, NetworkManager connection) {
        this(server);
    }

    public void visitDone() {
    }

    public void visitListener(Expression reason) {
    }

    public void visitPair(Vec32 from, Vec32 to) {
    }

    /** Ends the login for the reason. */
    public void disconnect(String reason) {
        // Only records the reason here; the game's handler also sends it to the client and closes
        // the connection.
        this.disconnectReason = reason;
    }

    /**
     * Lets the player of the login in: the player list may refuse the login (a ban, a
     * full server), which ends it; otherwise it makes the server's player and places it in its world over the channel.
     */
    public ServerPlayer2 tryAcceptPlayer(ServerPlayHandler.Channel channel) {
        String refused = server.getPlayerList().checkLogin(channel.getRemoteAddress(), gameProfile);
        if (refused != null) {
            disconnect(refused);
            return null;
        }
        ServerPlayer2 player = server.getPlayerList().createPlayer(gameProfile);
        server.getPlayerList().placeNewPlayer(channel, player);
        return player;
    }
}
