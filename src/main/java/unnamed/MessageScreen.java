/*
 * A modal screen that shows a title and message over a gradient with a single button. keyTyped
 * does nothing, and any button click closes the screen by displaying null.
 */
package unnamed;

public class MessageScreen extends BaseGui
{
    private String title;
    private String message;
    private static final String stringTable = "";

    public MessageScreen(String title, String message)
    {
        this.title = title;
        this.message = message;
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // The default button is 200 wide, so x = width/2 - 100 centers it; it sits below the text
        // rows at 90 and 110.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, 140, Translator.translate(stringTable)));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        this.minecraft.displayScreen((BaseGui)null);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
        drawCenteredString(this.fontRenderer, this.title, this.width / 2, 90, 16777215);
        drawCenteredString(this.fontRenderer, this.message, this.width / 2, 110, 16777215);
        // super runs last so the buttons draw on top of the background and text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
