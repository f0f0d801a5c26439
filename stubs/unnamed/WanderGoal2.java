package unnamed;

/** Stand-in for the game's trade-player goal: a villager stands still while a player trades with it. */
public class WanderGoal2 extends Goal {
    private final TradingVillager villager;

    public WanderGoal2(TradingVillager villager) {
        this.villager = villager;
    }
}
