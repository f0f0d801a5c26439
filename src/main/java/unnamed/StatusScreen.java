/*
 * Account screen: it holds a name field, a password field, the saved-accounts list and four
 * buttons, and turns clicks and keys into adding an account, removing one or logging in. Each
 * login runs on a new thread that is given this screen. getName and setName read and write the
 * status text, which drawScreen shows at the top.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The client's account screen: the saved accounts ({@link WorldSelectionList}, a double click on a row logs in with
 * it), a name and a password field to add an account or to log in with directly, and the login's status line.
 */
public class StatusScreen extends BaseGui implements Nameable {
    private final BaseGui parent;
    private WorldSelectionList list;
    private GuiEditField nameField;
    private GuiEditField passwordField;
    /** What the login last reported. */
    private String status = "";
    /** The login running, if one was started. */
    Thread login;

    public StatusScreen(BaseGui parent) {
        this.parent = parent;
    }

    @Override
    public void initialize() {
        // Repeat events let a held key keep typing in the fields; onClose turns them off again.
        Keyboard.enableRepeatEvents(true);
        // initialize can run again on the same screen, so the fields' text is read before they are
        // rebuilt and put back after; on the first run the fields are null and start empty.
        String name = nameField == null ? "" : nameField.getText();
        String password = passwordField == null ? "" : passwordField.getText();
        list = new WorldSelectionList(this);
        nameField = new GuiEditField(fontRenderer, width / 2 - 152, height - 40, 150, 16);
        nameField.setText(name);
        nameField.setFocused(true);
        passwordField = new GuiEditField(fontRenderer, width / 2 + 2, height - 40, 150, 16);
        passwordField.setMaxStringLength(128);
        passwordField.setText(password);
        // Clearing first keeps a repeated initialize from adding a second set of buttons.
        // onButtonClick switches on ids 0 to 3, and Return in keyTyped takes index 0, the Add
        // button.
        buttons.clear();
        buttons.add(new GuiButton(0, width / 2 - 152, height - 22, 74, 20, "Add"));
        buttons.add(new GuiButton(1, width / 2 - 76, height - 22, 74, 20, "Log in"));
        buttons.add(new GuiButton(2, width / 2 + 2, height - 22, 74, 20, "Remove"));
        buttons.add(new GuiButton(3, width / 2 + 78, height - 22, 74, 20, "Back"));
    }

    @Override
    public void onClose() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void onUpdate() {
        nameField.tick();
        passwordField.tick();
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        switch (button.buttonId) {
        case 0:
            // An account needs a name but may have an empty password; the fields are cleared only
            // after a successful add.
            if (!nameField.getText().isEmpty()) {
                ClientState.accounts.add(new StringPair(nameField.getText(), passwordField.getText()));
                nameField.setText("");
                passwordField.setText("");
            }
            break;
        case 1:
            // Logs in with whatever the fields hold, without saving it as an account.
            openUrl(nameField.getText(), passwordField.getText());
            break;
        case 2:
            // With no row selected, nothing is removed.
            StringPair selected = list.getSelectedEntry();
            if (selected != null) {
                ClientState.accounts.remove(selected);
            }
            break;
        case 3:
            minecraft.displayScreen(parent);
            break;
        }
    }

    /** Logs in with the account, on its own thread (the account service answers over the network). */
    public void openUrl(String name, String password) {
        // Each call starts a new thread and replaces login, so the field holds only the latest
        // one.
        login = new Thread(new LoginTask(this, name, password));
        login.start();
    }

    @Override
    protected void keyTyped(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE) {
            minecraft.displayScreen(parent);
        } else if (key == Keyboard.KEY_TAB) {
            // initialize focuses only the name field, so from that state Tab moves focus back and
            // forth between the two fields.
            nameField.setFocused(!nameField.isFocused());
            passwordField.setFocused(!passwordField.isFocused());
        } else if (key == Keyboard.KEY_RETURN) {
            // Return does the same as the Add button, not Log in.
            onButtonClick((GuiButton) buttons.get(0));
        } else {
            nameField.textboxKeyTyped(c, key);
            passwordField.textboxKeyTyped(c, key);
        }
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        nameField.mouseClicked(x, y, button);
        passwordField.mouseClicked(x, y, button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        list.drawScreen(mouseX, mouseY, partialTicks);
        // status starts empty, so the line shows nothing until setName is called.
        drawCenteredString(fontRenderer, status, width / 2, 2, 0xFFFFFF);
        nameField.drawTextBox();
        passwordField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public String getName() {
        return status;
    }

    @Override
    public void setName(String name) {
        status = name;
    }
}
