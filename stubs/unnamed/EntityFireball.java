// Stands in for a minecart (the name misleads), an entity that players ride.
package unnamed;

public abstract class EntityFireball extends Entity {
    /** The name given to the minecart, or null. */
    private String customName;

    public EntityFireball(World world) {
        super(world);
    }

    public EntityFireball(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    /** A minecart can be hit and used (ridden, opened) by a player. */
    @Override
    public boolean canBeCollidedWith() {
        return !isDead;
    }

    /** The kind of minecart (0 empty, 1 chest, 2 furnace, 3 TNT, 4 spawner, 5 hopper, 6 command block). */
    public abstract int getSizeX();

    /** The block shown inside the minecart unless another is set. */
    public Block getDisplayTile() {
        return Blocks.air;
    }

    /** How high the shown block sits in the minecart, in sixteenths of a block. */
    public int getSizeY() {
        return 6;
    }

    /** The minecart is destroyed by the damage source: it is removed. */
    public void onDeath(DamageSource source) {
        // Removed here without a drop; the game also drops a minecart item.
        setDead();
    }

    /** The minecart passes over an activator rail at the position, which is powered or not. */
    public void onRedstoneChange(int x, int y, int z, boolean receivingPower) {
    }

    public boolean isLocked() {
        return this.customName != null;
    }

    public String getCustomName() {
        return this.customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    /** One tick: on a rail the minecart rolls along it; elsewhere it falls and moves by its motion, then is slowed. */
    @Override
    public void tick() {
        super.tick();
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (!moveOnRail()) {
            motionY -= 0.04D;
            moveEntity(motionX, motionY, motionZ);
            applyDrag();
        }
    }

    /** The two ends of each rail shape (the rail's metadata), as offsets x, y, z from the rail: straight, sloped, curved. */
    private static final int[][] RAIL_ENDS = { { 0, 0, -1, 0, 0, 1 }, { -1, 0, 0, 1, 0, 0 }, { -1, 0, 0, 1, 1, 0 },
            { -1, 1, 0, 1, 0, 0 }, { 0, 1, -1, 0, 0, 1 }, { 0, 0, -1, 0, 1, 1 }, { 1, 0, 0, 0, 0, 1 }, { -1, 0, 0, 0, 0, 1 },
            { -1, 0, 0, 0, 0, -1 }, { 1, 0, 0, 0, 0, -1 } };

    /**
     * Rolls the minecart along the rail it is on, if any (whether it was): its speed follows the rail from end to
     * end, a slope speeds it downhill (past a slope's end it keeps that end's height), a powered rail speeds it up (unpowered, it brakes), an activator rail tells it
     * whether it is powered, and the rail is told the minecart is on it. A rider's forward input pushes a slow cart.
     */
    protected boolean moveOnRail() {
        int x = MathHelper.floor(posX), y = MathHelper.floor(posY), z = MathHelper.floor(posZ);
        if (!AttachableBlock.isSupportBlockAt(world, x, y, z) && !AttachableBlock.isSupportBlockAt(world, x, --y, z)) {
            return false;
        }
        Block rail = world.getBlock(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        boolean powered = (meta & 8) != 0;
        int[] ends = RAIL_ENDS[(rail instanceof AttachableBlock && ((AttachableBlock) rail).isRotatable() ? meta & 7 : meta) % RAIL_ENDS.length];
        double startX = x + 0.5D + ends[0] * 0.5D, startZ = z + 0.5D + ends[2] * 0.5D;
        double dirX = ends[3] - ends[0], dirZ = ends[5] - ends[2], length = Math.sqrt(dirX * dirX + dirZ * dirZ) * 0.5D;
        dirX /= length * 2.0D;
        dirZ /= length * 2.0D;
        if (riddenByEntity instanceof LivingEntity && ((LivingEntity) riddenByEntity).moveForward > 0.0F && motionX * motionX + motionZ * motionZ < 0.01D) {
            motionX -= Math.sin(Math.toRadians(riddenByEntity.rotationYaw)) * 0.1D;
            motionZ += Math.cos(Math.toRadians(riddenByEntity.rotationYaw)) * 0.1D;
        }
        double speed = (motionX * dirX + motionZ * dirZ) * 0.997D + (ends[1] == ends[4] ? 0.0D : ends[1] > ends[4] ? 0.0078125D : -0.0078125D);
        if (rail == Blocks.poweredRail) {
            speed = powered ? speed + Math.signum(speed) * 0.06D : (Math.abs(speed) < 0.03D ? 0.0D : speed * 0.5D);
        }
        speed = Math.max(-0.4D, Math.min(0.4D, speed));
        motionX = speed * dirX;
        motionY = 0.0D;
        motionZ = speed * dirZ;
        double along = (posX + motionX - startX) * dirX + (posZ + motionZ - startZ) * dirZ;
        setPosition(startX + along * dirX, y + ends[1] + (ends[4] - ends[1]) * Math.max(0.0D, Math.min(1.0D, along / length)), startZ + along * dirZ);
        if (rail == Blocks.activatorRail) {
            onRedstoneChange(x, y, z, powered);
        }
        rail.onEntityCollidedWithBlock(world, x, y, z, this);
        return true;
    }

    /** The slowing of the minecart each tick. */
    protected void applyDrag() {
        motionX *= 0.96D;
        motionY *= 0.0D;
        motionZ *= 0.96D;
    }

    /** The minecart's own NBT fields, written with the entity's. */
    protected void writeToNbt(CompoundTag nbt) {
        if (this.customName != null) {
            nbt.setString("CustomName", this.customName);
        }
    }

    /** The minecart's own NBT fields, read with the entity's. */
    protected void readFromNbt(CompoundTag nbt) {
        if (nbt.hasKey("CustomName", 8) && nbt.getString("CustomName").length() > 0) {
            this.customName = nbt.getString("CustomName");
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        super.writeEntityToNBT(nbt);
        writeToNbt(nbt);
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbt) {
        super.readEntityFromNBT(nbt);
        readFromNbt(nbt);
    }

    /** A new minecart of the given kind (see getSizeX) at the position; only the kinds whose classes are in the build can be made. */
    public static EntityFireball create(World world, double x, double y, double z, int type) {
        // Kinds 1 and 2 throw here, where the game makes chest and furnace minecarts.
        switch (type) {
            case 0:
                return new ThrownFireball(world, x, y, z);
            case 3:
                return new CountdownBlock(world, x, y, z);
            case 4:
                return new MinecartChest(world, x, y, z);
            case 5:
                return new TimedLatchEntity(world, x, y, z);
            case 6:
                return new DataSyncedEntity(world, x, y, z);
            default:
                throw new IllegalArgumentException("no minecart class in the build for kind " + type);
        }
    }
}
