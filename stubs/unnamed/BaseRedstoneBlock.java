// Stands in for the base of the repeater. It takes power from the block behind it (or the wire there),
// and a change of that input turns it to its powered or unpowered form after the delay its subclass gives for its metadata, unless its
// subclass finds it locked; the powered form gives its subclass's strength toward the block in front.
package unnamed;

import java.util.Random;

public abstract class BaseRedstoneBlock extends BaseBlock {
    /** The offsets to the block behind a diode facing each direction, and the side it is asked about from the block in front. */
    private static final int[] BEHIND_X = {0, -1, 0, 1}, BEHIND_Z = {1, 0, -1, 0}, FACING = {3, 4, 2, 5};

    /** Whether this is the powered form (the name the repeater reads it under). */
    protected final boolean isRemote;

    protected BaseRedstoneBlock(boolean powered) {
        super(powered);
        this.isRemote = powered;
    }

    /** The delay in ticks for the metadata. */
    protected abstract int getPowerOutput(int metadata);

    /** The powered form, and the unpowered one. */
    protected abstract BaseRedstoneBlock getWireBlock();

    protected abstract BaseRedstoneBlock getCrossBlock();

    /** The strength the powered form gives. */
    public int getTickRate() {
        return 15;
    }

    /** Whether the diode is locked in its state; none is here. */
    public boolean isPoweredAt(BlockAccess access, int x, int y, int z, int metadata) {
        return false;
    }

    /** Whether the block at a side is one whose power counts there. */
    protected boolean canPlaceOn(Block block) {
        return block.canProvidePower();
    }

    /** Whether the block is a diode. */
    public static boolean canSupport(Block block) {
        return block instanceof BaseRedstoneBlock;
    }

    /** Whether the block is one of this diode's two forms. */
    public boolean isRepeater(Block block) {
        return block == getWireBlock() || block == getCrossBlock();
    }

    /** The player uses the diode (its setting changes in a subclass). */
    public boolean rotate(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
        return rotate(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return World.isSolidGroundAt(world, x, y - 1, z);
    }

    /** The strongest power given toward the diode by the blocks at its two sides whose power counts. */
    public int getPowerAt(BlockAccess access, int x, int y, int z, int metadata) {
        int direction = getDirection(metadata), power = 0;
        for (int turn = 1; turn <= 3; turn += 2) {
            int side = (direction + turn) & 3, sx = x + BEHIND_X[side], sz = z + BEHIND_Z[side];
            Block block = access.getBlockState(sx, y, sz);
            if (canPlaceOn(block)) {
                // A wire at the side counts by its weak power; the game's diode reads a wire's
                // metadata.
                power = Math.max(power, block.getMetadata(access, sx, y, sz, FACING[side]));
            }
        }
        return power;
    }

    /** The power reaching the diode from the block behind it. */
    protected int getInput(World world, int x, int y, int z, int metadata) {
        int direction = getDirection(metadata), bx = x + BEHIND_X[direction], bz = z + BEHIND_Z[direction];
        int power = world.getRedstonePower(bx, y, bz, FACING[direction]);
        return world.getBlock(bx, y, bz) == Blocks.REDSTONE_WIRE ? Math.max(power, world.getBlockMetadata(bx, y, bz)) : power;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        int metadata = world.getBlockMetadata(x, y, z);
        if (!isPoweredAt(world, x, y, z, metadata)) {
            boolean input = getInput(world, x, y, z, metadata) > 0;
            if (isRemote && !input) {
                world.setBlock(x, y, z, getCrossBlock(), metadata, 2);
            } else if (!isRemote) {
                world.setBlock(x, y, z, getWireBlock(), metadata, 2);
                if (!input) {
                    world.scheduleBlockUpdate(x, y, z, getWireBlock(), getPowerOutput(metadata));
                }
            }
        }
    }

    @Override
    public void neighborChanged(World world, int x, int y, int z, Block block) {
        int metadata = world.getBlockMetadata(x, y, z);
        if (!canPlaceBlockAt(world, x, y, z)) {
            dropBlockAsItem(world, x, y, z, metadata, 0);
            // Unlike the game's diode, the neighbours are not told of the removal.
            world.setBlockToAir(x, y, z);
        } else if (!isPoweredAt(world, x, y, z, metadata) && isRemote != getInput(world, x, y, z, metadata) > 0) {
            // Scheduled even if an update is already pending, and without priority; the game's
            // diode checks first.
            world.scheduleBlockUpdate(x, y, z, this, getPowerOutput(metadata));
        }
    }

    /** The weak power toward the side: the strength, from the powered form toward the block in front. */
    @Override
    public int getMetadata(BlockAccess access, int x, int y, int z, int side) {
        return isRemote && side == FACING[getDirection(access.getBlockMetadata(x, y, z))] ? getTickRate() : 0;
    }

    @Override
    public int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
        return getMetadata(access, x, y, z, side);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        updateWireNeighbors(world, x, y, z);
    }

    /** The diode is taken away. */
    public void onBlockAdded(World world, int x, int y, int z, Block block, int metadata) {
        super.breakBlock(world, x, y, z, block, metadata);
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block block, int metadata) {
        onBlockAdded(world, x, y, z, block, metadata);
    }

    /** Tells the block in front, and the blocks around it, that the diode's output changed. */
    protected void updateWireNeighbors(World world, int x, int y, int z) {
        int direction = getDirection(world.getBlockMetadata(x, y, z)), fx = x - BEHIND_X[direction], fz = z - BEHIND_Z[direction];
        world.notifyBlockOfNeighborChange(fx, y, fz, this);
        world.notifyNeighbors(fx, y, fz, this);
    }
}
