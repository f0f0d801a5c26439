// Stands in for the game's world-creation screen: it keeps the superflat settings text that the preset editor hands back.
package unnamed;

public class GameScreen extends BaseGui {
    public String optionsText = "";
}
