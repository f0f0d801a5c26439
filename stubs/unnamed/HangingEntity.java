package unnamed;

/** Stand-in for the game's hanging entity base (item frames, paintings). */
public abstract class HangingEntity extends Entity {
    public int blockX, blockY, blockZ;

    public HangingEntity(World world) {
        super(world);
    }

    public int hangingDirection;

    /** Hangs on the block at the place, facing the direction. */
    public HangingEntity(World world, int x, int y, int z, int direction) {
        this(world);
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
    }

    /** Turns the entity to face the direction (0-3) and hangs it on that face of its block, half its thickness (1/16) out. */
    public void setDirection(int direction) {
        this.hangingDirection = direction;
        this.prevRotationYaw = this.rotationYaw = direction * 90;
        double out = 0.5D + 1.0D / 32.0D;
        setPosition(blockX + 0.5D + Direction.offsetX[direction] * out, blockY + 0.5D, blockZ + 0.5D + Direction.offsetZ[direction] * out);
    }

    /** Its size in pixels. */
    public abstract int getWidth();

    public abstract int getHeight();

    /** It was broken, by the entity if any. */
    public abstract void onBroken(Entity breaker);

    /** Whether it still has a solid block to hang on. */
    public boolean canStayAttached() {
        // One block only; the game checks every block behind it and overlaps.
        return world.getBlock(blockX, blockY, blockZ).getMaterial().isSolid();
    }
}
