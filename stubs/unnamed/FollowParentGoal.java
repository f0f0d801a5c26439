package unnamed;

/** Stand-in for the game's follow-parent goal: a child animal follows a grown one of its kind. */
public class FollowParentGoal extends Goal {
    private final BreedingAnimal child;
    private final double speed;

    public FollowParentGoal(BreedingAnimal child, double speed) {
        this.child = child;
        this.speed = speed;
    }
}
