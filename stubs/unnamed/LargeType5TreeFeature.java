// Stands in for the game's dark oak: the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class LargeType5TreeFeature extends TreeGenerator {
    public LargeType5TreeFeature(boolean notify) {
        super(notify, 6, 2, 3, 1);
    }
}
