package unnamed;

/** Stand-in for the game's restrict-open-door goal: at night a villager keeps inside the door it is near. */
public class LookAtGoal extends Goal {
    private final TradingVillager villager;

    public LookAtGoal(TradingVillager villager) {
        this.villager = villager;
    }
}
