/*
 * Implements a five-slot hopper block entity that moves one item per attempt, on the server side
 * only. tick counts transferCooldown down; once it is no longer positive, tryTransfer first pushes
 * one item into the inventory the block's metadata faces. It then pulls one item from the
 * container directly above, or picks up a loose item entity there. Both directions go through
 * insertStack and transferStack, which respect InventoryAccess side rules, and a successful
 * attempt resets the cooldown to 8. Slots, custom name and cooldown are saved to and restored from
 * tags under keys held in strings.
 */
package unnamed;

import java.util.List;

public class HopperTileEntity
extends TileEntity
implements Hopper {
    private ItemStack2[] inventory = new ItemStack2[5];
    private String customName;
    /**
     * Decremented once per server tick() call. A transfer is allowed only while it is 0 or less.
     */
    private int transferCooldown = -1;
    private static final String[] strings;

    // Decodes the obfuscated string constants.
    static {
        // Fills strings in order from slot 0 to 4. Step -1 writes slot 0, each later step writes
        // the next slot, and step 3 publishes the array.
        String[] decoded = new String[5];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int slot = position;
                    while (true) {
                        char c = work[slot];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 53;
                                break;
                            case 1:
                                key = 71;
                                break;
                            case 2:
                                key = 123;
                                break;
                            case 3:
                                key = 96;
                                break;
                            default:
                                key = 74;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        slot = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= position) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            strings = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        super.readFromNBT(tag);
        ListTag items = tag.getTagList(strings[1], 10);
        // The array is rebuilt at getSize(), the current length of five, so slots missing from the
        // tag come back empty.
        this.inventory = new ItemStack2[this.getSize()];
        if (tag.hasKey(strings[3], 8)) {
            this.customName = tag.getString(strings[3]);
        }
        this.transferCooldown = tag.getInteger(strings[0]);
        int index = 0;
        while (index < items.tagCount()) {
            CompoundTag itemTag = items.getCompoundTagAt(index);
            byte slot = itemTag.getByte(strings[2]);
            // Entries whose slot byte falls outside 0..length-1 are dropped rather than causing an
            // index error.
            if (slot >= 0 && slot < this.inventory.length) {
                this.inventory[slot] = ItemStack2.readFromTag(itemTag);
            }
            ++index;
        }
    }

    @Override
    public void writeToNBT(CompoundTag par1NBTTagCompound) {
        super.writeToNBT(par1NBTTagCompound);
        ListTag items = new ListTag();
        int slot = 0;
        while (slot < this.inventory.length) {
            // Only filled slots are written, each tagged with the slot byte that readFromNBT uses
            // to put it back.
            if (this.inventory[slot] != null) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.setByte(strings[2], (byte)slot);
                this.inventory[slot].writeToTag(itemTag);
                items.appendTag(itemTag);
            }
            ++slot;
        }
        par1NBTTagCompound.setTag(strings[1], items);
        par1NBTTagCompound.setInteger(strings[0], this.transferCooldown);
        // The name is written only when it is non-empty, which matches the hasKey check on read.
        if (this.isLocked()) {
            par1NBTTagCompound.setString(strings[3], this.customName);
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getSize() {
        return this.inventory.length;
    }

    @Override
    public ItemStack2 getStackInSlot(int par1) {
        return this.inventory[par1];
    }

    @Override
    public ItemStack2 getStackAt(int par1, int par2) {
        ItemStack2 result;
        // Removes up to par2 items from slot par1. A stack of par2 items or fewer is handed over
        // whole and the slot is emptied. A larger stack is split with split(par2), and the slot is
        // cleared if that leaves it at size zero. An empty slot yields null.
        if (this.inventory[par1] != null) {
            if (this.inventory[par1].stackSize <= par2) {
                result = this.inventory[par1];
                this.inventory[par1] = null;
                return result;
            }
            result = this.inventory[par1].split(par2);
            if (this.inventory[par1].stackSize == 0) {
                this.inventory[par1] = null;
            }
            return result;
        }
        return null;
    }

    @Override
    public ItemStack2 takeStack(int par1) {
        if (this.inventory[par1] != null) {
            ItemStack2 stack = this.inventory[par1];
            this.inventory[par1] = null;
            return stack;
        }
        return null;
    }

    @Override
    public void setStack(int par1, ItemStack2 par2ItemStack) {
        this.inventory[par1] = par2ItemStack;
        // Stacks larger than getCapacity() (64) are clamped in place, so the caller's object
        // changes as well.
        if (par2ItemStack != null && par2ItemStack.stackSize > this.getCapacity()) {
            par2ItemStack.stackSize = this.getCapacity();
        }
    }

    @Override
    public String getTitle() {
        return this.isLocked() ? this.customName : strings[4];
    }

    @Override
    public boolean isLocked() {
        if (this.customName != null && this.customName.length() > 0) {
            return true;
        }
        return false;
    }

    public void setCustomName(String par1Str) {
        this.customName = par1Str;
    }

    @Override
    public int getCapacity() {
        return 64;
    }

    @Override
    public boolean canInteract(Player2 player) {
        // Fails once another block entity has replaced this one at its position. The distance
        // limit is 8 blocks from the block centre, since 8² = 64.
        if (this.world.getTileEntity(this.x, this.y, this.z) != this) {
            return false;
        }
        return player.getDistanceSq(this.x + 0.5, this.y + 0.5, this.z + 0.5) <= 64.0;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isItemValid(int par1, ItemStack2 par2ItemStack) {
        return true;
    }

    @Override
    public void tick() {
        // Does nothing without a world or on the remote side.
        if (this.world != null && !this.world.isRemote) {
            --this.transferCooldown;
            if (!this.isCoolingDown()) {
                // A negative count is reset to 0 before each try, so after a failed attempt the
                // hopper retries on the next tick instead of counting further below zero.
                this.setTransferCooldown(0);
                this.tryTransfer();
            }
        }
    }

    public boolean tryTransfer() {
        if (this.world != null && !this.world.isRemote) {
            // BlockCrate.isUnpowered on the metadata gates both directions, in addition to the
            // cooldown.
            if (!this.isCoolingDown() && BlockCrate.isUnpowered(this.getMetadata())) {
                boolean transferred = this.pushItemsOut();
                // pullItems is placed before the ||, so a pull is attempted even when the push
                // already succeeded.
                transferred = HopperTileEntity.pullItems(this) || transferred;
                if (transferred) {
                    // After any successful move the hopper waits 8 tick() calls, and clear() is
                    // called on this container.
                    this.setTransferCooldown(8);
                    this.clear();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    private boolean pushItemsOut() {
        ItemStack2 remainder;
        ItemStack2 backup;
        ItemContainer target = this.getAdjacentInventory();
        if (target == null) {
            return false;
        }
        int slot = 0;
        while (slot < this.getSize()) {
            if (this.getStackInSlot(slot) != null) {
                backup = this.getStackInSlot(slot).copy();
                // Takes one item out of the slot and offers it to the faced inventory through the
                // side opposite the facing, found with FacingOffsets.opposite.
                remainder = HopperTileEntity.insertStack(target, this.getStackAt(slot, 1), FacingOffsets.opposite[BlockCrate.getMeta(this.getMetadata())]);
                // At most one item moves per call, because the first slot whose item fits ends the
                // loop. Otherwise the copy made beforehand restores the slot, since getStackAt has
                // already removed the item.
                if (remainder == null || remainder.stackSize == 0) {
                    target.clear();
                    return true;
                }
                this.setStack(slot, backup);
            }
            ++slot;
        }
        return false;
    }

    public static boolean pullItems(Hopper par0IHopper) {
        ItemEntity itemEntity;
        // The source is the container one block above. Only when there is none does the hopper
        // look for a loose item entity in that space.
        ItemContainer source = HopperTileEntity.getInventoryAbove(par0IHopper);
        if (source != null) {
            int side = 0;
            // side is fixed at 0, so the side-aware slot list is used whenever the source is an
            // InventoryAccess; other containers are scanned slot by slot. The first slot that
            // gives up an item ends the search.
            if (source instanceof InventoryAccess && side > -1) {
                int[] slots = ((InventoryAccess)source).getSlots(side);
                int index = 0;
                while (index < slots.length) {
                    if (HopperTileEntity.pullFromSlot(par0IHopper, source, slots[index], side)) {
                        return true;
                    }
                    ++index;
                }
            } else {
                int size = source.getSize();
                int index = 0;
                while (index < size) {
                    if (HopperTileEntity.pullFromSlot(par0IHopper, source, index, side)) {
                        return true;
                    }
                    ++index;
                }
            }
            return false;
        }
        itemEntity = HopperTileEntity.findItemEntity(par0IHopper.getWorld(), par0IHopper.getXPos(), par0IHopper.getYPos() + 1.0, par0IHopper.getZPos());
        if (itemEntity != null) {
            return HopperTileEntity.pickUpItemEntity(par0IHopper, itemEntity);
        }
        return false;
    }

    private static boolean pullFromSlot(Hopper par0IHopper, ItemContainer par1IInventory, int par2, int par3) {
        ItemStack2 stack = par1IInventory.getStackInSlot(par2);
        // Moves one item from a source slot into the hopper. If the hopper can't take it, the slot
        // is restored from its copy. Side -1 makes insertStack scan every hopper slot.
        if (stack != null && HopperTileEntity.canExtractStack(par1IInventory, stack, par2, par3)) {
            ItemStack2 remainder;
            ItemStack2 backup = stack.copy();
            remainder = HopperTileEntity.insertStack(par0IHopper, par1IInventory.getStackAt(par2, 1), -1);
            if (remainder == null || remainder.stackSize == 0) {
                par1IInventory.clear();
                return true;
            }
            par1IInventory.setStack(par2, backup);
        }
        return false;
    }

    public static boolean pickUpItemEntity(ItemContainer par0IInventory, ItemEntity par1EntityItem) {
        boolean pickedUp = false;
        if (par1EntityItem == null) {
            return false;
        }
        // A copy of the entity's stack is offered, so the entity keeps its items until the outcome
        // is known. On full success the entity is killed. On a partial or failed insert, the
        // entity is given the leftover.
        ItemStack2 remainder = HopperTileEntity.insertStack(par0IInventory, par1EntityItem.getEntityItem().copy(), -1);
        if (remainder == null || remainder.stackSize == 0) {
            pickedUp = true;
            par1EntityItem.setDead();
        } else {
            par1EntityItem.setStack(remainder);
        }
        return pickedUp;
    }

    public static ItemStack2 insertStack(ItemContainer par0IInventory, ItemStack2 par1ItemStack, int par2) {
        int index;
        // The side-aware path is used only for an InventoryAccess with a side of 0 or more; -1
        // forces a plain scan of every slot. Both loops stop as soon as the stack is null or
        // empty. Returns null when everything was placed, or else the leftover.
        if (par0IInventory instanceof InventoryAccess && par2 > -1) {
            int[] slots = ((InventoryAccess)par0IInventory).getSlots(par2);
            index = 0;
            while (index < slots.length && par1ItemStack != null && par1ItemStack.stackSize > 0) {
                par1ItemStack = HopperTileEntity.transferStack(par0IInventory, par1ItemStack, slots[index], par2);
                ++index;
            }
        } else {
            int size = par0IInventory.getSize();
            index = 0;
            while (index < size && par1ItemStack != null && par1ItemStack.stackSize > 0) {
                par1ItemStack = HopperTileEntity.transferStack(par0IInventory, par1ItemStack, index, par2);
                ++index;
            }
        }
        // A zero-size leftover is turned into null, so a null result means everything was placed.
        if (par1ItemStack != null && par1ItemStack.stackSize == 0) {
            par1ItemStack = null;
        }
        return par1ItemStack;
    }

    private static boolean canInsertStack(ItemContainer par0IInventory, ItemStack2 par1ItemStack, int par2, int par3) {
        // The container's own slot check runs first, then the InventoryAccess side rule if the
        // container has one.
        if (!par0IInventory.isItemValid(par2, par1ItemStack)) {
            return false;
        }
        if (par0IInventory instanceof InventoryAccess && !((InventoryAccess)par0IInventory).canInsert(par2, par1ItemStack, par3)) {
            return false;
        }
        return true;
    }

    private static boolean canExtractStack(ItemContainer par0IInventory, ItemStack2 par1ItemStack, int par2, int par3) {
        // Plain containers always allow extraction. Only an InventoryAccess can refuse for a given
        // slot and side.
        if (par0IInventory instanceof InventoryAccess && !((InventoryAccess)par0IInventory).canExtract(par2, par1ItemStack, par3)) {
            return false;
        }
        return true;
    }

    private static ItemStack2 transferStack(ItemContainer par0IInventory, ItemStack2 par1ItemStack, int par2, int par3) {
        ItemStack2 existing = par0IInventory.getStackInSlot(par2);
        if (HopperTileEntity.canInsertStack(par0IInventory, par1ItemStack, par2, par3)) {
            boolean changed = false;
            // An empty slot takes the incoming stack object itself, leaving nothing to return.
            if (existing == null) {
                par0IInventory.setStack(par2, par1ItemStack);
                par1ItemStack = null;
                changed = true;
            } else if (HopperTileEntity.canMergeStacks(existing, par1ItemStack)) {
                // The amount merged is limited by the incoming stack's max size, not by the
                // container's capacity. Example: 5 incoming onto 62 with max 64 gives space 2,
                // moves 2, and returns a 3-item remainder.
                int space = par1ItemStack.getMaxStackSize() - existing.stackSize;
                int moved = Math.min(par1ItemStack.stackSize, space);
                par1ItemStack.stackSize -= moved;
                existing.stackSize += moved;
                changed = moved > 0;
            }
            if (changed) {
                // A hopper that receives items also has its own cooldown set to 8.
                if (par0IInventory instanceof HopperTileEntity) {
                    ((HopperTileEntity)par0IInventory).setTransferCooldown(8);
                    par0IInventory.clear();
                }
                par0IInventory.clear();
            }
        }
        return par1ItemStack;
    }

    private ItemContainer getAdjacentInventory() {
        // The facing comes from the metadata through BlockCrate.getMeta, and the FacingOffsets
        // tables turn it into a one-block offset.
        int facing = BlockCrate.getMeta(this.getMetadata());
        return HopperTileEntity.findInventoryAt(this.getWorld(), this.x + FacingOffsets.offsetX[facing], this.y + FacingOffsets.offsetY[facing], this.z + FacingOffsets.offsetZ[facing]);
    }

    public static ItemContainer getInventoryAbove(Hopper par0IHopper) {
        return HopperTileEntity.findInventoryAt(par0IHopper.getWorld(), par0IHopper.getXPos(), par0IHopper.getYPos() + 1.0, par0IHopper.getZPos());
    }

    public static ItemEntity findItemEntity(World par0World, double par1, double par3, double par5) {
        // Searches a 1×1×1 box whose low corner is the given point, and returns the first entity
        // matching EntityFilter.ALIVE, or null.
        List entities = par0World.selectEntitiesWithinAABB(ItemEntity.class, AxisAlignedBB.getPool().of(par1, par3, par5, par1 + 1.0, par3 + 1.0, par5 + 1.0), EntityFilter.ALIVE);
        return entities.size() > 0 ? (ItemEntity) entities.get(0) : null;
    }

    public static ItemContainer findInventoryAt(World par0World, double par1, double par3, double par5) {
        ItemContainer inventory = null;
        // Coordinates are floored to the containing block. For a chest block entity, the container
        // is replaced by whatever the ChestBlock at that spot returns from getInventory.
        int blockX = MathHelper.floor(par1);
        int blockY = MathHelper.floor(par3);
        int blockZ = MathHelper.floor(par5);
        TileEntity tileEntity = par0World.getTileEntity(blockX, blockY, blockZ);
        if (tileEntity != null && tileEntity instanceof ItemContainer) {
            inventory = (ItemContainer) tileEntity;
            if (inventory instanceof ChestBlockEntity) {
                Block block = par0World.getBlock(blockX, blockY, blockZ);
                if (block instanceof ChestBlock) {
                    inventory = ((ChestBlock)block).getInventory(par0World, blockX, blockY, blockZ);
                }
            }
        }
        // With no block container found, one entity matching EntityFilter.ALIVE_PLAYER in the
        // 1×1×1 box is picked at random and cast to ItemContainer.
        if (inventory == null) {
            List entities = par0World.getEntitiesWithinAABBExcludingEntity((Entity) null, AxisAlignedBB.getPool().of(par1, par3, par5, par1 + 1.0, par3 + 1.0, par5 + 1.0), EntityFilter.ALIVE_PLAYER);
            if (entities != null && entities.size() > 0) {
                inventory = (ItemContainer) entities.get(par0World.rand.nextInt(entities.size()));
            }
        }
        return inventory;
    }

    private static boolean canMergeStacks(ItemStack2 par0ItemStack, ItemStack2 par1ItemStack) {
        // Stacks merge only when type and damage match, the existing stack is not above its max
        // size, and areStacksEqual agrees.
        if (par0ItemStack.getType() != par1ItemStack.getType()) {
            return false;
        }
        if (par0ItemStack.getDamageValue() != par1ItemStack.getDamageValue()) {
            return false;
        }
        if (par0ItemStack.stackSize > par0ItemStack.getMaxStackSize()) {
            return false;
        }
        return ItemStack2.areStacksEqual(par0ItemStack, par1ItemStack);
    }

    @Override
    public double getXPos() {
        return this.x;
    }

    @Override
    public double getYPos() {
        return this.y;
    }

    @Override
    public double getZPos() {
        return this.z;
    }

    public void setTransferCooldown(int par1) {
        this.transferCooldown = par1;
    }

    public boolean isCoolingDown() {
        // True only for a strictly positive count; 0 and below mean the hopper is ready.
        if (this.transferCooldown > 0) {
            return true;
        }
        return false;
    }
}
