// Stands in for a row of the server list for a game found on the LAN.
package unnamed;

public class SecondaryEntry implements SlotListWidget.SlotEntry {
    private final ServerSelectScreen screen;
    private final ServerDiscovery.ServerEntry server;
    private long lastClickTime;

    public SecondaryEntry(ServerSelectScreen screen, ServerDiscovery.ServerEntry server) {
        this.screen = screen;
        this.server = server;
    }

    public void renderEntry(int index, int x, int y, int listWidth, int height, Tessellator tessellator, int mouseX, int mouseY, boolean hovered) {
        BaseTextRenderer font = Minecraft.getInstance().fontRenderer;
        font.drawString(server.getName(), x + 32 + 3, y + 1, 16777215);
        font.drawString(server.getAddress(), x + 32 + 3, y + 12, 8421504);
    }

    /** Selects the row; a second click within 250 ms joins the game. */
    public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
        screen.selectServer(index);
        if (Minecraft.getSystemTime() - lastClickTime < 250L) {
            screen.joinSelected();
        }
        lastClickTime = Minecraft.getSystemTime();
        return false;
    }

    public void mouseDragged(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
    }

    public ServerDiscovery.ServerEntry getLanServer() {
        return server;
    }
}
