package unnamed;

/** Stand-in for the game's follow-golem goal: a child villager follows a golem that holds out a flower. */
public class WatchGoal extends Goal {
    private final TradingVillager villager;

    public WatchGoal(TradingVillager villager) {
        this.villager = villager;
    }
}
