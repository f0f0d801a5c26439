// Stands in for the game's huge jungle tree: the plain tree, tall and wide-crowned.
package unnamed;

public class TallTreeFeature extends TreeGenerator {
    public TallTreeFeature(boolean notify, int baseHeight, int randomHeight, int woodMeta, int leavesMeta) {
        super(notify, baseHeight, randomHeight, 3, woodMeta);
    }
}
