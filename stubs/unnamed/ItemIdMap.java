// Stands in for the game's ItemDye statics: the sixteen dye colour names by dye damage.
package unnamed;

public class ItemIdMap {
    public static final String[] names = {"black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime", "yellow", "lightBlue", "magenta", "orange", "white"};
}
