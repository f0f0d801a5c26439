// Stands in for the hosting menu's screen of one hosted world: its name, a button to join it and one to rename it.
package unnamed;

public class WorldConfigScreen extends BaseGui {
    private final BaseGui parentScreen;
    private final OnlineWorldInfo world;

    public WorldConfigScreen(BaseGui parentScreen, OnlineWorldInfo world) {
        this.parentScreen = parentScreen;
        this.world = world;
    }

    @Override
    public void initialize() {
        buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 72, "Play"));
        buttons.add(new GuiButton(1, width / 2 - 100, height / 4 + 96, "Rename"));
        buttons.add(new GuiButton(2, width / 2 - 100, height / 4 + 120, "Back"));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            minecraft.displayScreen(new LongRunningTask.TaskScreen(this, new ServerConnector(this, world)));
        } else if (button.buttonId == 1) {
            minecraft.displayScreen(new WorldNameScreen(this, this, world));
        } else {
            minecraft.displayScreen(parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, world.name, width / 2, 17, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
