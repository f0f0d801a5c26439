package unnamed;

/** Stand-in for the game's statistics that this code counts. */
public class StatRegistry {
    public static final GameEntity ANIMALS_BRED = new GameEntity("stat.animalsBred");

    public static final GameEntity FISH_CAUGHT = new GameEntity("stat.fishCaught");
    public static final GameEntity JUNK_FISHED = new GameEntity("stat.junkFished");
    public static final GameEntity TREASURE_FISHED = new GameEntity("stat.treasureFished");
}
