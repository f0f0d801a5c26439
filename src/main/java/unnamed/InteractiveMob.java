/*
 * Defines a Cow subclass sized 0.9 by 1.3. A bucket turns into milk, and shears turn the mob into
 * a plain Cow plus five red mushrooms. Any other use goes to Cow's behaviour.
 */
package unnamed;

public class InteractiveMob extends Cow
{
    private static final String[] messages2;

    public InteractiveMob(final World world) {
        super(world);
        setSize(0.9f, 1.3f);
    }

    @Override
    public boolean tryUse(final Player2 player) {
        final ItemStack2 stack = player.inventory.getCurrentItem();
        // Both item cases apply only while getPull() is not negative.
        if (stack != null && stack.getType() == Items.bucket && getPull() >= 0) {
            // A single bucket is swapped for milk in the same hotbar slot.
            if (stack.stackSize == 1) {
                player.inventory.setStack(player.inventory.currentItem, new ItemStack2(Items.milkBucket));
                return true;
            }
            // With more buckets, milk is added and one bucket is removed only if adding succeeded
            // and the player is not in creative mode. Otherwise the call ends in super.tryUse.
            if (player.inventory.addItemStackToInventory(new ItemStack2(Items.milkBucket)) && !player.abilities.creativeMode) {
                player.inventory.getStackAt(player.inventory.currentItem, 1);
                return true;
            }
        }
        if (stack != null && stack.getType() == Items.shears && getPull() >= 0) {
            // The mob is set dead and the particle spawned on both sides. The replacement, drops,
            // tool wear and sound happen only on the server.
            setDead();
            world.spawnParticle(InteractiveMob.messages2[0], this.posX, this.posY + this.height / 2.0f, this.posZ, 0.0, 0.0, 0.0);
            if (!world.isRemote) {
                final Cow entityOmbriga = new Cow(world);
                entityOmbriga.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                // The new Cow keeps this mob's position, rotation, head yaw and health.
                entityOmbriga.setHealth(getHealth());
                entityOmbriga.renderYawHead = this.renderYawHead;
                world.spawnEntity(entityOmbriga);
                for (int i = 0; i < 5; ++i) {
                    world.spawnEntity(new ItemEntity(world, this.posX, this.posY + this.height, this.posZ, new ItemStack2(Blocks.RED_MUSHROOM)));
                }
                stack.damageItem(1, player);
                playSound(InteractiveMob.messages2[1], 1.0f, 1.0f);
                return true;
            }
            return true;
        }
        else {
            return super.tryUse(player);
        }
    }

    /**
     * Offspring is always a new InteractiveMob, whatever the other parent is.
     */
    @Override
    public InteractiveMob createThrown(final PullableEntity other) {
        return new InteractiveMob(world);
    }

    static {
        messages2 = new String[] { "", "" };
    }
}
