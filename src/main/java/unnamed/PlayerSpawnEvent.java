package unnamed;

public class PlayerSpawnEvent extends Event {

    public PlayerSpawnEvent(Player2 player) {
        super(player);
    }
}
