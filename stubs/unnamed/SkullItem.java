// Stands in for the game's skull item: the names of its head types, by type.
package unnamed;

public class SkullItem {
    /** The head types' names, by type (the first is the plain skull); filled by whoever registers the heads. */
    public static final String[] TYPE_NAMES = new String[1];
}
