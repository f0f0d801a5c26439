/*
 * Implements a thin track-like block that rests on solid ground and stores its shape in metadata:
 * 0 and 1 are straight, 2 to 5 sloped and 6 to 9 curved, with bit 8 kept apart from the shape when
 * the block is rotatable. Placement calls updateConnections, which builds a RailLogic snapshot of
 * the position. RailLogic probes the four horizontal sides for any of the four rail blocks that
 * isSupportBlock accepts, at the same height or one level up or down, picks a shape and writes the
 * metadata. It then asks each linked neighbor to prune its own links and connect back.
 * neighborChanged runs the support checks and either drops the block or hands off to the
 * onStateChanged hook; placement, neighbor checks and connection updates are skipped when
 * world.isRemote is true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AttachableBlock extends Block {

    /**
     * When true, bit 8 of the metadata survives every shape change, the shape is read as metadata
     * & 7, and RailLogic never picks the curved shapes 6 to 9.
     */
    protected final boolean rotatable;

    public static final boolean isSupportBlockAt(World world, int pX, int pY, int pZ) {
        return isSupportBlock(world.getBlock(pX, pY, pZ));
    }

    /**
     * Only these four rail blocks count, compared by identity; canConnectAt, findNeighborRail and
     * the slope tests all go through this check.
     */
    public static final boolean isSupportBlock(Block block) {
        return block == Blocks.rail || block == Blocks.poweredRail || block == Blocks.detectorRail || block == Blocks.activatorRail;
    }

    /**
     * Starts with a full-width box one eighth of a block tall; setBlockBoundsBasedOnState replaces
     * it for each position from its metadata.
     */
    protected AttachableBlock(boolean isRotatable) {
        super(BlockMaterial.CACTUS_TYPE);
        rotatable = isRotatable;
        float thickness = 0.125F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
        this.setStepSound(BlockSounds.metal);
    }

    public boolean isRotatable() {
        return this.rotatable;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World w, int x, int y, int z) {
        // With no collision box, entities move through the block; only the ray-trace box set from
        // metadata is used for hits.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public HitResult rayTrace(World world, int x, int y, int z, Vec3 vec3d, Vec3 vec3d1) {
        // The bounds live on this Block object rather than per position, so they are reset from
        // this position's metadata just before the hit test; otherwise a slope could be tested
        // with the box left by another position.
        this.setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
        return super.rayTrace(world, x, y, z, vec3d, vec3d1);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int i, int j, int k) {
        int l = blockAccess.getBlockMetadata(i, j, k);
        float thickness = 0.125F;
        // Sloped shapes (2-5) get a taller box
        if (l >= 2 && l <= 5) {
            // Five eighths of a block, so the box covers the raised end; every other value keeps
            // the one-eighth box.
            thickness = 0.625F;
        }
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 9;
    }

    @Override
    public int quantityDropped(Random random) {
        return 1;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int i, int j, int k) {
        // Only the block directly below is checked here; the side a slope leans against is checked
        // later in neighborChanged.
        return World.isSolidGroundAt(world, i, j - 1, k);
    }

    @Override
    public void onBlockAdded(World world, int i, int j, int k) {
        if (!world.isRemote) {
            // Passing true forces the metadata write and neighbor reconnection even when the
            // computed shape equals the current one; rotatable blocks then run neighborChanged at
            // once, so the support checks and onStateChanged see the freshly chosen shape.
            this.updateConnections(world, i, j, k, true);
            if (this.rotatable)
                this.neighborChanged(world, i, j, k, this);
        }
    }

    @Override
    public void neighborChanged(World world, int i, int j, int k, Block block) {
        if (!world.isRemote) {
            // For rotatable blocks the shape is the low three bits, e.g. metadata 13 gives shape
            // 5, while l keeps the full value for onStateChanged.
            int l = world.getBlockMetadata(i, j, k);
            int thisData = l;
            if (this.rotatable) {
                thisData = l & 7;
            }
            boolean shouldDrop = false;
            // Every shape needs solid ground below; each slope also needs solid ground beside its
            // raised end, the neighbor setConnections places one level higher: +x for 2, -x for 3,
            // -z for 4 and +z for 5.
            if (!World.isSolidGroundAt(world, i, j - 1, k)) {
                shouldDrop = true;
            }
            if (thisData == 2 && !World.isSolidGroundAt(world, i + 1, j, k)) {
                shouldDrop = true;
            }
            if (thisData == 3 && !World.isSolidGroundAt(world, i - 1, j, k)) {
                shouldDrop = true;
            }
            if (thisData == 4 && !World.isSolidGroundAt(world, i, j, k - 1)) {
                shouldDrop = true;
            }
            if (thisData == 5 && !World.isSolidGroundAt(world, i, j, k + 1)) {
                shouldDrop = true;
            }
            if (shouldDrop) {
                // The drop uses the current metadata, then the position is cleared; onStateChanged
                // is not called in this case.
                this.dropBlockAsItem(world, i, j, k, world.getBlockMetadata(i, j, k), 0);
                world.setBlockToAir(i, j, k);
            } else {
                // Reached only when the block stays; receives the full metadata, the masked shape
                // and the block that triggered the update.
                this.onStateChanged(world, i, j, k, l, thisData, block);
            }
        }
    }

    /**
     * Empty by default, so subclasses can react to a surviving neighbor change without repeating
     * the support checks.
     */
    protected void onStateChanged(World world, int i, int j, int k, int l, int thisData, Block block) {
    }

    protected void updateConnections(World world, int x, int y, int z, boolean updateSelf) {
        // A new RailLogic is built on each call, and the current redstone power decides which
        // curve wins when links lie on both axes.
        if (!world.isRemote) {
            (new RailLogic(world, x, y, z)).placeAndConnect(world.isBlockPowered(x, y, z), updateSelf);
        }
    }

    @Override
    public int getMobilityFlag() {
        return 0;
    }

    @Override
    public void breakBlock(World world, int i, int j, int k, Block block, int l) {
        // l is the metadata of the block being removed; for rotatable blocks the shape test uses
        // the masked value, e.g. 10 becomes 2.
        int thisData = l;
        if (this.rotatable) {
            thisData = l & 7;
        }
        super.breakBlock(world, i, j, k, block, l);
        if (thisData == 2 || thisData == 3 || thisData == 4 || thisData == 5) {
            // For a slope, the blocks around the position above are notified too; rotatable blocks
            // also notify around their own position and the one below.
            world.notifyNeighbors(i, j + 1, k, block);
        }
        if (this.rotatable) {
            world.notifyNeighbors(i, j, k, block);
            world.notifyNeighbors(i, j - 1, k, block);
        }
    }

    /**
     * Short-lived view of one track position: its coordinates, its rotatable flag and a list of
     * linked positions derived from its shape. Each query builds new instances, so a RailLogic
     * reflects the world only as of its construction; connectNeighbors and connectTo change its
     * list or the world without rebuilding other instances.
     */
    public class RailLogic {

        private World world;
        private int x;
        private int y;
        private int z;
        private final boolean rotatable;
        private List connections;

        public RailLogic(World worldIn, int i, int j, int k) {
            connections = new ArrayList();
            world = worldIn;
            x = i;
            y = j;
            z = k;
            Block block = worldIn.getBlock(i, j, k);
            int l = worldIn.getBlockMetadata(i, j, k);
            // The block at the position must be an AttachableBlock or this cast throws; l &= -9
            // clears bit 8 so only the shape remains, e.g. 13 becomes 5.
            if (((AttachableBlock) block).rotatable) {
                rotatable = true;
                l &= -9;
            } else {
                rotatable = false;
            }
            setConnections(l);
        }

        // Shapes: 0-1 straight, 2-5 sloped, 6-9 curved
        private void setConnections(int l) {
            // Each shape maps to two expected neighbors, and a slope puts its raised end one level
            // up: shape 2 at (10,64,5) expects (9,64,5) and (11,65,5). Values outside 0 to 9 leave
            // the list empty.
            connections.clear();
            if (l == 0) {
                connections.add(new BlockPos(x, y, z - 1));
                connections.add(new BlockPos(x, y, z + 1));
            } else if (l == 1) {
                connections.add(new BlockPos(x - 1, y, z));
                connections.add(new BlockPos(x + 1, y, z));
            } else if (l == 2) {
                connections.add(new BlockPos(x - 1, y, z));
                connections.add(new BlockPos(x + 1, y + 1, z));
            } else if (l == 3) {
                connections.add(new BlockPos(x - 1, y + 1, z));
                connections.add(new BlockPos(x + 1, y, z));
            } else if (l == 4) {
                connections.add(new BlockPos(x, y + 1, z - 1));
                connections.add(new BlockPos(x, y, z + 1));
            } else if (l == 5) {
                connections.add(new BlockPos(x, y, z - 1));
                connections.add(new BlockPos(x, y + 1, z + 1));
            } else if (l == 6) {
                connections.add(new BlockPos(x + 1, y, z));
                connections.add(new BlockPos(x, y, z + 1));
            } else if (l == 7) {
                connections.add(new BlockPos(x - 1, y, z));
                connections.add(new BlockPos(x, y, z + 1));
            } else if (l == 8) {
                connections.add(new BlockPos(x - 1, y, z));
                connections.add(new BlockPos(x, y, z - 1));
            } else if (l == 9) {
                connections.add(new BlockPos(x + 1, y, z));
                connections.add(new BlockPos(x, y, z - 1));
            }
        }

        private void connectNeighbors() {
            // An expected link survives only if a rail is found there at one of three heights and
            // that rail lists this one back; the stored position is then replaced by the rail's
            // real coordinates. After a removal i is decremented so the entry that shifts into
            // slot i is still checked.
            for (int i = 0; i < connections.size(); i++) {
                BlockPos blockpos = (BlockPos) connections.get(i);
                AttachableBlock.RailLogic blockrailbase = findNeighborRail(blockpos);
                if (blockrailbase != null && blockrailbase.isConnectedTo(this)) {
                    connections.set(i, new BlockPos(blockrailbase.x, blockrailbase.y, blockrailbase.z));
                } else {
                    connections.remove(i--);
                }
            }

        }

        private boolean canConnectAt(int i, int j, int k) {
            // True when one of the four rail blocks sits in the given column at y, y+1 or y-1.
            return AttachableBlock.isSupportBlockAt(world, i, j, k) ? true : (AttachableBlock.isSupportBlockAt(world, i, j + 1, k) ? true : AttachableBlock.isSupportBlockAt(world, i, j - 1, k));
        }

        private AttachableBlock.RailLogic findNeighborRail(BlockPos blockpos) {
            // Searches the same height first, then one above, then one below, and returns the
            // first hit as a new RailLogic, or null if none of the three holds a rail.
            return AttachableBlock.isSupportBlockAt(world, blockpos.x, blockpos.y, blockpos.z) ? new AttachableBlock.RailLogic(world, blockpos.x, blockpos.y, blockpos.z) : (AttachableBlock.isSupportBlockAt(world, blockpos.x, blockpos.y + 1, blockpos.z) ? new AttachableBlock.RailLogic(world, blockpos.x, blockpos.y + 1, blockpos.z) : (AttachableBlock.isSupportBlockAt(world, blockpos.x, blockpos.y - 1, blockpos.z) ? new AttachableBlock.RailLogic(world, blockpos.x, blockpos.y - 1, blockpos.z) : null));
        }

        private boolean isConnectedTo(AttachableBlock.RailLogic railBase) {
            for (int i = 0; i < connections.size(); i++) {
                BlockPos blockpos = (BlockPos) connections.get(i);
                // Only x and z are compared, so a link recorded one level higher or lower, as at a
                // slope end, still matches.
                if (blockpos.x == railBase.x && blockpos.z == railBase.z) {
                    return true;
                }
            }

            return false;
        }

        private boolean isConnectedAt(int i, int j, int k) {
            for (int l = 0; l < connections.size(); l++) {
                BlockPos blockpos = (BlockPos) connections.get(l);
                if (blockpos.x == i && blockpos.z == k) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Counts the horizontal sides, 0 to 4, that have a rail at any of three heights, whether
         * or not it is linked.
         */
        protected int countNeighbors() {
            int i = 0;
            if (canConnectAt(x, y, z - 1)) {
                i++;
            }
            if (canConnectAt(x, y, z + 1)) {
                i++;
            }
            if (canConnectAt(x - 1, y, z)) {
                i++;
            }
            if (canConnectAt(x + 1, y, z)) {
                i++;
            }
            return i;
        }

        private boolean canConnectTo(AttachableBlock.RailLogic rail) {
            // An existing link returns true; otherwise exactly two links means full and returns
            // false, and any other count returns true.
            return isConnectedTo(rail) ? true : (connections.size() == 2 ? false : (connections.isEmpty() ? true : true));
        }

        private void connectTo(AttachableBlock.RailLogic railLogic) {
            // After appending the new link, the shape is rebuilt from the sides now linked: an x
            // link overrides a z link, one z side plus one x side gives a curve unless rotatable,
            // and a rail one level up at an end turns a straight into a slope. Example: a rail
            // linked only to z-1 that gains x+1 sees zMinus and xPlus, so i goes 0, then 1, then
            // 9. Only the metadata is written; the list is not reshaped.
            connections.add(new BlockPos(railLogic.x, railLogic.y, railLogic.z));
            boolean zMinus = isConnectedAt(x, y, z - 1);
            boolean zPlus = isConnectedAt(x, y, z + 1);
            boolean xMinus = isConnectedAt(x - 1, y, z);
            boolean xPlus = isConnectedAt(x + 1, y, z);
            int i = -1;
            if (zMinus || zPlus) {
                i = 0;
            }

            if (xMinus || xPlus) {
                i = 1;
            }

            if (!rotatable) {
                if (zPlus && xPlus && !zMinus && !xMinus) {
                    i = 6;
                }
                if (zPlus && xMinus && !zMinus && !xPlus) {
                    i = 7;
                }
                if (zMinus && xMinus && !zPlus && !xPlus) {
                    i = 8;
                }
                if (zMinus && xPlus && !zPlus && !xMinus) {
                    i = 9;
                }
            }
            if (i == 0) {
                if (AttachableBlock.isSupportBlockAt(world, x, y + 1, z - 1)) {
                    i = 4;
                }
                if (AttachableBlock.isSupportBlockAt(world, x, y + 1, z + 1)) {
                    i = 5;
                }
            }
            if (i == 1) {
                if (AttachableBlock.isSupportBlockAt(world, x + 1, y + 1, z)) {
                    i = 2;
                }
                if (AttachableBlock.isSupportBlockAt(world, x - 1, y + 1, z)) {
                    i = 3;
                }
            }
            if (i < 0) {
                i = 0;
            }
            int j = i;
            if (rotatable) {
                // Bit 8 of the stored metadata is carried over and the new shape is ORed into the
                // low bits.
                j = (world.getBlockMetadata(x, y, z) & 8) | i;
            }
            world.setBlockMetadataWithNotify(x, y, z, j, 3);
        }

        private boolean tryConnect(int i, int j, int k) {
            // The neighbor first prunes its links against the world, then reports whether it would
            // accept this rail; nothing is written here.
            AttachableBlock.RailLogic blockrailbase = findNeighborRail(new BlockPos(i, j, k));
            if (blockrailbase == null) {
                return false;
            } else {
                blockrailbase.connectNeighbors();
                return blockrailbase.canConnectTo(this);
            }
        }

        public void placeAndConnect(boolean powered, boolean updateSelf) {
            // First pass: probe the four sides. A shape is fixed right away only if the links lie
            // on one axis alone or, for non-rotatable blocks, on exactly one z side and one x
            // side.
            boolean zMinus = tryConnect(x, y, z - 1);
            boolean zPlus = tryConnect(x, y, z + 1);
            boolean xMinus = tryConnect(x - 1, y, z);
            boolean xPlus = tryConnect(x + 1, y, z);
            int j = -1;
            if ((zMinus || zPlus) && !xMinus && !xPlus) {
                j = 0;
            }

            if ((xMinus || xPlus) && !zMinus && !zPlus) {
                j = 1;
            }

            if (!rotatable) {
                if (zPlus && xPlus && !zMinus && !xMinus) {
                    j = 6;
                }
                if (zPlus && xMinus && !zMinus && !xPlus) {
                    j = 7;
                }
                if (zMinus && xMinus && !zPlus && !xPlus) {
                    j = 8;
                }
                if (zMinus && xPlus && !zPlus && !xMinus) {
                    j = 9;
                }
            }
            // Reached when links lie on both axes in a way the first pass left open, or when there
            // are none. x again overrides z; for curves every matching test runs and the last one
            // wins, so the power state sets the order: with all four sides linked, powered ends on
            // 8 and unpowered on 6.
            if (j == -1) {
                if (zMinus || zPlus) {
                    j = 0;
                }

                if (xMinus || xPlus) {
                    j = 1;
                }

                if (!rotatable) {
                    if (powered) {
                        if (zPlus && xPlus) {
                            j = 6;
                        }
                        if (xMinus && zPlus) {
                            j = 7;
                        }
                        if (xPlus && zMinus) {
                            j = 9;
                        }
                        if (zMinus && xMinus) {
                            j = 8;
                        }
                    } else {
                        if (zMinus && xMinus) {
                            j = 8;
                        }
                        if (xPlus && zMinus) {
                            j = 9;
                        }
                        if (xMinus && zPlus) {
                            j = 7;
                        }
                        if (zPlus && xPlus) {
                            j = 6;
                        }
                    }
                }
            }
            // Slopes are tested once the axis is known; when both ends have a rail above, the
            // later test wins, giving 5 or 3.
            if (j == 0) {
                if (AttachableBlock.isSupportBlockAt(world, x, y + 1, z - 1)) {
                    j = 4;
                }
                if (AttachableBlock.isSupportBlockAt(world, x, y + 1, z + 1)) {
                    j = 5;
                }
            }
            if (j == 1) {
                if (AttachableBlock.isSupportBlockAt(world, x + 1, y + 1, z)) {
                    j = 2;
                }
                if (AttachableBlock.isSupportBlockAt(world, x - 1, y + 1, z)) {
                    j = 3;
                }
            }
            // With no linked side at all, the block falls back to the straight z shape 0.
            if (j < 0) {
                j = 0;
            }

            // The expected links are set from the final shape before the write, so the loop below
            // visits exactly the neighbors this shape points at.
            setConnections(j);
            int k = j;
            if (rotatable) {
                k = (world.getBlockMetadata(x, y, z) & 8) | j;
            }
            // With updateSelf false and an unchanged value, nothing is written and the neighbors
            // are left alone, which keeps reshaping from spreading further.
            if (updateSelf || world.getBlockMetadata(x, y, z) != k) {
                world.setBlockMetadataWithNotify(x, y, z, k, 3);
                for (int l = 0; l < connections.size(); l++) {
                    AttachableBlock.RailLogic blockrailbase = findNeighborRail((BlockPos) connections.get(l));
                    if (blockrailbase != null) {
                        blockrailbase.connectNeighbors();
                        // Each neighbor prunes its links and, if it has room or already lists this
                        // rail, runs connectTo, which may change its own shape and metadata.
                        if (blockrailbase.canConnectTo(this)) {
                            blockrailbase.connectTo(this);
                        }
                    }
                }

            }
        }
    }
}
