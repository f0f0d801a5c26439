package unnamed;

/** Stand-in for the game's difficulty levels. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    /** The level's number, 0 for peaceful to 3 for hard. */
    public int func_151525_a() {
        return ordinal();
    }

    /** The level of a number. */
    public static Difficulty func_151523_a(int id) {
        return values()[id % values().length];
    }
}
