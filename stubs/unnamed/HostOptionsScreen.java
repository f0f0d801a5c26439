// Stands in for the base of the game's option sub-screens that this tree lacks (sound, video, chat, skin): it shows only a done button, back to the screen that opened it.
package unnamed;

public class HostOptionsScreen extends BaseGui {
    private final BaseGui parentScreen;

    public HostOptionsScreen(BaseGui parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initialize() {
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168, Translator.translate("Done")));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 200) {
            minecraft.gameSettings.saveOptions();
            minecraft.displayScreen(parentScreen);
        }
    }
}
