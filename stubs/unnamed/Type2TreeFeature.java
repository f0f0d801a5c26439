// Stands in for the game's birch: the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class Type2TreeFeature extends TreeGenerator {
    public Type2TreeFeature(boolean notify, boolean tall) {
        // The tall flag is ignored here; the game's birch grows taller with it.
        super(notify, 5, 2, 2, 2);
    }
}
