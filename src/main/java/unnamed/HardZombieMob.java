package unnamed;

public class HardZombieMob extends HostileMob {
    public HardZombieMob(World world) {
        super(world);
        this.moveSpeed *= 6.0F;
        this.setSize(this.width * 6.0F, this.height * 6.0F);
    }

    @Override
    protected void initTasks() {
        super.initTasks();
        this.getAttributeInstance(Attributes.maxHealth).setBaseValue(100.0D);
        this.getAttributeInstance(Attributes.movementSpeed).setBaseValue(0.5D);
        this.getAttributeInstance(Attributes.followRange).setBaseValue(50.0D);
    }

    @Override
    public float getBlockPathWeight(int x, int y, int z) {
        return this.world.getBrightness(x, y, z) - 0.5F;
    }
}
