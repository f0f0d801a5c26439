// Stands in for the command block's window (nothing is drawn here).
package unnamed;

public class CommandBlockScreen extends BaseGui {
    public final AbstractTimedText logic;

    public CommandBlockScreen(AbstractTimedText logic) {
        this.logic = logic;
    }
}
