package unnamed;

/** Stand-in for the game's owner-hurt-target goal: a tamed animal targets what its owner attacked. */
public class OwnerHurtByGoal extends Goal {
    private final TameableMob pet;

    public OwnerHurtByGoal(TameableMob pet) {
        this.pet = pet;
    }
}
