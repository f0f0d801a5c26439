package unnamed;

/**
 * Stand-in for the game's dropped item entity: it falls, slows down on the ground and comes to rest there; once its
 * pickup delay is over, a player touching it takes its stack into the inventory.
 */
public class ItemEntity extends Entity {
    private ItemStack2 item;
    private String thrower;
    /** The ticks before a player may pick it up. */
    public int pickupDelay = 10;

    public ItemEntity(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack2 item) {
        this(world);
        setPosition(x, y, z);
        this.item = item;
    }

    public String getThrowerName() {
        return thrower;
    }

    public ItemStack2 getEntityItem() {
        return item;
    }

    public void setStack(ItemStack2 item) {
        this.item = item;
    }

    /** Falls with gravity and the air's drag, and slides to a stop on the ground. */
    @Override
    public void tick() {
        // Never ages, despawns or merges with nearby stacks, unlike the game's, which despawns
        // after 6000 ticks.
        super.tick();
        if (pickupDelay > 0) {
            --pickupDelay;
        }
        motionY -= 0.04D;
        moveEntity(motionX, motionY, motionZ);
        double drag = onGround ? 0.6D * 0.98D : 0.98D;
        motionX *= drag;
        motionY *= 0.98D;
        motionZ *= drag;
    }

    /** The player touching it takes as much of the stack as its inventory holds; it is gone once all is taken. */
    @Override
    public void onCollideWithPlayer(Player2 player) {
        if (world.isRemote || pickupDelay > 0 || item == null) {
            return;
        }
        int count = item.stackSize;
        player.inventory.addItemStackToInventory(item);
        if (item.stackSize < count) {
            player.onItemPickup(this, count - item.stackSize);
        }
        if (item.stackSize <= 0) {
            setDead();
        }
    }
}
