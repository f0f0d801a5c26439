// Stands in for the game's HTTP utility, as far as the integrated server asks it for a free port to open to the LAN.
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

public class PortFinder {
    /** A port that no program listens on now, as the system hands one out; the setting game.lanPort chooses it instead. */
    public static int findFreePort() throws IOException {
        if (Integer.getInteger("game.lanPort", 0) > 0) {
            return Integer.getInteger("game.lanPort");
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
