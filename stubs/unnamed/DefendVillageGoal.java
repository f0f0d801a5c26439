package unnamed;

/** Stand-in for the game's defend-village goal: a golem targets who hurt its village. */
public class DefendVillageGoal extends Goal {
    private final Golem golem;

    public DefendVillageGoal(Golem golem) {
        this.golem = golem;
    }
}
