/*
 * A screen that shows a red title line and a white body line, both translated, with one button
 * below them. The button with id 0, or either of two key codes, shows the screen passed to the
 * constructor. All three labels come from a static table that is filled once when the class loads.
 */
package unnamed;

public class ConfirmScreen3 extends BaseGui
{
	private final BaseGui parent;
	/**
	 * Index 0 is the button label, index 1 the body text key and index 2 the title key; only the
	 * static initializer assigns it.
	 */
	private static final String[] strings;

    public ConfirmScreen3(BaseGui parent)
    {
        this.parent = parent;
    }

    @Override
    public void initialize()
    {
        // Clearing first means a repeated initialize call still leaves exactly one button.
        buttons.clear();
        buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 120 + 12, strings[0]));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawDefaultBackground();
        String title = Translator.translate(strings[2]);
        String text = Translator.translate(strings[1]);
        drawCenteredString(fontRenderer, title, width / 2, height / 2 - 50, 0xff0000);
        drawCenteredString(fontRenderer, text, width / 2, height / 2 - 30, 0xffffff);
        // The superclass call comes after the background and text, so whatever it draws lands on
        // top of them.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 0)
        {
            minecraft.displayScreen(parent);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // super.keyTyped is never called, so every key other than these two is ignored here.
        if (keyCode == 28 || keyCode == 156)
        {
            minecraft.displayScreen(parent);
        }
    }
    // XOR-decodes the three screen strings into the string table
    static 
    {
    	String decoded[] = new String[3];
    	String target[] = decoded;
    	int slot = 0;
        String encoded = "";
        // State starts at -1, so the first pass takes the default branch and fills slot 0. State 0
        // then fills slot 1, and state 1 fills slot 2, publishes the table and leaves the loop
        // after exactly three passes.
        int state = -1;
        decoding:
        do
        {
            int current = state;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            if (chars.length > 0) do
            {
                // The key cycles with position mod 5, so characters 0 and 5 use the same key; XOR
                // undoes itself.
                chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 7 : index % 5 == 1 ? 126 : index % 5 == 2 ? 3 : index % 5 == 3 ? 111 : 66));
                index++;
            }
            while (index < length);
            String value = (new String(chars)).intern();
            switch (current)
            {
                case 0:
                    target[slot] = value;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    break;

                case 1:
                    target[slot] = value;
                    // The table is published only after all three slots hold values.
                    strings = decoded;
                    break decoding;

                default:
                	target[slot] = value;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    break;
            }
        } while (true);
    }
}
