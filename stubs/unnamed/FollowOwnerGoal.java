package unnamed;

/** Stand-in for the game's follow-owner goal: a tamed animal follows its owner between the two distances. */
public class FollowOwnerGoal extends Goal {
    private final TameableMob pet;
    private final double speed;
    private final float minDistance;
    private final float maxDistance;

    public FollowOwnerGoal(TameableMob pet, double speed, float minDistance, float maxDistance) {
        this.pet = pet;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }
}
