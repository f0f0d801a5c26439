/*
 * Shows a translated title over a description that is wrapped to the screen width minus 50 and
 * centred line by line, with one button that returns to the parent screen. initialize rebuilds the
 * button and rewraps the text on each call, so the layout follows the current width and height.
 */
package unnamed;

import java.util.List;

public class TextInfoScreen extends BaseGui {

    private String title;
    private Expression description;
    private List lines;
    private final BaseGui parent;

    private static final String buttonLabelKey = "".intern();

    public TextInfoScreen(BaseGui guiParent, String key, Expression description) {
        this.parent = guiParent;
        this.title = Translator.translate(key);
        this.description = description;
    }

    @Override
    protected void keyTyped(char character, int keyCode) {
    }

    @Override
    public void initialize() {
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, Translator.translate(buttonLabelKey)));
        this.lines = this.fontRenderer.listFormattedStringToWidth(this.description.getText(), this.width - 50);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // Button id 0 is the only button that initialize adds.
        if (button.buttonId == 0) {
            this.minecraft.displayScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 50, 0xAAAAAA);

        int y = this.height / 2 - 30;
        // lines stays null until initialize runs, so drawing before that shows only the title.
        if (this.lines != null) {
            for (String line : (List<String>) this.lines) {
                this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 0xFFFFFF);
                y += this.fontRenderer.fontHeight;
            }
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
