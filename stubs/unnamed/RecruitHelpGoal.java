package unnamed;

/** Stand-in for the game's play goal: a child villager runs after another child villager. */
public class RecruitHelpGoal extends Goal {
    private final TradingVillager villager;
    private final double speed;

    public RecruitHelpGoal(TradingVillager villager, double speed) {
        this.villager = villager;
        this.speed = speed;
    }
}
