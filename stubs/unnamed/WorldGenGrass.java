// Stands in for the game's jungle bush: the plain tree, one log high under a small crown.
package unnamed;

public class WorldGenGrass extends TreeGenerator {
    public WorldGenGrass(int woodMeta, int leavesMeta) {
        // leavesMeta is ignored here, unlike the game's bush, which uses it for the leaves.
        super(false, 1, 0, 1, woodMeta);
    }
}
