package unnamed;

/** Stand-in for the game's statistic (and achievement): a name that a player's count is kept under. */
public class GameEntity {
    public final String name;

    public GameEntity(String name) {
        this.name = name;
    }

    /** Whether the client counts the statistic itself rather than waiting for the server's count. */
    public boolean independent;

    /** The count as the statistic shows it: by its type, or as a number. */
    public String formatValue(int value) {
        return type != null ? type.format(value) : String.valueOf(value);
    }

    public boolean isAchievement() {
        return false;
    }

    /** The statistic's name as a chat component; no language table is here, so its key. */
    public Expression getDisplayText() {
        return new FormattedMessage2(name);
    }

    /** The class that keeps the statistic's progress beside its count, or null. */
    public Class<? extends JsonConvertible> getItemClass() {
        return null;
    }

    /** The statistic's shown name and how its count is shown, when it is made with them. */
    public Expression statName;
    public DataOptions type;

    public GameEntity(String name, Expression statName, DataOptions type) {
        this(name);
        this.statName = statName;
        this.type = type;
    }

    public GameEntity(String name, Expression statName) {
        this(name, statName, null);
    }

    /** Registers the statistic under its name. */
    public GameEntity register() {
        // A duplicate name replaces the old entry here; the game throws on a duplicate id.
        KeyRegistry.byName.put(name, this);
        return this;
    }
}
