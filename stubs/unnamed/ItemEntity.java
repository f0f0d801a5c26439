package unnamed;

/** Stand-in for the game's dropped item entity. */
public class ItemEntity extends Entity {
    private ItemStack2 item;
    private String thrower;

    public ItemEntity(World world) {
        super(world);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack2 item) {
        super(world);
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
}
