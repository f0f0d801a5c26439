// Stands in for the game's big oak tree: the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class RareTreeFeature extends TreeGenerator {
    public RareTreeFeature(boolean notify) {
        super(notify, 5, 6, 3, 0);
    }
}
