package unnamed;

/** Stand-in for the game's statistics that this code counts. */
public class StatRegistry {
    public static final GameEntity ANIMALS_BRED = new GameEntity("stat.animalsBred");
}
