package unnamed;

/** Stand-in for the game's data a mob is given when it first spawns. */
public interface SpawnData {
}
