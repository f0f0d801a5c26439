package unnamed;

/** Stand-in for the game's tempt goal: a creature follows a player who holds the tempting item. */
public class TemptGoal extends Goal {
    private final Mob creature;
    private final double speed;
    private final Item2 item;
    private final boolean scaredByPlayerMovement;

    public TemptGoal(Mob creature, double speed, Item2 item, boolean scaredByPlayerMovement) {
        this.creature = creature;
        this.speed = speed;
        this.item = item;
        this.scaredByPlayerMovement = scaredByPlayerMovement;
    }

    /** The player who holds the tempting item, while the creature follows. */
    private Player2 temptingPlayer;
    private boolean running;

    @Override
    public boolean canUse() {
        // The scared flag and the game's 100-tick wait after stopping are both left out here.
        temptingPlayer = creature.world.getClosestPlayerToEntity(creature, 10.0D);
        if (temptingPlayer == null) {
            return false;
        }
        ItemStack2 held = temptingPlayer.getCurrentEquippedItem();
        return held != null && held.getType() == item;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        temptingPlayer = null;
        creature.getNavigator().clearPath();
        running = false;
    }

    @Override
    public void tick() {
        creature.getAttackGoal().lookAtEntity(temptingPlayer, 30.0F, (float) creature.getSightRange());
        if (creature.getDistanceSqToEntity(temptingPlayer) < 6.25D) {
            creature.getNavigator().clearPath();
        } else {
            creature.getNavigator().setPathToEntity(temptingPlayer, speed);
        }
    }

    /** Whether the creature is following the tempting player now. */
    public boolean isRunning() {
        return running;
    }
}
