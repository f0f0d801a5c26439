// Stands in for the screen shown while the game joins a server from the server list.
package unnamed;

/** Joining another server (its login and play over the network) is not rebuilt: the screen says so, and Cancel goes back. */
public class ConnectScreen extends BaseGui {
    private final BaseGui parentScreen;
    public final WorldMeta server;

    /**
     * Ignores minecraft and opens no connection, unlike the game's.
     */
    public ConnectScreen(BaseGui parentScreen, Minecraft minecraft, WorldMeta server) {
        this.parentScreen = parentScreen;
        this.server = server;
    }

    @Override
    public void initialize() {
        buttons.add(new GuiButton(0, width / 2 - 100, height / 2 + 50, "Cancel"));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        minecraft.displayScreen(parentScreen);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, "Can't join " + server.folder + " here", width / 2, height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
