// Stands in for the portal block, lit by fire inside a frame of obsidian (no other dimension is reached here).
package unnamed;

public class PortalBlock extends Block {
    public PortalBlock() {
        super(BlockMaterial.PORTAL_TYPE);
    }

    /** If the place is at the bottom of a two-wide, three-high opening framed by obsidian (along x or z), fills the opening with portal blocks; whether it did. */
    public boolean tryToCreatePortal(World world, int x, int y, int z) {
        for (int axis = 0; axis < 2; axis++) {
            int dx = 1 - axis, dz = axis;
            for (int shift = 0; shift < 2; shift++) {
                int left = x - dx * shift, front = z - dz * shift;
                if (framed(world, left, y, front, dx, dz)) {
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < 3; j++) {
                            world.setBlock(left + dx * i, y + j, front + dz * i, this, axis, 2);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether obsidian stands all round the opening (corners aside) and the opening holds only air or fire. */
    private static boolean framed(World world, int x, int y, int z, int dx, int dz) {
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 3; j++) {
                boolean sideI = i == -1 || i == 2, sideJ = j == -1 || j == 3;
                Block block = world.getBlock(x + dx * i, y + j, z + dz * i);
                if (sideI && sideJ) {
                    continue;
                }
                if (sideI || sideJ ? block != Blocks.obsidian : block != Blocks.air && block != Blocks.fire) {
                    return false;
                }
            }
        }
        return true;
    }
}
