package unnamed;

/** Stand-in for the game's player abilities. */
public class PlayerAbilities {
    public boolean creativeMode;
}
