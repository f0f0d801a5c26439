// Stands in for the block renderer that draws blocks into the tessellator (nothing is drawn here).
package unnamed;

public class RenderContext {
    private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
    public final BlockAccess blockAccess;
    public boolean renderAllFaces;
    public boolean renderFromInside;

    public RenderContext(BlockAccess blockAccess) {
        this.blockAccess = blockAccess;
    }

    /** Whether the block has a face to draw there (nothing is drawn). */
    public boolean renderBlock(Block block, int x, int y, int z) {
        if (block.getRenderType() == -1) {
            return false;
        }
        for (int side = 0; side < 6; ++side) {
            if (renderAllFaces || block.shouldSideBeRendered(blockAccess, x + SIDES[side][0], y + SIDES[side][1], z + SIDES[side][2], side)) {
                return true;
            }
        }
        return false;
    }

    public void setForceAllFaces(boolean renderAllFaces) {
        this.renderAllFaces = renderAllFaces;
    }

    public void setInsideView(boolean renderFromInside) {
        this.renderFromInside = renderFromInside;
    }

    /** Draws the block as a held item (nothing is drawn here). */
    public void renderBlockAsItem(Block block, int meta, float brightness) {
    }

    /** Draws a piston head with all its faces, the short arm if asked (nothing is drawn here). */
    public void renderHead(Block block, int x, int y, int z, boolean shortArm) {
    }

    /** Draws a piston base with all its faces (nothing is drawn here). */
    public void renderBase(Block block, int x, int y, int z) {
    }
}
