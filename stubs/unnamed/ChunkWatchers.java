// Stands in for which players a server world sends its chunks to.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChunkWatchers {
    public final List<ServerPlayer2> players = new ArrayList<ServerPlayer2>();

    public void addPlayer(ServerPlayer2 player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer2 player) {
        players.remove(player);
    }

    /** Sends the chunks around the player's new place: no chunks are sent here. */
    public void updatePlayer(ServerPlayer2 player) {
    }

    /** The furthest distance in blocks a client may see for a view distance in chunks. */
    public static int encode(int viewDistance) {
        return viewDistance * 16 - 16;
    }
}
