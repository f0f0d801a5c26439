// Stands in for the direct-connect screen, where the player types a server's address.
package unnamed;

public class NameScreen extends BaseGui {
    private final BaseGui parentScreen;
    private final WorldMeta server;
    private GuiEditField addressField;

    public NameScreen(BaseGui parentScreen, WorldMeta server) {
        this.parentScreen = parentScreen;
        this.server = server;
    }

    @Override
    public void initialize() {
        buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 96 + 12, "Join"));
        buttons.add(new GuiButton(1, width / 2 - 100, height / 4 + 120 + 12, "Cancel"));
        addressField = new GuiEditField(fontRenderer, width / 2 - 100, 116, 200, 20);
        addressField.setFocused(true);
        addressField.setText(server.folder);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            server.folder = addressField.getText();
        }
        parentScreen.onFocusChanged(button.buttonId == 0, 0);
    }

    @Override
    protected void keyTyped(char character, int key) {
        addressField.textboxKeyTyped(character, key);
        if (key == 28 || key == 156) {
            onButtonClick((GuiButton) buttons.get(0));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        addressField.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // Only the background, the field and the buttons are drawn here, whereas the game's
        // direct-connect screen also draws its title and a label over the address field.
        addressField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
