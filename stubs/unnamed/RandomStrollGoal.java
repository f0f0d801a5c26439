package unnamed;

/** Stand-in for the game's move-towards-restriction goal: a creature walks back into its home area. */
public class RandomStrollGoal extends Goal {
    private final Mob creature;
    private final double speed;

    public RandomStrollGoal(Mob creature, double speed) {
        this.creature = creature;
        this.speed = speed;
    }
}
