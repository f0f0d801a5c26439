// Stands in for a thrown splash potion, which breaks where it lands.
package unnamed;

public class EntityAIAction extends AbstractProjectile {
    /** The potion that was thrown. */
    public ItemStack2 potion;

    public EntityAIAction(World world, LivingEntity thrower, ItemStack2 potion) {
        super(world, thrower);
        this.potion = potion;
    }

    /** The bottle breaks where it lands (no effects are spread here). */
    @Override
    protected void onImpact(HitResult hit) {
        if (!world.isRemote) {
            setDead();
        }
    }
}
