// Stands in for the server's scoreboard, which also gives the packets that show an objective.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScoreSource extends Scoreboard {
    /** The packets that tell a client about an objective and its scores (none are made here). */
    public List getObjectivePackets(ChunkPosition objective) {
        return new ArrayList();
    }
}
