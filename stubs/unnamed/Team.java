package unnamed;

/** Stand-in for the game's scoreboard team. */
public class Team {
    public boolean isSameTeam(Team other) {
        return this == other;
    }

    /** Whether members of the team may hurt each other. */
    public boolean allowFriendlyFire = true;

    /** The team's name; a team of no kind has none. */
    public String getName() {
        // Always null in this stub; the game's teams give their registered name.
        return null;
    }
}
