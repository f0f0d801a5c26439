/*
 * Options screen that shows a list widget of ModInfo entries, a fixed set of mouse option buttons,
 * a back button and a reset button. initialize builds the buttons. onButtonClick returns to the
 * parent screen, resets every ModInfo to its initial index, or steps a toggle option. While
 * activeElement is set, the next mouse click or key press goes to gameSettings.adjust for that
 * element, after which activeElement is cleared and ModInfo.rebuildIndex runs. drawScreen enables
 * the reset button only while some entry differs from its initial index.
 */
package unnamed;

public class MouseOptionsScreen extends BaseGui
{

    /**
     * Laid out two per row. Float options become sliders and all others become toggle buttons.
     */
    private static final GameSettings.Option OPTIONS[] = {
        GameSettings.Option.INVERT_MOUSE, GameSettings.Option.SENSITIVITY,
        GameSettings.Option.TOUCHSCREEN};

    private BaseGui parentScreen;
    /**
     * Heading drawn centred at the top of the screen.
     */
    protected String hintText;
    private GameSettings gameSettings;
    /**
     * While non-null, the next click or key press is consumed as this entry's new value instead of
     * reaching the list or the buttons.
     */
    public ModInfo activeElement;
    private GroupedEntryList listWidget;
    /**
     * Kept so drawScreen can update its enabled state on every frame.
     */
    private GuiButton resetButton;

    public MouseOptionsScreen(BaseGui parentScreen, GameSettings gameSettings)
    {
        // Starts as an untranslated entry; initialize replaces it with a translated string.
        hintText = STRINGS[3];
        activeElement = null;
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }

    @Override
    public void initialize()
    {
        listWidget = new GroupedEntryList(this, minecraft);
        // Ids 200 (back) and 201 (reset) sit side by side at the bottom. Option buttons use their
        // option ordinals, and onButtonClick steps a toggle only when its id is below 100.
        buttons.add(new GuiButton(200, width
            / 2 - 155, height - 29, 150, 20, Translator.translate(STRINGS[0])));
        buttons.add(resetButton = new GuiButton(201, width
            / 2 - 155 + 160, height - 29, 150, 20, Translator.translate(STRINGS[2])));
        hintText = Translator.translate(STRINGS[1]);
        int index = 0;
        GameSettings.Option options[] = OPTIONS;
        int length = options.length;
        for (int off = 0; off < length; off++)
        {
            GameSettings.Option option = options[off];
            if (option.getEnumFloat())
            {
                // The grid position comes from the running index: the column index % 2 shifts x by
                // 160 and the row index >> 1 shifts y by 24. Example: index 2 lands in the left
                // column at y = 18 + 24 = 42.
                buttons.add(new SliderButton(
                    option.returnEnumOrdinal(), width
                        / 2 - 155 + (index % 2) * 160, 18 + 24 * (index >> 1), option));
            }
            else
            {
                buttons.add(new GuiButton2(
                    option.returnEnumOrdinal(), width
                        / 2 - 155 + (index % 2) * 160, 18 + 24 * (index >> 1), option,
                    gameSettings.getTranslatedValue(option)));
            }
            index++;
        }
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 200)
        {
            minecraft.displayScreen(parentScreen);
        }
        else if (button.buttonId == 201)
        {
            // Resets every ModInfo in the game's settings, then rebuilds the index once.
            for (ModInfo mod : minecraft.gameSettings.modInfos)
            {
                mod.setIndex(mod.getInitialIndex());
            }
            ModInfo.rebuildIndex();
            return;
        }
        else if (button.buttonId < 100 && (button instanceof GuiButton2))
        {
            // Steps the option by 1, then refreshes the button label from the option looked up by
            // the button id.
            gameSettings.setOptionValue(((GuiButton2) button).getOption(), 1);
            button.displayString = gameSettings.getTranslatedValue(GameSettings.Option.getEnumOptions(button.buttonId));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (activeElement != null)
        {
            // The mouse button is stored as -100 plus its number, so a left click (0) becomes -100
            // and a right click (1) becomes -99.
            gameSettings.adjust(activeElement, -100 + mouseButton);
            activeElement = null;
            ModInfo.rebuildIndex();
        }
        else if (mouseButton != 0 || !listWidget.mouseClicked(mouseX, mouseY, mouseButton))
        {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        // Releases follow the same routing as clicks: the list widget gets left releases first.
        if (mouseButton != 0 || !listWidget.mouseReleased(mouseX, mouseY, mouseButton))
        {
            super.mouseReleased(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (activeElement != null)
        {
            // Key code 1 stores 0 for the element, and any other key is stored as its own code.
            if (keyCode == 1)
            {
                gameSettings.adjust(activeElement, 0);
            }
            else
            {
                gameSettings.adjust(activeElement, keyCode);
            }
            activeElement = null;
            ModInfo.rebuildIndex();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawDefaultBackground();
        listWidget.drawScreen(mouseX, mouseY, partialTicks);
        drawCenteredString(fontRenderer, hintText, width
            / 2, 8, 0xffffff);
        boolean allDefault = true;
        // Checks the entries on every frame and stops at the first one that differs from its
        // initial index.
        for (ModInfo mod : gameSettings.modInfos)
        {
            if (mod.getIndex() != mod.getInitialIndex())
            {
                allDefault = false;
                break;
            }
        }
        resetButton.enabled = !allDefault;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static final String STRINGS[];
    /**
     * Fills the four STRINGS slots in order 0, 1, 2, 3, one per pass of the outer loop, and
     * assigns STRINGS only after the last slot is filled.
     */
    static
    {
        String[] decoded = new String[4];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int nextCase = -1;
        decode: while (true)
        {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while (true)
            {
                if (state == 0)
                {
                    char[] work = buffer;
                    int at = pos;
                    while (true)
                    {
                        char ch = work[at];
                        int key;
                        // Each character is XORed with a key chosen by its position modulo 5.
                        switch (pos % 5)
                        {
                            case 0:
                                key = 4;
                                break;
                            case 1:
                                key = 46;
                                break;
                            case 2:
                                key = 79;
                                break;
                            case 3:
                                key = 107;
                                break;
                            default:
                                key = 64;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0)
                        {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos)
                {
                    String value = new String(buffer).intern();
                    int mark = end;
                    switch (currentCase)
                    {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            nextCase = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            STRINGS = decoded;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }
}
