package unnamed;

/** Stand-in for the game's look-at-trade-player goal: a villager looks at the player who trades with it. */
public class OwnerTargetGoal extends Goal {
    private final TradingVillager villager;

    public OwnerTargetGoal(TradingVillager villager) {
        this.villager = villager;
    }
}
