// Stands in for the game's common tree (WorldGenTrees): the plain tree, four blocks or more high.
package unnamed;

public class WorldGenTrees extends TreeGenerator {
    public WorldGenTrees(boolean notify) {
        this(notify, 4, 0, 0, false);
    }

    public WorldGenTrees(boolean notify, int height, int woodMeta, int leavesMeta, boolean vines) {
        // leavesMeta and vines are ignored, unlike the game's tree, which uses both.
        super(notify, height, 0, 2, woodMeta);
    }
}
