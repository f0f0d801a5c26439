// Stands in for the statistics kept per item id (none is registered here).
package unnamed;

public class KeyRegistry {
    public static final GameEntity[] craftStats = new GameEntity[32000];
    public static final GameEntity[] useStats = new GameEntity[32000];
    public static final GameEntity[] breakStats = new GameEntity[32000];
    public static final GameEntity[] mineStats = new GameEntity[32000];
    /** The per-item statistics of the items and of the blocks (none is registered here). */
    public static final java.util.List<DataEntry> itemStats = new java.util.ArrayList<DataEntry>();
    public static final java.util.List<DataEntry> blockStats = new java.util.ArrayList<DataEntry>();

    /** The statistics by their names, for finding one by name. */
    public static final java.util.Map<String, GameEntity> byName = new java.util.HashMap<String, GameEntity>();

    public static final GameEntity leaveGame = register(new GameEntity("stat.leaveGame"));

    /** Registers the statistic under its name, so that a saved count finds it again. */
    private static GameEntity register(GameEntity stat) {
        byName.put(stat.name, stat);
        return stat;
    }

    public static GameEntity lookup(String name) {
        return byName.get(name);
    }

    /** The general statistics, in the order they were registered. */
    public static final java.util.List<GameEntity> generalStats = new java.util.ArrayList<GameEntity>();
}
