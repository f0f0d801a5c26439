package unnamed;

/** Stand-in for the game's open-door goal: a mob opens the door in its path (and closes it behind it). */
public class BreedGoal extends Goal {
    private final ArmoredMob mob;
    private final boolean closeDoor;

    public BreedGoal(ArmoredMob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }
}
