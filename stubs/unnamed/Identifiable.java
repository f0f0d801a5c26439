package unnamed;

/** Stand-in for the game's marker of animals and monsters. */
public interface Identifiable {
}
