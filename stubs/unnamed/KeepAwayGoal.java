package unnamed;

/** Stand-in for the goal in which a creature flees from near entities of a class. */
public class KeepAwayGoal extends Goal {
    private final Mob creature;
    private final Class avoidedClass;
    private final float distance;
    private final double farSpeed;
    private final double nearSpeed;

    public KeepAwayGoal(Mob creature, Class avoidedClass, float distance, double farSpeed, double nearSpeed) {
        this.creature = creature;
        this.avoidedClass = avoidedClass;
        this.distance = distance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
    }
}
