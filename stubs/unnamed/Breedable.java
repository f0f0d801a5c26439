package unnamed;

/** Stand-in for the game's marker of the animals. */
public interface Breedable {
}
