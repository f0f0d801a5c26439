package unnamed;

/** Stand-in for the game's block entity base (TileEntity): the world and block position it sits at, its NBT read/write, its tick. */
public class TileEntity {
    public World world;
    public int x, y, z;
    /** The metadata of the block here, read from the world once (-1 until then). */
    protected int blockMetadata = -1;
    /** The block here, read from the world once (null until then). */
    protected Block blockType;
    /** Set once the block entity is removed from its world. */
    protected boolean removed;

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void readFromNBT(CompoundTag tag) {
        this.x = tag.getInteger("x");
        this.y = tag.getInteger("y");
        this.z = tag.getInteger("z");
    }

    /** The block-entity list: the kinds a saved block entity comes back as, each saved under its class's name. */
    private static final java.util.List<Class<? extends TileEntity>> KINDS = java.util.Arrays.asList(ChestBlockEntity.class,
            TileEntityTicker.class, ItemHolderTileEntity.class, HopperTileEntity.class, BookTileEntity.class, FourLineTextState.class,
            BeaconTileEntity.class, ArmorBody.class, BrewingStand.class, LecternTileEntity.class, TileEntityDispenser.class,
            FurnaceTileEntity.class, SensorTileEntity.class, LootTileEntity.class);

    /** The block entity saved in the tag, of the kind the list has under its saved name, read from the tag; null for a kind not in the list. */
    public static TileEntity create(CompoundTag tag) {
        for (Class<? extends TileEntity> kind : KINDS) {
            if (kind.getSimpleName().equals(tag.getString("id"))) {
                try {
                    TileEntity tile = kind.getDeclaredConstructor().newInstance();
                    tile.readFromNBT(tag);
                    return tile;
                } catch (ReflectiveOperationException e) {
                    // A kind that cannot be made throws here; the game logs the error and skips
                    // the block entity.
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    public void writeToNBT(CompoundTag tag) {
        tag.setString("id", getClass().getSimpleName());
        tag.setInteger("x", this.x);
        tag.setInteger("y", this.y);
        tag.setInteger("z", this.z);
    }

    /** One game tick of the block entity. */
    public void tick() {
    }

    /** The block's metadata, read from the world the first time. */
    public int getMetadata() {
        if (this.blockMetadata == -1) {
            this.blockMetadata = this.world.getBlockMetadata(this.x, this.y, this.z);
        }
        return this.blockMetadata;
    }

    /** The contents changed: the block's metadata is read again from the world. */
    public void clear() {
        // Only the metadata is read again here; the game also marks the chunk as changed.
        if (this.world != null) {
            this.blockMetadata = this.world.getBlockMetadata(this.x, this.y, this.z);
        }
    }

    /** The block here, read from the world the first time. */
    public Block getBlockType() {
        if (this.blockType == null) {
            this.blockType = this.world.getBlock(this.x, this.y, this.z);
        }
        return this.blockType;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    /** The block entity is in its world again. */
    public void validate() {
        this.removed = false;
    }

    /** The block entity is taken out of its world. */
    public void onLoad() {
        this.removed = true;
    }

    /** The block here changed: its block and metadata are read again when next asked. */
    public void invalidateNeighbors() {
        this.blockType = null;
        this.blockMetadata = -1;
    }

    /** A block event sent to this block entity (World.addBlockEvent); whether it was handled. */
    public boolean triggerEvent(int event, int value) {
        return false;
    }

    /** The packet that sends this block entity's data to the client, or null for none. */
    public Packet2 getDescriptionPacket() {
        return null;
    }


    /** Whether the block entity is in a world. */
    public boolean hasWorld() {
        return world != null;
    }
}
