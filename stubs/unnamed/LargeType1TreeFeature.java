// Stands in for the game's huge spruce: the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class LargeType1TreeFeature extends TreeGenerator {
    /**
     * thin is ignored in this stub, while the game's huge spruce uses it to choose its crown's
     * shape.
     */
    public LargeType1TreeFeature(boolean notify, boolean thin) {
        super(notify, 13, 15, 3, 1);
    }
}
