/*
 * Gives an entity a 36-slot item inventory that players can open, and saves and reloads the slots
 * in NBT. It also scatters the contents as item entities when the entity dies or is set dead. All
 * methods share the items2 array. setDead drops items only while dropsEnabled is true, and remove
 * clears that flag before handing off to the superclass. Horizontal drag depends on the redstone
 * signal that Container2 computes from the inventory, and vertical motion is zeroed on every drag
 * pass.
 */
package unnamed;

public abstract class AbstractContainer extends EntityFireball implements
        ItemContainer {
    /**
     * Created with 36 slots by both constructors; readFromNbt replaces it with an array of
     * getSize() slots.
     */
    private ItemStack2[] items2;
    /**
     * True from construction; only remove sets it to false, which turns off the drop loop in
     * setDead.
     */
    private boolean dropsEnabled;
    /**
     * Index 0 is the default title, index 1 the key of the item list, and index 2 the per-item
     * slot key.
     */
    private static final String[] NBT_KEYS;

    public AbstractContainer(World world) {
        super(world);
        items2 = new ItemStack2[36];
        dropsEnabled = true;
    }

    public AbstractContainer(World world, double x, double y, double z) {
        super(world, x, y, z);
        items2 = new ItemStack2[36];
        dropsEnabled = true;
    }

    /**
     * Splits each non-empty slot into item entities. It empties every stack in place, so a later
     * setDead finds size-zero stacks in those slots and spawns nothing for them.
     */
    @Override
    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);
        for (int i = 0; i < this.getSize(); ++i) {
            final ItemStack2 stack = this.getStackInSlot(i);
            if (stack != null) {
                // Each slot's items spawn at one offset between 0.1 and 0.9 on each axis, so they
                // land inside the entity's block-sized footprint.
                final float offsetX = this.rand.nextFloat() * 0.8f + 0.1f;
                final float offsetY = this.rand.nextFloat() * 0.8f + 0.1f;
                final float offsetZ = this.rand.nextFloat() * 0.8f + 0.1f;
                while (stack.stackSize > 0) {
                    // Chunks hold 10 to 30 items, and the last chunk is capped at what remains.
                    // For example, 64 items might drop as 25, 30 and 9.
                    int count = this.rand.nextInt(21) + 10;
                    if (count > stack.stackSize) {
                        count = stack.stackSize;
                    }
                    final ItemStack2 itemStack = stack;
                    // The slot's own stack is reduced in place; the loop ends when it reaches
                    // zero.
                    itemStack.stackSize -= count;
                    final ItemEntity itemEntity = new ItemEntity(this.world,
                            this.posX + offsetX, this.posY + offsetY, this.posZ + offsetZ,
                            new ItemStack2(stack.getType(), count,
                                    stack.getDamageValue()));
                    // The spawned copy is built from type, count and damage only, so any NBT is
                    // copied across separately.
                    if (stack.hasNbt()) {
                        itemEntity.getEntityItem().setTag(
                                (CompoundTag) stack.getNbt().getValue());
                    }

                    final float spread = 0.05f;
                    itemEntity.motionX = (float) this.rand.nextGaussian() * spread;
                    // Each chunk gets a small Gaussian push on every axis and an extra 0.2 upward.
                    itemEntity.motionY = (float) this.rand.nextGaussian() * spread
                            + 0.2f;
                    itemEntity.motionZ = (float) this.rand.nextGaussian() * spread;
                    this.world.spawnEntity(itemEntity);
                }
            }
        }
    }

    @Override
    public ItemStack2 getStackInSlot(int slot) {
        return this.items2[slot];
    }

    /**
     * Takes whole the stack when amount is at least its size; otherwise it splits off amount
     * items. For example, a 10-stack with amount 4 returns 4 and leaves 6 in the slot.
     */
    @Override
    public ItemStack2 getStackAt(final int slot, final int amount) {
        if (this.items2[slot] != null) {
            if (this.items2[slot].stackSize <= amount) {
                final ItemStack2 taken = this.items2[slot];
                this.items2[slot] = null;
                return taken;
            }
            final ItemStack2 split = this.items2[slot].split(amount);
            // Clears the slot if the split left it empty, so no size-zero stack stays behind.
            if (this.items2[slot].stackSize == 0) {
                this.items2[slot] = null;
            }
            return split;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack2 takeStack(final int slot) {
        if (this.items2[slot] != null) {
            final ItemStack2 taken = this.items2[slot];
            this.items2[slot] = null;
            return taken;
        } else {
            return null;
        }
    }

    /**
     * Stores the caller's object itself, then cuts that same object down to getCapacity(). A stack
     * of 100 becomes 64.
     */
    @Override
    public void setStack(final int slot, final ItemStack2 stack) {
        this.items2[slot] = stack;
        if (stack != null && stack.stackSize > this.getCapacity()) {
            stack.stackSize = this.getCapacity();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean canInteract(final Player2 player) {
        // 64 is a squared distance, so the player must be within 8 blocks.
        return !this.isDead
                && player.getDistanceSqToEntity(this) <= 64.0;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isItemValid(final int slot, final ItemStack2 stack) {
        return true;
    }

    @Override
    public String getTitle() {
        // Uses the custom name only when isLocked() is true; otherwise it uses the default title
        // key.
        return this.isLocked() ? this.getCustomName()
                : AbstractContainer.NBT_KEYS[0];
    }

    @Override
    public int getCapacity() {
        return 64;
    }

    /**
     * Clears dropsEnabled first so a setDead reached during removal does not scatter the
     * inventory.
     */
    @Override
    public void remove(final int cause) {
        this.dropsEnabled = false;
        super.remove(cause);
    }

    @Override
    public void setDead() {
        if (this.dropsEnabled) {
            for (int i = 0; i < this.getSize(); ++i) {
                final ItemStack2 stack = this.getStackInSlot(i);
                if (stack != null) {
                    final float offsetX = this.rand.nextFloat() * 0.8f + 0.1f;
                    final float offsetY = this.rand.nextFloat() * 0.8f + 0.1f;
                    final float offsetZ = this.rand.nextFloat() * 0.8f + 0.1f;
                    while (stack.stackSize > 0) {
                        int stackSize = this.rand.nextInt(21) + 10;
                        if (stackSize > stack.stackSize) {
                            stackSize = stack.stackSize;
                        }
                        final ItemStack2 itemStack = stack;
                        itemStack.stackSize -= stackSize;
                        final ItemEntity itemEntity = new ItemEntity(this.world,
                                this.posX + offsetX, this.posY + offsetY, this.posZ
                                        + offsetZ, new ItemStack2(stack.getType(),
                                        stackSize, stack.getDamageValue()));
                        if (stack.hasNbt()) {
                            itemEntity.getEntityItem().setTag(
                                    (CompoundTag) stack.getNbt().getValue());
                        }
                        final float spread = 0.05f;
                        itemEntity.motionX = (float) this.rand.nextGaussian()
                                * spread;
                        itemEntity.motionY = (float) this.rand.nextGaussian()
                                * spread + 0.2f;
                        itemEntity.motionZ = (float) this.rand.nextGaussian()
                                * spread;
                        this.world.spawnEntity(itemEntity);
                    }
                }
            }
        }
        super.setDead();
    }

    /**
     * Writes only non-empty slots, each tagged with its slot index as a byte. Empty slots are
     * simply absent from the list.
     */
    @Override
    protected void writeToNbt(final CompoundTag nbt) {
        super.writeToNbt(nbt);
        final ListTag itemList = new ListTag();
        for (int i = 0; i < this.items2.length; ++i) {
            if (this.items2[i] != null) {
                final CompoundTag itemTag = new CompoundTag();
                itemTag.setByte(AbstractContainer.NBT_KEYS[2], (byte) i);
                this.items2[i].writeToTag(itemTag);
                itemList.appendTag(itemTag);
            }
        }
        nbt.setTag(AbstractContainer.NBT_KEYS[1], itemList);
    }

    @Override
    protected void readFromNbt(final CompoundTag nbt) {
        super.readFromNbt(nbt);
        // 10 is the NBT compound tag type, so only compound entries are read.
        final ListTag itemList = nbt.getTagList(
                AbstractContainer.NBT_KEYS[1], 10);
        // The array is rebuilt from scratch, so slots missing from the saved list end up empty.
        this.items2 = new ItemStack2[this.getSize()];
        for (int i = 0; i < itemList.tagCount(); ++i) {
            final CompoundTag itemTag = itemList.getCompoundTagAt(i);
            // The mask undoes the byte's sign. A stored -1 reads back as 255, which fails the
            // bounds check and is skipped.
            final int slot = itemTag
                    .getByte(AbstractContainer.NBT_KEYS[2]) & 0xFF;
            if (slot >= 0 && slot < this.items2.length) {
                this.items2[slot] = ItemStack2.readFromTag(itemTag);
            }
        }
    }

    @Override
    public boolean processInteract(final Player2 player) {
        // The inventory opens only on the server side; both sides report the interaction as
        // handled.
        if (!this.world.isRemote) {
            player.onInventoryOpen((ItemContainer) this);
        }
        return true;
    }

    @Override
    protected void applyDrag() {
        // A fuller inventory means a stronger signal and lower drag. A signal of 0 gives 0.995 and
        // a signal of 15 gives 0.98.
        final float drag = 0.98f + (15 - Container2.calcRedstoneFromInventory(this))
                * 0.001f;
        this.motionX *= drag;
        this.motionY *= 0.0;
        this.motionZ *= drag;
    }

    static {
        NBT_KEYS = new String[] { "", "", "" };
    }
}
