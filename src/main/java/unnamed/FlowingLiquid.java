/*
 * Simulates a spreading liquid whose block metadata is a flow level, where a negative result from
 * getFlowLevelIfSame means no liquid of this kind is present. updateTick recomputes the level from
 * the four horizontal neighbours and the block above. It then removes the block, stores the new
 * level, or converts the block via spreadFlow. Finally it pushes liquid downward when possible, or
 * otherwise sideways toward the nearest drop found by getFlowDirections and getSlopeDistance.
 * checkFlowLevel counts level-0 neighbours into the shared spreadCount field. getFlowDirections
 * reuses the slopeDistances and lowestDirections arrays, so each call overwrites the array
 * returned by the previous call.
 */
package unnamed;

import java.util.Random;

public class FlowingLiquid extends LiquidBlock
{

    /**
     * Number of level-0 neighbours of this liquid seen by checkFlowLevel during the current
     * updateTick. It is reset just before the four neighbour checks.
     */
    int spreadCount;
    /**
     * Reused result of getFlowDirections, indexed 0 = -x, 1 = +x, 2 = -z, 3 = +z. An entry is true
     * where that direction's slope distance equals the minimum.
     */
    boolean[] lowestDirections = new boolean[4];
    /**
     * Per-direction distance to the nearest drop. It is 1000 when the neighbour is blocked or no
     * drop is found.
     */
    int[] slopeDistances = new int[4];

    protected FlowingLiquid(BlockMaterial material)
    {
        super(material);
    }

    /**
     * Replaces this block with the block whose id is one higher, keeping the current metadata.
     */
    private void spreadFlow(World world, int i, int j, int k)
    {
        int meta = world.getBlockMetadata(i, j, k);
        world.setBlock(i, j, k, Block.getBlockById(Block.getIdFromBlock(this) + 1), meta, 2);
    }

    @Override
    public void updateTick(World world, int i, int j, int k, Random random)
    {
        int flowLevel = getFlowLevelIfSame(world, i, j, k);
        int spreadCost = 1;
        // Water outside the nether loses 2 levels per block and other liquids lose 1. From a
        // source, water spreads as 2, 4, 6 and stops at 8, while other liquids spread as 1 through
        // 7.
        if (blockMaterial == BlockMaterial.WATER_TYPE && !world.provider.isNether)
        {
            spreadCost = 2;
        }
        int shouldSpread = 1;
        int tickDelay = tickRate(world);
        if (flowLevel > 0)
        {
            int initialLevel = -100;
            spreadCount = 0;
            // Folds the four horizontal neighbours into the lowest usable level, starting from
            // -100, which checkFlowLevel treats as "none yet". As a side effect, spreadCount
            // counts the level-0 neighbours.
            int maxNeighbor = checkFlowLevel(world, i, j, k + 1,
                checkFlowLevel(world, i, j, k - 1, checkFlowLevel(world, i + 1,
                    j, k, checkFlowLevel(world, i - 1, j, k, initialLevel))));
            int newLevel = maxNeighbor + spreadCost;
            // A negative result means no feeding neighbour, and 8 or more cannot be sustained;
            // both set -1 so the block is removed. Example: water whose best neighbour is at 6
            // gets 6 + 2 = 8 and drains.
            if (newLevel >= 8 || maxNeighbor < 0)
            {
                newLevel = -1;
            }
            // Same-kind liquid directly above overrides the horizontal result. A level below 8
            // from above becomes that level plus 8, and a level of 8 or more is kept as is.
            if (getFlowLevelIfSame(world, i, j + 1, k) >= 0)
            {
                int aboveLevel = getFlowLevelIfSame(world, i, j + 1, k);
                if (aboveLevel >= 8)
                {
                    newLevel = aboveLevel;
                }
                else
                {
                    newLevel = aboveLevel + 8;
                }
            }
            // For SAND_TYPE material, two or more level-0 neighbours turn this block into level 0
            // when it rests on a solid block or on a level-0 block of the same material.
            if (spreadCount >= 2 && blockMaterial == BlockMaterial.SAND_TYPE)
            {
                if (world.getBlock(i, j - 1, k).getMaterial().isSolid())
                {
                    newLevel = 0;
                }
                else if (world.getBlock(i, j - 1, k).getMaterial() == blockMaterial
                         && world.getBlockMetadata(i, j - 1, k) == 0)
                {
                    newLevel = 0;
                }
            }
            // Water that is weakening, with both levels below 8 and the new one higher, waits four
            // times as long three times out of four.
            if (blockMaterial == BlockMaterial.WATER_TYPE && flowLevel < 8 && newLevel < 8 && newLevel > flowLevel
                && random.nextInt(4) != 0)
            {
                tickDelay *= 4;
            }
            // An unchanged level converts the block through spreadFlow instead of rescheduling it.
            if (newLevel == flowLevel)
            {
                if (shouldSpread != 0)
                {
                    spreadFlow(world, i, j, k);
                }
            }
            else
            {
                flowLevel = newLevel;
                // A negative level clears the block. Otherwise the new level is stored, another
                // tick is scheduled and the neighbours are notified.
                if (newLevel < 0)
                {
                    world.setBlockToAir(i, j, k);
                }
                else
                {
                    world.setBlockMetadataWithNotify(i, j, k, newLevel, 2);
                    world.scheduleBlockUpdate(i, j, k, this, tickDelay);
                    world.notifyNeighbors(i, j, k, this);
                }
            }
        }
        else
        {
            // A level of 0 or below skips the recalculation and the block is converted
            // immediately.
            spreadFlow(world, i, j, k);
        }
        // Downward flow takes priority over sideways spread.
        if (canSpreadTo(world, i, j - 1, k))
        {
            // Water meeting SAND_TYPE material below clears that block to air and runs
            // checkForHarden there instead of flowing into it.
            if (blockMaterial == BlockMaterial.WATER_TYPE
                && world.getBlock(i, j - 1, k).getMaterial() == BlockMaterial.SAND_TYPE)
            {
                world.setBlock(i, j - 1, k, Blocks.air);
                checkForHarden(world, i, j - 1, k);
            }
            else if (flowLevel >= 8)
            {
                flowInto(world, i, j - 1, k, flowLevel);
            }
            else
            {
                flowInto(world, i, j - 1, k, flowLevel + 8);
            }
        }
        else if (flowLevel >= 0 && (flowLevel == 0 || isBlockingFlow(world, i, j - 1, k)))
        {
            boolean[] directions = getFlowDirections(world, i, j, k);
            int nextLevel = flowLevel + spreadCost;
            if (flowLevel >= 8)
            {
                // A block fed from above restarts sideways spread at level 1.
                nextLevel = 1;
            }
            // A next level of 8 or more would not survive, so nothing spreads.
            if (nextLevel >= 8)
            {
                return;
            }
            if (directions[0])
            {
                flowInto(world, i - 1, j, k, nextLevel);
            }
            if (directions[1])
            {
                flowInto(world, i + 1, j, k, nextLevel);
            }
            if (directions[2])
            {
                flowInto(world, i, j, k - 1, nextLevel);
            }
            if (directions[3])
            {
                flowInto(world, i, j, k + 1, nextLevel);
            }
        }
    }

    /**
     * Places this liquid at the given level if canSpreadTo allows it. Before placing, water runs
     * checkForHarden on the target, while other liquids make the replaced block drop as an item.
     */
    private void flowInto(World world, int i, int j, int k, int level)
    {
        if (canSpreadTo(world, i, j, k))
        {
            Block block = world.getBlock(i, j, k);
            if (blockMaterial == BlockMaterial.WATER_TYPE)
            {
                checkForHarden(world, i, j, k);
            }
            else
            {
                block.dropBlockAsItem(world, i, j, k, world.getBlockMetadata(i, j, k), 0);
            }
            world.setBlock(i, j, k, this, level, 3);
        }
    }

    /**
     * Depth-first search over horizontal steps that never steps straight back the way it came. It
     * returns the depth at which a crossable cell with an open block beneath is reached. Otherwise
     * it returns the smallest result of recursing, or 1000 if there is none. Example: called with
     * depth 1, a neighbour with air below returns 1.
     */
    private int getSlopeDistance(World world, int i, int j, int k, int depth, int fromDirection)
    {
        int minDistance = 1000;
        for (int direction = 0; direction < 4; direction++)
        {
            // Skips the direction opposite to fromDirection; 0 and 1 are opposites, as are 2 and
            // 3.
            if ((direction == 0 && fromDirection == 1) || (direction == 1 && fromDirection == 0)
                || (direction == 2 && fromDirection == 3) || (direction == 3 && fromDirection == 2))
            {
                continue;
            }
            int neighborX = i;
            int neighborZ = k;
            if (direction == 0)
            {
                neighborX = i - 1;
            }
            if (direction == 1)
            {
                neighborX++;
            }
            if (direction == 2)
            {
                neighborZ = k - 1;
            }
            if (direction == 3)
            {
                neighborZ++;
            }
            // Cells that block flow and level-0 blocks of the same material cannot be crossed.
            if (isBlockingFlow(world, neighborX, j, neighborZ)
                || world.getBlock(neighborX, j, neighborZ).getMaterial() == blockMaterial
                    && world.getBlockMetadata(neighborX, j, neighborZ) == 0)
            {
                continue;
            }
            if (!isBlockingFlow(world, neighborX, j - 1, neighborZ))
            {
                return depth;
            }
            // Recursion stops at depth 4, which limits the search to four steps from the starting
            // cell.
            if (depth < 4)
            {
                int distance = getSlopeDistance(world, neighborX, j, neighborZ, depth + 1, direction);
                if (distance < minDistance)
                {
                    minDistance = distance;
                }
            }
        }
        return minDistance;
    }

    /**
     * Gives each direction a distance: 0 if the neighbour has an open block beneath it, a
     * getSlopeDistance result if the neighbour sits on blocking ground, or 1000 if the neighbour
     * cannot be crossed. Every direction tied at the minimum is then marked. On flat ground all
     * four are 1000 and all are marked, and flowInto still checks canSpreadTo for each one.
     */
    private boolean[] getFlowDirections(World world, int i, int j, int k)
    {
        for (int dir = 0; dir < 4; dir++)
        {
            slopeDistances[dir] = 1000;
            int neighborX = i;
            int neighborZ = k;
            if (dir == 0)
            {
                neighborX = i - 1;
            }
            if (dir == 1)
            {
                neighborX++;
            }
            if (dir == 2)
            {
                neighborZ = k - 1;
            }
            if (dir == 3)
            {
                neighborZ++;
            }
            if (isBlockingFlow(world, neighborX, j, neighborZ)
                || world.getBlock(neighborX, j, neighborZ).getMaterial() == blockMaterial
                    && world.getBlockMetadata(neighborX, j, neighborZ) == 0)
            {
                continue;
            }
            if (isBlockingFlow(world, neighborX, j - 1, neighborZ))
            {
                slopeDistances[dir] = getSlopeDistance(world, neighborX, j, neighborZ, 1, dir);
            }
            else
            {
                slopeDistances[dir] = 0;
            }
        }
        int lowest = slopeDistances[0];
        for (int d = 1; d < 4; d++)
        {
            if (slopeDistances[d] < lowest)
            {
                lowest = slopeDistances[d];
            }
        }
        for (int d = 0; d < 4; d++)
        {
            lowestDirections[d] = slopeDistances[d] == lowest;
        }
        return lowestDirections;
    }

    /**
     * The listed plant-type blocks and TNT_TYPE material block flow; for anything else, the
     * material's collidability decides.
     */
    private boolean isBlockingFlow(World world, int i, int j, int k)
    {
        Block block = world.getBlock(i, j, k);
        if (block == Blocks.deadBush || block == Blocks.tallGrass || block == Blocks.sapling
            || block == Blocks.clusterBlock || block == Blocks.VINE)
        {
            return true;
        }
        return block.blockMaterial == BlockMaterial.TNT_TYPE ? true : block.blockMaterial.isCollidable();
    }

    /**
     * Merges one neighbour into the running minimum. A neighbour without this liquid leaves the
     * minimum unchanged, and a level-0 neighbour also increments spreadCount. A level of 8 or more
     * counts as 0, and a negative running value is always replaced. Example: running -100 with a
     * neighbour at 3 gives 3, and a following neighbour at 9 counts as 0 and gives 0.
     */
    protected int checkFlowLevel(World world, int i, int j, int k, int level)
    {
        int flowLevel = getFlowLevelIfSame(world, i, j, k);
        if (flowLevel < 0)
        {
            return level;
        }
        if (flowLevel == 0)
        {
            spreadCount++;
        }
        if (flowLevel >= 8)
        {
            flowLevel = 0;
        }
        return level >= 0 && flowLevel >= level ? level : flowLevel;
    }

    /**
     * Refuses cells that hold this liquid or water, and allows any other cell that does not block
     * flow.
     */
    private boolean canSpreadTo(World world, int i, int j, int k)
    {
        BlockMaterial blockMaterial = world.getBlock(i, j, k).getMaterial();
        if (blockMaterial == this.blockMaterial)
        {
            return false;
        }
        if (blockMaterial == BlockMaterial.WATER_TYPE)
        {
            return false;
        }
        return !isBlockingFlow(world, i, j, k);
    }

    /**
     * Schedules the first tick only if the block at the position is still this one after the
     * parent handling.
     */
    @Override
    public void onBlockAdded(World world, int i, int j, int k)
    {
        super.onBlockAdded(world, i, j, k);
        if (world.getBlock(i, j, k) == this)
        {
            world.scheduleBlockUpdate(i, j, k, this, tickRate(world));
        }
    }

    @Override
    public boolean isLiquid()
    {
        return true;
    }

}
