/*
 * Hostile mob scaled to six times its normal size, with 100 health, 0.5 speed and a 50-block
 * follow range, that prefers brighter blocks when pathing.
 */
package unnamed;

public class HardZombieMob extends HostileMob {
    public HardZombieMob(World world) {
        super(world);
        // yOffset and both hitbox dimensions are scaled by the same factor of six.
        this.yOffset *= 6.0F;
        this.setSize(this.width * 6.0F, this.height * 6.0F);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(100.0D);
        this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);
        this.getAttributeInstance(Attributes.FOLLOW_RANGE).setBaseValue(50.0D);
    }

    @Override
    public float getBlockPathWeight(int x, int y, int z) {
        // Brightness 0.5 scores zero, brighter blocks score positive and darker ones negative.
        return this.world.getBrightness(x, y, z) - 0.5F;
    }
}
