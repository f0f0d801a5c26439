package unnamed;

/** Stand-in for the game's panic goal: a creature that was hurt runs off at the given speed. */
public class PanicGoal extends Goal {
    private final Mob creature;
    private final double speed;

    public PanicGoal(Mob creature, double speed) {
        this.creature = creature;
        this.speed = speed;
    }
}
