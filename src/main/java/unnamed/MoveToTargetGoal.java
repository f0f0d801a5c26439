/*
 * AI goal that, while the attack target is within maxDistance, picks a random reachable point
 * toward it and sends the navigator there. shouldExecute caches the target and the point, and
 * startExecuting issues the move. The goal then runs until the path ends, the target dies or the
 * target leaves range.
 */
package unnamed;

public class MoveToTargetGoal extends Goal {

    private Mob mob;
    private LivingEntity target;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private float maxDistance;

    public MoveToTargetGoal(Mob mob, double speed, float maxDistance) {
        this.mob = mob;
        this.speed = speed;
        this.maxDistance = maxDistance;
        // Mutex bit 1 stops this goal from running alongside other goals that hold the same bit.
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        this.target = this.mob.getAttackTarget();
        if(this.target == null) {
            return false;
        }

        // Both sides are squared, which avoids a square root, so maxDistance 8 compares against
        // 64.
        if(this.target.getDistanceSqToEntity((Entity)this.mob) > (this.maxDistance * this.maxDistance)) {
            return false;
        }

        Vec3 vec = PathHelper.findRandomTargetTowards(this.mob, 16, 7, this.mob.world.getVec3Pool().create(this.target.posX, this.target.posY, this.target.posZ));
        // A null point means no point was found, so the goal does not start and the cached target
        // is not used.
        if(vec == null) {
            return false;
        } else {
            this.targetX = vec.x;
            this.targetY = vec.y;
            this.targetZ = vec.z;
            return true;
        }
    }

    @Override
    public boolean continueExecuting() {
        return !this.mob.getNavigator().isIdle() && this.target.isEntityAlive() && (this.target.getDistanceSqToEntity((Entity)this.mob) < (this.maxDistance * this.maxDistance));
    }

    @Override
    public void resetTask() {
        // Drops the target reference; the next shouldExecute reads it again from the mob.
        this.target = null;
    }

    @Override
    public void startExecuting() {
        this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
