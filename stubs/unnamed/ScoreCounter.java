// Stands in for one score holder's points in one objective.
package unnamed;

import java.util.Comparator;

public class ScoreCounter {
    /** Orders scores by their points, lowest first. */
    public static final Comparator VALUE_COMPARATOR = new Comparator() {
        public int compare(Object a, Object b) {
            int first = ((ScoreCounter) a).getValue();
            int second = ((ScoreCounter) b).getValue();
            return first > second ? 1 : (first < second ? -1 : 0);
        }
    };

    private final Scoreboard scoreboard;
    private final ChunkPosition objective;
    private final String name;
    private int value;

    public ScoreCounter(Scoreboard scoreboard, ChunkPosition objective, String name) {
        this.scoreboard = scoreboard;
        this.objective = objective;
        this.name = name;
    }

    /**
     * Nothing in this stub sets the points, so getValue always gives 0, whereas the game's scores
     * can be set and added to.
     */
    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
