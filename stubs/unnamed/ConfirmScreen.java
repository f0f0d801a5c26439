// Stands in for the game's yes/no confirmation screen: keeps its parent, texts, labels and id.
package unnamed;

public class ConfirmScreen extends BaseGui {
    protected BaseGui parentScreen;
    protected String title;
    protected String message;
    protected String yesLabel;
    protected String noLabel;
    protected int buttonId;

    public ConfirmScreen(BaseGui parentScreen, String title, String message, int buttonId) {
        this.parentScreen = parentScreen;
        this.title = title;
        this.message = message;
        this.buttonId = buttonId;
        // Both labels default to empty strings here, whereas the game's screen defaults them to
        // its translated yes and no.
        this.yesLabel = "";
        this.noLabel = "";
    }

    public ConfirmScreen(BaseGui parentScreen, String title, String message, String yesLabel, String noLabel, int buttonId) {
        this(parentScreen, title, message, buttonId);
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
    }
}
