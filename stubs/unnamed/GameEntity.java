package unnamed;

/** Stand-in for the game's statistic (and achievement): a name that a player's count is kept under. */
public class GameEntity {
    public final String name;

    public GameEntity(String name) {
        this.name = name;
    }

    /** Whether the client counts the statistic itself rather than waiting for the server's count. */
    public boolean independent;
}
