package unnamed;

/** Stand-in for the game's int array cache of the biome layers (IntCache): hands out an int array of the asked size. */
public class IntCache {
    public static int[] getIntCache(int size) {
        // A new zeroed array on every call; the game's IntCache reuses pooled arrays.
        return new int[size];
    }
}
