package unnamed;

public class LoadingScreen extends BaseGui implements StatusListener
{
    private String title = "";
    private String subtitle = "";
    private int progress;
    private boolean closing;

    private static final String strings = unmask("");

    /**
     * Reverses the XOR mask on a stored string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 15;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    /**
     * Marks the screen as done; it closes on the next draw.
     */
    @Override
    public void finish()
    {
        this.closing = true;
    }

    /**
     * Shows the string as the loading message
     */
    @Override
    public void setTitle(String text)
    {
        this.setSubtitle(text);
    }

    /**
     * Sets the title text and resets the footer.
     */
    @Override
    public void setSubtitle(String text)
    {
        this.title = text;
        this.setFooter(strings);
    }

    /**
     * Sets the footer text and resets the progress.
     */
    @Override
    public void setFooter(String text)
    {
        this.subtitle = text;
        this.setProgress(0);
    }

    /**
     * Sets the progress shown after the footer text.
     */
    @Override
    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (this.closing)
        {
            this.minecraft.displayScreen((BaseGui)null);
        }
        else
        {
            this.drawDefaultBackground();
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
            this.drawCenteredString(this.fontRenderer, this.subtitle + " " + this.progress + "", this.width / 2, 90, 16777215);
            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }
}
