// Stands in for the game's spruce (WorldGenTaiga2): the plain tree of TreeGenerator, in its size and wood.
package unnamed;

public class TallTreeFeature2 extends TreeGenerator {
    public TallTreeFeature2(boolean notify) {
        super(notify, 6, 3, 2, 1);
    }
}
