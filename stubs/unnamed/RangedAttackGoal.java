// Stands in for the game's ranged attack task: a mob that shoots at its attack target.
package unnamed;

/** While the mob has a living attack target, it walks towards it when out of range and, once every interval within range, shoots at it. */
public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final AttackCallback shooter;
    private final double speed;
    private final int interval;
    private final float range;
    private LivingEntity target;
    private int cooldown;

    /** The shooter must be a mob. */
    public RangedAttackGoal(AttackCallback shooter, double speed, int interval, float range) {
        this.shooter = shooter;
        this.mob = (Mob) shooter;
        this.speed = speed;
        this.interval = interval;
        this.range = range;
        setMutexBits(3);
    }

    @Override
    public boolean shouldExecute() {
        LivingEntity attackTarget = mob.getAttackTarget();
        if (attackTarget == null || !attackTarget.isEntityAlive()) {
            return false;
        }
        target = attackTarget;
        return true;
    }

    @Override
    public void resetTask() {
        target = null;
        cooldown = 0;
    }

    @Override
    public void updateTask() {
        double distance = Math.sqrt(mob.getDistanceSqToEntity(target));
        if (distance > range) {
            mob.getNavigator().setPathToEntity(target, speed);
            return;
        }
        mob.getNavigator().clearPath();
        // Unlike the game's task, this shoots without checking that the mob can see the target.
        if (--cooldown <= 0) {
            shooter.onTarget(target, (float) (distance / range));
            cooldown = interval;
        }
    }
}
