package unnamed;

/** Stand-in for the game's mate goal: an animal in love walks to a partner in love and breeds with it. */
public class TargetStrikeGoal extends Goal {
    private final BreedingAnimal animal;
    private final double speed;

    public TargetStrikeGoal(BreedingAnimal animal, double speed) {
        this.animal = animal;
        this.speed = speed;
    }
}
