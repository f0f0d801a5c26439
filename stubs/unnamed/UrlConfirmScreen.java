// Stands in for the hosting menu's screen that asks the player to accept the service's terms before joining a hosted world; back goes to the screen before.
package unnamed;

public class UrlConfirmScreen extends BaseGui {
    private final BaseGui parentScreen;
    public final OnlineWorldInfo world;

    public UrlConfirmScreen(BaseGui parentScreen, OnlineWorldInfo world) {
        this.parentScreen = parentScreen;
        this.world = world;
    }

    @Override
    public void initialize() {
        buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 120 + 12, "Back"));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        minecraft.displayScreen(parentScreen);
    }
}
