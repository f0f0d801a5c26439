// Stands in for the game's tree generator base and its trees, on the tree's own tree-feature
// base: a plain tree of its own, a trunk of logs with circles of leaves at its top, where the base finds room.
package unnamed;

import java.util.Random;

public class TreeGenerator extends AbstractTreeFeature {
    public TreeGenerator(boolean notify, int baseHeight, int randomHeight, int leafRadius, int metadata) {
        super(notify, baseHeight, randomHeight, leafRadius, metadata);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int height = getTreeHeight(random);
        if (!tryPlace(world, random, x, y, z, height)) {
            return false;
        }
        for (int dy = height - 3; dy <= height; ++dy) {
            placeLeafCircle(world, x, y + dy, z, dy == height ? 1 : leafRadius, random);
        }
        for (int dy = 0; dy < height; ++dy) {
            placeBlock(world, x, y + dy, z, Blocks.log, metadata);
        }
        return true;
    }
}
