// Stands in for the client's side of a login over the network. Logging in to another server is not rebuilt: the connection's end shows why it ended.
package unnamed;

public class ClientLoginHandler implements PacketVisitor {
    private final Minecraft minecraft;
    private final BaseGui previousScreen;

    public ClientLoginHandler(NetworkManager connection, Minecraft minecraft, BaseGui previousScreen) {
        this.minecraft = minecraft;
        this.previousScreen = previousScreen;
    }

    public void visitDone() {
    }

    public void visitListener(Expression reason) {
        minecraft.displayScreen(new TextInfoScreen(previousScreen, "", reason));
    }

    public void visitPair(Vec32 from, Vec32 to) {
    }
}
