package unnamed;

/**
 * Stands in for the game's healing crystal of the end: an entity that the end's boss heals from while it is near;
 * a hit destroys it. (Its flame and drawing are the game's and not rebuilt.)
 */
public class HealTarget extends Entity {
    public HealTarget(World world) {
        super(world);
        setSize(2.0F, 2.0F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Only removed here; the game's crystal also explodes where it was.
        if (!isDead && !world.isRemote) {
            setDead();
        }
        return true;
    }
}
