package unnamed;

/** Stand-in for the game's world provider (WorldProvider): what kind of dimension a world is. */
public class WorldProvider {
    public boolean hasNoSky;
    public boolean isNether;

    public int dimension;
}
