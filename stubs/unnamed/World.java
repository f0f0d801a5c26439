package unnamed;

/** Stand-in for the game's world. */
public class World {
}
