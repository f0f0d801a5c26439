// Stands in for the game's option button: a button of the options screens, 150 pixels wide, that may show one of the game's options.
package unnamed;

public class GuiButton2 extends GuiButton {
    private final GameSettings.Option option;

    public GuiButton2(int id, int x, int y, String text) {
        this(id, x, y, null, text);
    }

    public GuiButton2(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
        this.option = null;
    }

    public GuiButton2(int id, int x, int y, GameSettings.Option option, String text) {
        super(id, x, y, 150, 20, text);
        this.option = option;
    }

    public GameSettings.Option getOption() {
        return option;
    }
}
