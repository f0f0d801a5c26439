// Stands in for a thrown egg, which breaks where it lands.
package unnamed;

public class ThrownItemEntity extends AbstractProjectile {
    public ThrownItemEntity(World world, LivingEntity thrower) {
        super(world, thrower);
    }

    /** The egg breaks where it lands (no chick hatches here). */
    @Override
    protected void onImpact(HitResult hit) {
        if (!world.isRemote) {
            setDead();
        }
    }
}
