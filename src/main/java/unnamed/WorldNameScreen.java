/*
 * Shows a screen with one text field for giving an online world a new name. initialize builds the
 * confirm button (id 0), the cancel button (id 1) and the field, so it must run before onOpen,
 * keyTyped, mouseClicked or drawScreen use nameField. Confirm sends the session id, the username
 * and the field's text through a Checker. A non-null reply updates worldInfo.name and opens a
 * fresh WorldConfigScreen; a null reply or a caught exception sets an error, which is drawn in red
 * under the field. Cancel returns to the WorldConfigScreen instance given to the constructor.
 */
package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class WorldNameScreen
extends BaseGui {
    private static final Logger logger = LogManager.getLogger();
    private GuiEditField nameField;
    private OnlineWorldInfo worldInfo;
    private final BaseGui parentScreen;
    private final WorldConfigScreen cancelScreen;
    /**
     * Shown when the rename returns null or fails with an IOException. A ParseException supplies
     * its own text instead.
     */
    private String defaultError = strings[6];
    private String errorMessage;
    /**
     * Stays false until setErrorMessage runs, and nothing in this class clears it again.
     */
    private boolean showError;
    private static final String[] strings;

    // Decodes the obfuscated string constants.
    static {
        // Fills strings in order from slot 0 to 6. Step -1 writes slot 0, each later step writes
        // the next slot, and step 5 writes slot 6 and publishes the array.
        String[] decoded = new String[7];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int slot = position;
                    while (true) {
                        char c = work[slot];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 102;
                                break;
                            case 1:
                                key = 70;
                                break;
                            case 2:
                                key = 67;
                                break;
                            case 3:
                                key = 54;
                                break;
                            default:
                                key = 77;
                                break;
                        }
                        work[slot] = (char) (c ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        slot = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= position) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            strings = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    /**
     * par1GuiScreen becomes the parent of the new WorldConfigScreen after a successful rename.
     * par3GuiCreateWorld is reopened unchanged on cancel.
     */
    public WorldNameScreen(BaseGui par1GuiScreen, WorldConfigScreen par3GuiCreateWorld, OnlineWorldInfo par4WorldInfo) {
        this.parentScreen = par1GuiScreen;
        this.cancelScreen = par3GuiCreateWorld;
        this.worldInfo = par4WorldInfo;
    }

    @Override
    public void onOpen() {
        this.nameField.tick();
    }

    @Override
    public void initialize() {
        // Key repeat is turned on while the screen is open and off again in onClose.
        Keyboard.enableRepeatEvents(true);
        // Clearing first stops repeated initialize calls from adding duplicate buttons. The field
        // is also recreated each time, so any typed text is lost.
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, Translator.translate(strings[4])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, Translator.translate(strings[5])));
        this.nameField = new GuiEditField(this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
    }

    @Override
    public void onClose() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void onButtonClick(GuiButton par1GuiButton) {
        // Disabled buttons are ignored, and this also covers the Enter shortcut from keyTyped.
        if (!par1GuiButton.enabled) {
            return;
        }
        if (par1GuiButton.buttonId == 1) {
            this.minecraft.displayScreen(this.cancelScreen);
        } else if (par1GuiButton.buttonId == 0) {
            Session2 session = this.minecraft.getSession();
            Checker checker = new Checker(session.getSessionId(), session.getUsername(), strings[1], Minecraft.getMinecraft().getProxy());
            try {
                // A null or empty field does nothing: no request is sent and no error is shown.
                if (this.nameField.getText() != null && !this.nameField.getText().isEmpty()) {
                    OnlineWorldInfo renamed = checker.renameWorld(this.worldInfo.id, this.nameField.getText());
                    if (renamed != null) {
                        // Only the name is copied from the reply into the existing worldInfo,
                        // which is then handed to the new screen.
                        this.worldInfo.name = renamed.name;
                        this.minecraft.displayScreen(new WorldConfigScreen(this.parentScreen, this.worldInfo));
                    } else {
                        this.setErrorMessage(this.defaultError);
                    }
                }
            }
            catch (ParseException exception) {
                // The parse failure's own message is shown to the user. The IOException branch
                // logs the exception and falls back to defaultError.
                logger.error(strings[2]);
                this.setErrorMessage(exception.message);
            }
            catch (IOException ioException) {
                logger.error(strings[3], ioException);
                this.setErrorMessage(this.defaultError);
            }
        }
    }

    private void setErrorMessage(String par1Str) {
        this.showError = true;
        this.errorMessage = par1Str;
    }

    @Override
    protected void keyTyped(char par1, int par2) {
        // Every key goes to the field first, so Tab and Enter reach it before they are handled
        // here.
        this.nameField.textboxKeyTyped(par1, par2);
        // LWJGL key code 15 is Tab, which toggles the field's focus.
        if (par2 == 15) {
            if (this.nameField.isFocused()) {
                this.nameField.setFocused(false);
            } else {
                this.nameField.setFocused(true);
            }
        }
        // 28 and 156 are LWJGL's Enter and numpad Enter. Either one acts like clicking button 0,
        // the first button added in initialize.
        if (par2 == 28 || par2 == 156) {
            this.onButtonClick((GuiButton) this.buttons.get(0));
        }
    }

    @Override
    protected void mouseClicked(int par1, int par2, int par3) {
        super.mouseClicked(par1, par2, par3);
        this.nameField.mouseClicked(par1, par2, par3);
    }

    @Override
    public void drawScreen(int par1, int par2, float par3) {
        this.drawDefaultBackground();
        // The label, in grey (0xA0A0A0), is drawn at y 53 just above the field at y 66. The error,
        // in red (0xFF0000), is centred at y 100.
        this.drawString(this.fontRenderer, Translator.translate(strings[0]), this.width / 2 - 100, 53, 10526880);
        if (this.showError) {
            this.drawCenteredString(this.fontRenderer, this.errorMessage, this.width / 2, 100, 16711680);
        }
        this.nameField.drawTextBox();
        // The base class draws last, on top of the background, label and field.
        super.drawScreen(par1, par2, par3);
    }
}
