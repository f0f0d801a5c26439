// Stands in for the statistics kept per item id, and the others the tree counts.
package unnamed;

public class KeyRegistry {
    public static final GameEntity[] craftStats = new GameEntity[32000];
    public static final GameEntity[] useStats = new GameEntity[32000];
    public static final GameEntity[] breakStats = new GameEntity[32000];
    public static final GameEntity[] mineStats = new GameEntity[32000];
    /** The per-item statistics the statistics screen lists: of the items, each one's broken count; of the blocks, each one's used (placed) count. */
    public static final java.util.List<DataEntry> itemStats = new java.util.ArrayList<DataEntry>();
    public static final java.util.List<DataEntry> blockStats = new java.util.ArrayList<DataEntry>();

    /** The statistics by their names, for finding one by name. */
    public static final java.util.Map<String, GameEntity> byName = new java.util.HashMap<String, GameEntity>();

    public static final GameEntity leaveGame = register(new GameEntity("games quit"));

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

    /**
     * Each registered item's statistics, registered under names of their own so that the counts the tree makes are
     * kept: crafted and used (a block used is a block placed); a block's mined count is the one the tree counts
     * (StatRegistry's); another item's, broken. The other statistics the tree counts are registered too.
     */
    static {
        for (int id = 1; id < Block.registry.length; id++) {
            if (Block.registry[id] != null) {
                Item2.fromBlock(Block.registry[id]);
            }
        }
        for (java.util.Map.Entry<Integer, Item2> entry : new java.util.ArrayList<java.util.Map.Entry<Integer, Item2>>(Item2.registry.entrySet())) {
            int id = entry.getKey();
            craftStats[id] = new DataEntry("crafted." + id, entry.getValue()).register();
            useStats[id] = new DataEntry("used." + id, entry.getValue()).register();
            if (id < Block.registry.length && Block.registry[id] != null) {
                mineStats[id] = StatRegistry.blocksMined[id].register();
                blockStats.add((DataEntry) useStats[id]);
            } else {
                breakStats[id] = new DataEntry("broken." + id, entry.getValue()).register();
                itemStats.add((DataEntry) breakStats[id]);
            }
        }
        for (GameEntity stat : new GameEntity[] { leaveGame, StatRegistry.ANIMALS_BRED, StatRegistry.FISH_CAUGHT, StatRegistry.JUNK_FISHED, StatRegistry.TREASURE_FISHED }) {
            generalStats.add(stat.register());
        }
    }
}
