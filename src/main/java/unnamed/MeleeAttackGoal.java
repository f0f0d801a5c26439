package unnamed;

public class MeleeAttackGoal
extends Goal {
    World level;
    Mob mob;
    int attackCooldown;
    double speed;
    boolean canSee;
    PathEntity path;
    Class targetClass;
    private int pathDelay;
    private double lastTargetX;
    private double lastTargetY;
    private double lastTargetZ;

    public MeleeAttackGoal(Mob mob, Class targetClass, double speed, boolean canSee) {
        this(mob, speed, canSee);
        this.targetClass = targetClass;
    }

    public MeleeAttackGoal(Mob mob, double speed, boolean canSee) {
        this.mob = mob;
        this.level = mob.world;
        this.speed = speed;
        this.canSee = canSee;
        this.setMutexBits(3);
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getAttackTarget();
        if (target == null) {
            return false;
        }
        if (!target.isEntityAlive()) {
            return false;
        }
        if (this.targetClass != null && !this.targetClass.isAssignableFrom(target.getClass())) {
            return false;
        }
        this.path = this.mob.getNavigator().getPathToEntity(target);
        return this.path != null;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getAttackTarget();
        if (target == null) {
            return false;
        }
        if (!target.isEntityAlive()) {
            return false;
        }
        if (!this.canSee) {
            return !this.mob.getNavigator().isIdle();
        }
        return this.mob.isWithinHomeDistance(MathHelper.floor(target.posX), MathHelper.floor(target.posY), MathHelper.floor(target.posZ));
    }

    @Override
    public void start() {
        this.mob.getNavigator().setPath(this.path, this.speed);
        this.pathDelay = 0;
    }

    @Override
    public void stop() {
        this.mob.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getAttackTarget();
        this.mob.getAttackGoal().lookAtEntity(target, 30.0f, 30.0f);
        double distanceSq = this.mob.getDistanceSq(target.posX, target.boundingBox.minY, target.posZ);
        double reachSq = this.mob.width * 2.0f * this.mob.width * 2.0f + target.width;
        --this.pathDelay;
        if ((this.canSee || this.mob.getSenses().isEntityVisible(target)) && this.pathDelay <= 0 && (this.lastTargetX == 0.0 && this.lastTargetY == 0.0 && this.lastTargetZ == 0.0 || target.getDistanceSq(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0 || this.mob.getRandom().nextFloat() < 0.05f)) {
            this.lastTargetX = target.posX;
            this.lastTargetY = target.boundingBox.minY;
            this.lastTargetZ = target.posZ;
            this.pathDelay = 4 + this.mob.getRandom().nextInt(7);
            // Farther targets are repathed less often.
            if (distanceSq > 1024.0) {
                this.pathDelay += 10;
            } else if (distanceSq > 256.0) {
                this.pathDelay += 5;
            }
            if (!this.mob.getNavigator().setPathToEntity(target, this.speed)) {
                this.pathDelay += 15;
            }
        }
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if (distanceSq <= reachSq && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            if (this.mob.getHeldItem() != null) {
                this.mob.swingArm();
            }
            this.mob.attackEntityAsMob(target);
        }
    }
}
