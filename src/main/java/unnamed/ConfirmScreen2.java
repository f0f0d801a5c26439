/*
 * Confirmation dialog for a message text, with a third button that copies that text to the
 * clipboard. The constructor's flag only picks which translated keys supply the title and the yes
 * and no labels. initialize lays the three buttons out in one row. Any click tells the parent
 * screen whether button 0 was chosen, and the copy button copies before it reports. A warning line
 * is drawn while the showWarning field is true, and hideWarning turns it off.
 */
package unnamed;

public class ConfirmScreen2 extends ConfirmScreen {
    private String warningText;
    private String confirmLabel;
    /**
     * The message given to the constructor, which confirm copies to the clipboard.
     */
    private String target;
    /**
     * Only hideWarning changes this; the constructor's showWarning argument does not set it.
     */
    private boolean showWarning = true;
    private static final String[] strings2;

    // decodes the string table
    static {
        String[] table = new String[8];
        String[] out = table;
        int slot = 0;
        String encoded = "";
        int stage = -1;
        decode:
        while (true) {
            int current = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean ready;
            if (length == 1) {
                ready = false;
            } else {
                ready = true;
            }
            while (true) {
                if (!ready) {
                    int at = pos;
                    while (true) {
                        char c = chars[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 122;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 10;
                                break;
                            case 3:
                                key = 22;
                                break;
                            default:
                                key = 3;
                                break;
                        }
                        chars[at] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        at = length;
                    }
                    ready = true;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (current) {
                        case 0:
                            out[slot] = value;
                            out = table;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue decode;
                        case 1:
                            out[slot] = value;
                            out = table;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue decode;
                        case 2:
                            out[slot] = value;
                            out = table;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue decode;
                        case 3:
                            out[slot] = value;
                            out = table;
                            slot = 5;
                            encoded = "";
                            stage = 4;
                            continue decode;
                        case 4:
                            out[slot] = value;
                            out = table;
                            slot = 6;
                            encoded = "";
                            stage = 5;
                            continue decode;
                        case 5:
                            out[slot] = value;
                            out = table;
                            slot = 7;
                            encoded = "";
                            stage = 6;
                            continue decode;
                        case 6:
                            out[slot] = value;
                            strings2 = table;
                            break decode;
                        default:
                            out[slot] = value;
                            out = table;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue decode;
                    }
                }
                ready = false;
            }
        }
    }

    public ConfirmScreen2(BaseGui parent, String message, int id, boolean showWarning) {
        // Each label is a table key run through Translator, and the flag chooses between two keys
        // for the title, the yes label and the no label.
        super(parent, Translator.translate(showWarning ? strings2[0] : strings2[4]), message, id);
        this.yesLabel = Translator.translate(showWarning ? strings2[3] : strings2[2]);
        this.noLabel = Translator.translate(showWarning ? strings2[1] : strings2[6]);
        this.confirmLabel = Translator.translate(strings2[5]);
        this.warningText = Translator.translate(strings2[7]);
        this.target = message;
    }

    @Override
    public void initialize() {
        // The buttons are 100 wide and start 105 apart from width/3 - 83, so a width of 300 puts
        // them at x 17, 122 and 227. IDs 0, 2 and 1 place them as yes, copy, no.
        this.buttons.add(new GuiButton(0, this.width / 3 - 50 - 33 + 0, this.height / 6 + 96, 100, 20, this.yesLabel));
        this.buttons.add(new GuiButton(2, this.width / 3 - 50 - 33 + 105, this.height / 6 + 96, 100, 20, this.confirmLabel));
        this.buttons.add(new GuiButton(1, this.width / 3 - 50 - 33 + 210, this.height / 6 + 96, 100, 20, this.noLabel));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // The copy runs before the parent is told the result, which is true only for button 0, so
        // the copy button reports the same as no.
        if (button.buttonId == 2) {
            this.confirm();
        }

        this.parentScreen.onFocusChanged(button.buttonId == 0, this.buttonId);
    }

    public void confirm() {
        BaseGui.setClipboardString(this.target);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.showWarning) {
            // Drawn centred at y 110 after the base screen, so it appears on top, in a fixed
            // colour value.
            this.drawCenteredString(this.fontRenderer, this.warningText, this.width / 2, 110, 16764108);
        }

    }

    public void hideWarning() {
        this.showWarning = false;
    }
}
