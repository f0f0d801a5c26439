// Stands in for the game's GuiCommandBlock: the window it shows (nothing is drawn here).
package unnamed;

public class CommandBlockScreen extends BaseGui {
    public final AbstractTimedText logic;

    public CommandBlockScreen(AbstractTimedText logic) {
        this.logic = logic;
    }
}
