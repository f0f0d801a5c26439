package unnamed;

/** Stand-in for the game's statistics that this code counts. */
public class StatRegistry {
    public static final GameEntity ANIMALS_BRED = new GameEntity("stat.animalsBred");

    public static final GameEntity FISH_CAUGHT = new GameEntity("stat.fishCaught");
    public static final GameEntity JUNK_FISHED = new GameEntity("stat.junkFished");
    public static final GameEntity TREASURE_FISHED = new GameEntity("stat.treasureFished");

    /** The count of blocks mined, one statistic per block id. */
    public static final GameEntity[] blocksMined = new GameEntity[Block.registry.length];

    static {
        for (int id = 0; id < blocksMined.length; id++) {
            blocksMined[id] = new GameEntity("stat.mineBlock." + id);
        }
    }
}
