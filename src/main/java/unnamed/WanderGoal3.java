package unnamed;

public class WanderGoal3 extends Goal
{
    private Mob owner;
    private double x;
    private double y;
    private double z;
    private double speed;

    public WanderGoal3(Mob owner, double speed) {
        this.owner = owner;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        if (this.owner.getIdleTime() >= 100)
            return false;

        if (this.owner.getRandom().nextInt(120) != 0) {
            return false;
        } else {
            Vec3 vec3 = PathHelper.findRandomTarget(this.owner, 10, 7);

            if (vec3 == null)
                return false;

            this.x = vec3.x;
            this.y = vec3.y;
            this.z = vec3.z;

            return true;
        }
    }

    @Override
    public boolean continueExecuting() {
        return !this.owner.getNavigator().isIdle();
    }

    @Override
    public void startExecuting() {
        this.owner.getNavigator().moveTo(this.x, this.y, this.z, this.speed);
    }
}
