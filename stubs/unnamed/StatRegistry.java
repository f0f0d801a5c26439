package unnamed;

/** Stand-in for the game's statistics that this code counts. */
public class StatRegistry {
    public static final GameEntity ANIMALS_BRED = new GameEntity("animals bred");

    public static final GameEntity FISH_CAUGHT = new GameEntity("fish caught");
    public static final GameEntity JUNK_FISHED = new GameEntity("junk fished");
    public static final GameEntity TREASURE_FISHED = new GameEntity("treasure fished");

    /** The count of blocks mined, one statistic per block id. */
    public static final GameEntity[] blocksMined = new GameEntity[Block.registry.length];

    static {
        for (int id = 0; id < blocksMined.length; id++) {
            blocksMined[id] = new GameEntity("mined " + id);
        }
    }
}
