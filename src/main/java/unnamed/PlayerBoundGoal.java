package unnamed;

/** Posted at the start of each tick of the local player, before it moves. */
public class PlayerBoundGoal extends Event {
    public PlayerBoundGoal(Player2 player) {
        super(player);
    }
}
