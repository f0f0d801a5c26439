package unnamed;

public class DoorInteractGoal
extends Goal {
    private Mob mob;

    public DoorInteractGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        return this.mob.world.isDaytime();
    }

    @Override
    public void start() {
        this.mob.getNavigator().setAvoidSun(true);
    }

    @Override
    public void stop() {
        this.mob.getNavigator().setAvoidSun(false);
    }
}
