// Stands in for a scoreboard team, its members, and the prefix and suffix it puts around a member's name.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ScorePlayerTeam extends Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> members = new HashSet<String>();
    public String prefix = "";
    public String suffix = "";

    public ScorePlayerTeam(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Set<String> getMembers() {
        return members;
    }

    /** The name as the team shows it, or the name itself for a player in no team. */
    public static String formatPlayerName(ScorePlayerTeam team, String name) {
        return team == null ? name : team.prefix + name + team.suffix;
    }
}
