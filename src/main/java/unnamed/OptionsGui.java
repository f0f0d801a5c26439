/*
 * Options menu screen. initialize lays out one control per entry of sliderOptions in a two-column
 * grid, then fixed buttons that open sub-screens. onButtonClick dispatches on buttonId and saves
 * the options before every screen change. Labels come from strings, a table the static block fills
 * with decode, and most are passed through Translator.translate.
 */
package unnamed;

import unnamed.GameSettings.Option;

public class OptionsGui extends BaseGui
{
    private final BaseGui parentScreen;
    private final GameSettings gameSettings;
    /**
     * The static block has already filled strings by the time this instance initializer runs;
     * initialize later replaces the title with a translated label.
     */
    protected String title = strings[14];
    /**
     * getEnumFloat decides whether each option becomes a slider or a cycling button.
     */
    private static final Option[] sliderOptions = new GameSettings.Option[] {GameSettings.Option.FOV, GameSettings.Option.DIFFICULTY};
    private static final String[] strings;

    static
    {
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index)
        {
            strings[index] = decode(encoded[index]);
        }
    }

    /**
     * Reverses the XOR cipher applied to the string table.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            // The key is picked by position mod 5 and XORed in, and XOR undoes itself.
            switch (index % 5)
            {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 28;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    public OptionsGui(BaseGui parentScreen)
    {
        // Uses the running client's settings when none are passed.
        this(parentScreen, Minecraft.getInstance().gameSettings);
    }

    public OptionsGui(BaseGui parentScreen, GameSettings gameSettings)
    {
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initialize()
    {
        int buttonIndex = 0;
        this.title = Translator.translate(strings[7]);
        Option[] options = sliderOptions;
        int optionCount = options.length;

        for (int index = 0; index < optionCount; ++index)
        {
            Option option = options[index];

            if (option.getEnumFloat())
            {
                // Grid position: x = width/2 - 155 + (i mod 2) * 160, y = height/6 - 12 + 24 * (i
                // / 2). E.g. width 400, height 300 and i = 1 give (205, 38).
                this.buttons.add(new SliderButton(option.returnEnumOrdinal(), this.width / 2 - 155 + buttonIndex % 2 * 160, this.height / 6 - 12 + 24 * (buttonIndex >> 1), option));
            }
            else
            {
                GuiButton2 button = new GuiButton2(option.returnEnumOrdinal(), this.width / 2 - 155 + buttonIndex % 2 * 160, this.height / 6 - 12 + 24 * (buttonIndex >> 1), option, this.gameSettings.getTranslatedValue(option));
                
                // In a hardcore world the difficulty cannot be changed, so the button is disabled
                // and gets a composed label instead of its value.
                if (option == GameSettings.Option.DIFFICULTY && this.minecraft.world != null && this.minecraft.world.getProperties().isHardcore()) {
                    button.enabled = false;
                    button.displayString = Translator.translate(strings[4]) + strings[5] + Translator.translate(strings[1]);
                }
                
                this.buttons.add(button);
            }

            ++buttonIndex;
        }

        this.buttons.add(new GuiButton(106, this.width / 2 - 152, this.height / 6 + 72 - 6, 150, 20, Translator.translate(strings[13])));
        // This button replaces the normal click with a random sound from five categories. A null
        // result plays nothing.
        this.buttons.add(new GuiButton(8675309, this.width / 2 + 2, this.height / 6 + 72 - 6, 150, 20, strings[2])
        {
            @Override
            public void playPressSound(SoundHandler soundHandler)
            {
                Sound sound = soundHandler.getRandomSound(SoundCategory.ANIMALS, SoundCategory.BLOCKS, SoundCategory.MOBS, SoundCategory.PLAYERS, SoundCategory.WEATHER);

                if (sound != null)
                {
                    soundHandler.play(ShadowFactory.createSmall(sound.getLocation(), 0.5F));
                }
            }
        });
        this.buttons.add(new GuiButton(101, this.width / 2 - 152, this.height / 6 + 96 - 6, 150, 20, Translator.translate(strings[8])));
        this.buttons.add(new GuiButton(100, this.width / 2 + 2, this.height / 6 + 96 - 6, 150, 20, Translator.translate(strings[6])));
        this.buttons.add(new GuiButton(102, this.width / 2 - 152, this.height / 6 + 120 - 6, 150, 20, Translator.translate(strings[0])));
        this.buttons.add(new GuiButton(103, this.width / 2 + 2, this.height / 6 + 120 - 6, 150, 20, Translator.translate(strings[11])));
        this.buttons.add(new GuiButton(105, this.width / 2 - 152, this.height / 6 + 144 - 6, 150, 20, Translator.translate(strings[12])));
        this.buttons.add(new GuiButton(104, this.width / 2 + 2, this.height / 6 + 144 - 6, 150, 20, Translator.translate(strings[10])));
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, Translator.translate(strings[3])));

        // Sits above the grid at height/6 + 30, centred, 150 wide.
        this.buttons.add(new GuiButton(1337, this.width / 2 - 75, this.height / 6 + 96 - 6 - 30 - 30, 150, 20, strings[9]));
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.enabled)
        {
            // Ids below 100 are option ordinals. Clicking cycles the value by 1 and reloads the
            // label for that option. Sliders are not GuiButton2, so they skip this.
            if (button.buttonId < 100 && button instanceof GuiButton2)
            {
                this.gameSettings.setOptionValue(((GuiButton2)button).getOption(), 1);
                button.displayString = this.gameSettings.getTranslatedValue(GameSettings.Option.getEnumOptions(button.buttonId));
            }

            if (button.buttonId == 8675309)
            {
                // Runs in addition to the custom press sound.
                this.minecraft.getSoundHandler().playEasterEgg();
            }

            if (button.buttonId == 101)
            {
                // Each navigation saves first, so the sub-screen starts from persisted values.
                // Passing this as parent brings the user back here.
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new SoundOptionsScreen(this, this.gameSettings));
            }

            if (button.buttonId == 100)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new MouseOptionsScreen(this, this.gameSettings));
            }

            if (button.buttonId == 102)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new VideoOptionsScreen(this, this.gameSettings, this.minecraft.getResources()));
            }

            if (button.buttonId == 103)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new ChatOptionsScreen(this, this.gameSettings));
            }

            if (button.buttonId == 104)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new SystemDetailsScreen(this, this.gameSettings));
            }

            if (button.buttonId == 200)
            {
                this.minecraft.gameSettings.saveOptions();
                // Returns to the screen this menu was opened from.
                this.minecraft.displayScreen(this.parentScreen);
            }

            if (button.buttonId == 105) {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new ResourcePackScreen(this));
            }

            if (button.buttonId == 106) {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new SkinOptionsScreen(this, this.gameSettings));
            }

            if (button.buttonId == 1337) {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(new KeyBindingScreen(this));
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Background first, then the white title centred at y 15, then super draws the buttons
        // over them.
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
