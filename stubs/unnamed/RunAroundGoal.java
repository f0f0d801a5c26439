package unnamed;

/** Stand-in for the game's run-around-like-crazy goal: an untamed horse with a rider runs about until tamed or the rider is thrown. */
public class RunAroundGoal extends Goal {
    private final Horse horse;
    private final double speed;

    public RunAroundGoal(Horse horse, double speed) {
        this.horse = horse;
        this.speed = speed;
    }
}
