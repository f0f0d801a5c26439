// Stands in for the game's creative inventory screen (not in this tree), which the inventory screen opens in its place in creative mode: it shows nothing; Escape closes it.
package unnamed;

public class PlayerStatusScreen extends BaseGui {
    public final Player2 player;

    public PlayerStatusScreen(Player2 player) {
        this.player = player;
    }
}
