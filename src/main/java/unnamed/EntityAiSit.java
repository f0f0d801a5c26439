/*
 * AI goal that keeps an already-sitting tamed mob seated while it is on the ground and out of
 * water: starting clears its path and sets it sitting, and ending stands it up.
 */
package unnamed;

public class EntityAiSit extends Goal {

    private TameableMob owner;
    private boolean sitting;


    public EntityAiSit(TameableMob owner) {
        this.owner = owner;
        setMutexBits(5);
    }

    @Override
    public boolean shouldExecute() {
        if (!owner.isSitting()) {
            return false;
        } else if (owner.isInWater()) {
            return false;
        }
        if (!owner.onGround) {
            return false;
        }
        LivingEntity ent = owner.getAttackTarget();
        // With no attack target it always stays seated. If the target is within 12 blocks (144
        // squared) and has a revenge target, it refuses. Otherwise the flag from setSitting
        // decides.
        return ent == null ? true : (owner.getDistanceSqToEntity(ent) < 144.0D && ent.getRevengeTarget() != null ? false : sitting);
    }

    @Override
    public void startExecuting() {
        owner.getNavigator().clearPath();
        owner.setSitting(true);
    }

    @Override
    public void resetTask() {
        owner.setSitting(false);
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }
}
