// Stands in for the game's acacia: the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class Type4TreeFeature extends TreeGenerator {
    public Type4TreeFeature(boolean notify) {
        super(notify, 5, 2, 2, 0);
    }
}
