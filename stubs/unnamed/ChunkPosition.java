// Stands in for a scoreboard objective, its name and the criteria it counts.
package unnamed;

public class ChunkPosition {
    private final Scoreboard scoreboard;
    private final String name;
    private final Registry criteria;

    public ChunkPosition(Scoreboard scoreboard, String name, Registry criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public String getName() {
        return name;
    }

    public Registry getCriteria() {
        return criteria;
    }

    /** The name shown for the objective: the game's display name starts as the name, and nothing here renames it. */
    public String getDisplayName() {
        return name;
    }
}
