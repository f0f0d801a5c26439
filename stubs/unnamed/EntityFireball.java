// Stands in for the game's EntityMinecart (the name misleads): a minecart, an entity that players ride.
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

    /** One tick: the minecart falls and moves by its motion, then is slowed. Rails are not simulated. */
    @Override
    public void tick() {
        super.tick();
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY -= 0.04D;
        moveEntity(motionX, motionY, motionZ);
        applyDrag();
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
