/*
 * Stores a chest's item slots and runs its lid animation each tick. readFromNBT and writeToNBT
 * keep the slots as a list of compound tags, each keyed by its slot byte, plus an optional custom
 * name. updateNeighbors caches the adjacent chests of the same type and asks each of them to check
 * its own link back to this chest. tick uses that cache so that only a chest with no north or west
 * neighbour plays the open and close sounds. viewerCount goes up in open and down in close,
 * reaches clients through block event 1 in triggerEvent, and is recounted on the server from
 * nearby players now and then.
 */
package unnamed;

import java.util.Iterator;

public class ChestBlockEntity extends TileEntity implements ItemContainer {
    /**
     * The array starts with 36 entries, but readFromNBT replaces it with one of getSize() entries;
     * the slot accessors do no bounds checking of their own.
     */
    private ItemStack2[] slots = new ItemStack2[36];
    /**
     * While false, the next updateNeighbors call rescans all four sides; invalidateNeighbors,
     * checkNeighbor and a removed neighbour set it to false.
     */
    public boolean neighborsCached;
    public ChestBlockEntity northChest;
    public ChestBlockEntity eastChest;
    public ChestBlockEntity westChest;
    public ChestBlockEntity southChest;
    /**
     * Lid openness runs from 0 (closed) to 1 (open) and changes by 0.1 per tick; prevLidAngle
     * holds the value from the tick before.
     */
    public float lidAngle;
    public float prevLidAngle;
    /**
     * Count of players with the chest open; triggerEvent can overwrite it, and close can take it
     * below zero, which open first resets to zero.
     */
    public int viewerCount;
    private int ticks;
    /**
     * A value of -1 means the type is not known yet; getChestType looks it up lazily from the
     * block.
     */
    private int chestType;
    private String customName;
    private static final String[] strings;

    // decodes the string table
    static {
        String[] table = new String[6];
        String[] out = table;
        int slot = 0;
        String encoded = "";
        int stage = -1;
        decode:
        while (true) {
            int current = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean ready;
            if (length == 1) {
                ready = false;
            } else {
                ready = true;
            }
            while (true) {
                if (!ready) {
                    int at = pos;
                    while (true) {
                        char c = chars[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 62;
                                break;
                            case 1:
                                key = 36;
                                break;
                            case 2:
                                key = 90;
                                break;
                            case 3:
                                key = 7;
                                break;
                            default:
                                key = 47;
                                break;
                        }
                        chars[at] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        at = length;
                    }
                    ready = true;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (current) {
                        case 0:
                            out[slot] = value;
                            out = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            out[slot] = value;
                            out = table;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            out[slot] = value;
                            out = table;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            out[slot] = value;
                            out = table;
                            slot = 5;
                            encoded = "";
                            stage = 4;
                            continue decode;
                        case 4:
                            out[slot] = value;
                            strings = table;
                            break decode;
                        default:
                            out[slot] = value;
                            out = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                ready = false;
            }
        }
    }

    public ChestBlockEntity() {
        this.chestType = -1;
    }

    /**
     * Stores an explicit type; the no-argument constructor leaves -1 instead, so getChestType
     * reads the type from the placed block.
     */
    public ChestBlockEntity(int chestType) {
        this.chestType = chestType;
    }

    @Override
    public int getSize() {
        return 27;
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return this.slots[slot];
    }

    @Override
    public ItemStack2 getStackAt(int slot, int amount) {
        if (this.slots[slot] != null) {
            if (this.slots[slot].stackSize <= amount) {
                ItemStack2 stack = this.slots[slot];
                this.slots[slot] = null;
                this.clear();
                return stack;
            } else {
                ItemStack2 part = this.slots[slot].split(amount);
                // A split that leaves nothing behind still empties the slot, so no zero-sized
                // stack stays stored.
                if (this.slots[slot].stackSize == 0) {
                    this.slots[slot] = null;
                }

                this.clear();
                return part;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack2 takeStack(int slot) {
        if (this.slots[slot] != null) {
            ItemStack2 stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        this.slots[slot] = stack;
        // A stack over getCapacity (64) is trimmed in place, so the caller's own object changes;
        // 100 items become 64.
        if (stack != null && stack.stackSize > this.getCapacity()) {
            stack.stackSize = this.getCapacity();
        }

        this.clear();
    }

    @Override
    public String getTitle() {
        // A non-empty custom name is used when set; otherwise the title comes from the string
        // table.
        return this.isLocked() ? this.customName : strings[3];
    }

    @Override
    public boolean isLocked() {
        // An empty string counts as no name, both here and in writeToNBT, which only writes the
        // name when this returns true.
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        super.readFromNBT(tag);
        // Type 10 requests a list of compound tags; type 8 below checks that the name entry is a
        // string before reading it.
        ListTag items = tag.getTagList(strings[1], 10);
        // Any slots held before are dropped, so a slot missing from the tag ends up empty.
        this.slots = new ItemStack2[this.getSize()];
        if (tag.hasKeyOfType(strings[2], 8)) {
            this.customName = tag.getString(strings[2]);
        }

        for (int index = 0; index < items.tagCount(); ++index) {
            CompoundTag itemTag = items.getCompoundTagAt(index);
            // Masking with 255 reads the stored byte as 0..255; entries at or past the array
            // length are skipped.
            int slot = itemTag.getByte(strings[0]) & 255;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack2.readFromTag(itemTag);
            }
        }

    }

    @Override
    public void writeToNBT(CompoundTag tag) {
        super.writeToNBT(tag);
        ListTag items = new ListTag();

        // Only occupied slots are written, each tagged with its index as a byte, which readFromNBT
        // masks back into 0..255.
        for (int slot = 0; slot < this.slots.length; ++slot) {
            if (this.slots[slot] != null) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.setByte(strings[0], (byte) slot);
                this.slots[slot].writeToTag(itemTag);
                items.appendTag(itemTag);
            }
        }

        tag.setTag(strings[1], items);
        if (this.isLocked()) {
            tag.setString(strings[2], this.customName);
        }

    }

    @Override
    public int getCapacity() {
        return 64;
    }

    @Override
    public boolean canInteract(Player2 player) {
        // Requires that this entity is still the one registered at its position and that the
        // player's squared distance to the block centre is at most 64, which is 8 blocks.
        return this.world.getTileEntity(this.x, this.y, this.z) != this ? false : player.getDistanceSq((double) this.x + 0.5D, (double) this.y + 0.5D, (double) this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void invalidateNeighbors() {
        super.invalidateNeighbors();
        this.neighborsCached = false;
    }

    /**
     * Called on an adjacent chest by the chest that just found it; side picks which of this
     * chest's fields should point back to the caller (0 south, 1 west, 2 north, 3 east). A removed
     * caller or a mismatched link clears the cache, so this chest rescans on its next update.
     */
    private void checkNeighbor(ChestBlockEntity neighbor, int side) {
        if (neighbor.isRemoved()) {
            this.neighborsCached = false;
        } else if (this.neighborsCached) {
            switch (side) {
                case 0:
                    if (this.southChest != neighbor) {
                        this.neighborsCached = false;
                    }
                    break;
                case 1:
                    if (this.westChest != neighbor) {
                        this.neighborsCached = false;
                    }
                    break;
                case 2:
                    if (this.northChest != neighbor) {
                        this.neighborsCached = false;
                    }
                    break;
                case 3:
                    if (this.eastChest != neighbor) {
                        this.neighborsCached = false;
                    }
            }
        }

    }

    public void updateNeighbors() {
        // Does nothing while the cache is valid; otherwise it resets all four links and refills
        // them from same-type chests to the west (x-1), east (x+1), north (z-1) and south (z+1).
        if (!this.neighborsCached) {
            this.neighborsCached = true;
            this.northChest = null;
            this.eastChest = null;
            this.westChest = null;
            this.southChest = null;
            if (this.isChestAt(this.x - 1, this.y, this.z)) {
                this.westChest = (ChestBlockEntity) this.world.getTileEntity(this.x - 1, this.y, this.z);
            }

            if (this.isChestAt(this.x + 1, this.y, this.z)) {
                this.eastChest = (ChestBlockEntity) this.world.getTileEntity(this.x + 1, this.y, this.z);
            }

            if (this.isChestAt(this.x, this.y, this.z - 1)) {
                this.northChest = (ChestBlockEntity) this.world.getTileEntity(this.x, this.y, this.z - 1);
            }

            if (this.isChestAt(this.x, this.y, this.z + 1)) {
                this.southChest = (ChestBlockEntity) this.world.getTileEntity(this.x, this.y, this.z + 1);
            }

            // Each neighbour found checks its opposite link, so the north chest checks that its
            // south link is this chest; a newly placed chest therefore makes its neighbours
            // rescan.
            if (this.northChest != null) {
                this.northChest.checkNeighbor(this, 0);
            }

            if (this.southChest != null) {
                this.southChest.checkNeighbor(this, 2);
            }

            if (this.eastChest != null) {
                this.eastChest.checkNeighbor(this, 1);
            }

            if (this.westChest != null) {
                this.westChest.checkNeighbor(this, 3);
            }
        }

    }

    private boolean isChestAt(int x, int y, int z) {
        // Matching the chest type keeps chests of different types from linking; the casts in
        // updateNeighbors rely on a chest block holding a ChestBlockEntity.
        Block block = this.world.getBlock(x, y, z);
        return block instanceof ChestBlock && ((ChestBlock) block).type == this.getChestType();
    }

    @Override
    public void tick() {
        super.tick();
        this.updateNeighbors();
        ++this.ticks;
        float offset;
        // recount the players looking into this chest every 200 ticks
        if (!this.world.isRemote && this.viewerCount != 0 && (this.ticks + this.x + this.y + this.z) % 200 == 0) {
            // Adding x+y+z to ticks staggers the recount so chests in different places don't all
            // rescan on the same tick.
            this.viewerCount = 0;
            offset = 5.0F;
            // The search box reaches 5 blocks past the block on every side.
            Iterator<Player2> players = this.world.getEntitiesWithinAABB(Player2.class, AxisAlignedBB.getPool().of((double) ((float) this.x - offset), (double) ((float) this.y - offset), (double) ((float) this.z - offset), (double) ((float) (this.x + 1) + offset), (double) ((float) (this.y + 1) + offset), (double) ((float) (this.z + 1) + offset))).iterator();

            scan:
            while (true) {
                // A player counts only if their open menu is a ChestMenu whose inventory is this
                // chest or a CompositeStack that contains it.
                Player2 player;
                do {
                    if (!players.hasNext()) {
                        break scan;
                    }

                    player = players.next();
                } while (!(player.openContainer instanceof ChestMenu));

                ItemContainer container = ((ChestMenu) player.openContainer).getInventory();
                if (container != this) {
                    if (!(container instanceof CompositeStack) || !((CompositeStack) container).contains(this)) {
                        continue;
                    }
                }

                ++this.viewerCount;
            }
        }

        // The old angle is saved before the lid moves, so the two fields span this tick's change.
        this.prevLidAngle = this.lidAngle;
        offset = 0.1F;
        // The opening sound plays on the tick the lid starts to open from fully closed, and only
        // from a chest with no north or west neighbour; a south or east neighbour moves the sound
        // half a block toward the shared centre.
        if (this.viewerCount > 0 && this.lidAngle == 0.0F && this.northChest == null && this.westChest == null) {
            double soundX = (double) this.x + 0.5D;
            double soundZ = (double) this.z + 0.5D;
            if (this.southChest != null) {
                soundZ += 0.5D;
            }

            if (this.eastChest != null) {
                soundX += 0.5D;
            }

            this.world.playSound(soundX, (double) this.y + 0.5D, soundZ, strings[5], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // The lid moves 0.1 toward open while viewed and toward closed otherwise, then is clamped
        // into 0..1; for example 0.95 plus 0.1 becomes 1.0.
        if (this.viewerCount == 0 && this.lidAngle > 0.0F || this.viewerCount > 0 && this.lidAngle < 1.0F) {
            float previousAngle = this.lidAngle;
            if (this.viewerCount > 0) {
                this.lidAngle += offset;
            } else {
                this.lidAngle -= offset;
            }

            if (this.lidAngle > 1.0F) {
                this.lidAngle = 1.0F;
            }

            float halfOpen = 0.5F;
            // The closing sound plays on the tick the angle first drops below 0.5 from 0.5 or
            // above, with the same position rules as the opening sound.
            if (this.lidAngle < halfOpen && previousAngle >= halfOpen && this.northChest == null && this.westChest == null) {
                double soundX = (double) this.x + 0.5D;
                double soundZ = (double) this.z + 0.5D;
                if (this.southChest != null) {
                    soundZ += 0.5D;
                }

                if (this.eastChest != null) {
                    soundX += 0.5D;
                }

                this.world.playSound(soundX, (double) this.y + 0.5D, soundZ, strings[4], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
            }

            if (this.lidAngle < 0.0F) {
                this.lidAngle = 0.0F;
            }
        }

    }

    @Override
    public boolean triggerEvent(int event, int value) {
        if (event == 1) {
            this.viewerCount = value;
            return true;
        } else {
            return super.triggerEvent(event, value);
        }
    }

    @Override
    public void open() {
        if (this.viewerCount < 0) {
            this.viewerCount = 0;
        }

        ++this.viewerCount;
        this.world.addBlockEvent(this.x, this.y, this.z, this.getBlockType(), 1, this.viewerCount);
        this.world.notifyNeighbors(this.x, this.y, this.z, this.getBlockType());
        this.world.notifyNeighbors(this.x, this.y - 1, this.z, this.getBlockType());
    }

    @Override
    public void close() {
        // The count goes down only while the block is still a chest.
        if (this.getBlockType() instanceof ChestBlock) {
            --this.viewerCount;
            this.world.addBlockEvent(this.x, this.y, this.z, this.getBlockType(), 1, this.viewerCount);
            this.world.notifyNeighbors(this.x, this.y, this.z, this.getBlockType());
            this.world.notifyNeighbors(this.x, this.y - 1, this.z, this.getBlockType());
        }

    }

    @Override
    public boolean isItemValid(int slot, ItemStack2 stack) {
        return true;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        this.invalidateNeighbors();
        this.updateNeighbors();
    }

    public int getChestType() {
        // Resolves -1 from the placed ChestBlock's type and stores it; with no world or no chest
        // block it returns 0 and stores nothing.
        if (this.chestType == -1) {
            if (this.world == null || !(this.getBlockType() instanceof ChestBlock)) {
                return 0;
            }

            this.chestType = ((ChestBlock) this.getBlockType()).type;
        }

        return this.chestType;
    }
}
