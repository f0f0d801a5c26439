package unnamed;

/** Stand-in for the game's ocelot attack goal: the ocelot runs at its target and strikes it. */
public class LookAroundGoal extends Goal {
    private final RabbitMob ocelot;

    public LookAroundGoal(RabbitMob ocelot) {
        this.ocelot = ocelot;
    }
}
