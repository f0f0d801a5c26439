/*
 * Shows the snooper's current statistics as key/value rows in a scrolling list, under a title and
 * a wrapped description, with two buttons. initialize fills the parallel keys and values lists
 * from the client snooper and, when the integrated server has a snooper, from that one too, each
 * sorted by key through a TreeMap. The inner EntryList reads those lists by index to draw each
 * row, and drawScreen paints the list, the title and the description lines. Button 1 updates the
 * snooper option and relabels itself; button 2 saves options and returns to the parent screen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SystemDetailsScreen extends BaseGui
{
    private final BaseGui parentScreen;
    private final GameSettings options;
    /**
     * keys and values are parallel: entry n of each forms one row, so both must grow together.
     */
    private final List keys = new ArrayList();
    private final List values = new ArrayList();
    private String title;
    /**
     * Description text split into lines that fit within the screen width minus 30 pixels.
     */
    private String[] lines;
    private EntryList entryList;
    private GuiButton snooperButton;
    private static final String[] strings;

    static
    {
        String[] encoded = new String[] {"", "", "", "", ""};
        strings = new String[5];

        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    public SystemDetailsScreen(BaseGui parentScreenIn, GameSettings optionsIn)
    {
        this.parentScreen = parentScreenIn;
        this.options = optionsIn;
    }

    @Override
    public void initialize()
    {
        this.title = Translator.translate(strings[0]);
        String s = Translator.translate(strings[3]);
        ArrayList arraylist = new ArrayList();
        Iterator iterator = this.fontRenderer.listFormattedStringToWidth(s, this.width - 30).iterator();

        while (iterator.hasNext())
        {
            String s1 = (String)iterator.next();
            arraylist.add(s1);
        }

        this.lines = (String[])arraylist.toArray(new String[0]);
        // Both lists are cleared before refilling, so calling initialize again does not duplicate
        // rows.
        this.keys.clear();
        this.values.clear();
        // The two 150-wide buttons sit 30 pixels above the bottom on either side of the centre:
        // with width 400, button 1 spans x 48 to 198 and button 2 starts at 202, leaving a 4-pixel
        // gap.
        this.buttons.add(this.snooperButton = new GuiButton(1, this.width / 2 - 152, this.height - 30, 150, 20, this.options.getTranslatedValue(GameSettings.Option.SNOOPER_ENABLED)));
        this.buttons.add(new GuiButton(2, this.width / 2 + 2, this.height - 30, 150, 20, Translator.translate(strings[2])));
        // True only when an integrated server exists and has a snooper; it decides whether client
        // keys get the strings[4] prefix and whether server stats are appended.
        boolean flag = this.minecraft.getIntegratedServer() != null && this.minecraft.getIntegratedServer().getPlayerUsageSnooper() != null;

        // Copying into a TreeMap sorts the stats by key, giving a stable row order.
        for (Iterator entries = (new TreeMap(this.minecraft.getSnooper().getCurrentStats())).entrySet().iterator(); entries.hasNext();)
        {
            Map.Entry entry = (Map.Entry)entries.next();
            this.keys.add((flag ? strings[4] : "") + (String)entry.getKey());
            // Values are trimmed to width minus 220 pixels; with width 480 a value keeps at most
            // 260 pixels of text.
            this.values.add(this.fontRenderer.trimStringToWidth((String)entry.getValue(), this.width - 220));
        }

        if (flag)
        {
            // Server rows follow all client rows and their keys are prefixed with strings[1].
            for (Iterator entries1 = (new TreeMap(this.minecraft.getIntegratedServer().getPlayerUsageSnooper().getCurrentStats())).entrySet().iterator(); entries1.hasNext();)
            {
                Map.Entry entry1 = (Map.Entry)entries1.next();
                this.keys.add(strings[1] + (String)entry1.getKey());
                this.values.add(this.fontRenderer.trimStringToWidth((String)entry1.getValue(), this.width - 220));
            }
        }

        // Built last, after both lists are filled, so it reads the screen's current width and
        // height.
        this.entryList = new EntryList();
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        // Disabled buttons are ignored.
        if (button.enabled)
        {
            if (button.buttonId == 2)
            {
                this.options.saveOptions();
                this.options.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
            }

            if (button.buttonId == 1)
            {
                // Passes 1 to setOptionValue for the snooper option, then reads the option back so
                // the label shows its new value.
                this.options.setOptionValue(GameSettings.Option.SNOOPER_ENABLED, 1);
                this.snooperButton.displayString = this.options.getTranslatedValue(GameSettings.Option.SNOOPER_ENABLED);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The list is drawn before the title and description so those appear over it.
        this.drawDefaultBackground();
        this.entryList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        // Description lines start at y 22, below the title at y 8, and each further line moves
        // down by the font height.
        int k = 22;

        for (String s : this.lines)
        {
            this.drawCenteredString(this.fontRenderer, s, this.width / 2, k, 8421504);
            k += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // XORs each character with a five-byte repeating key
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 6;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return (new String(chars)).intern();
    }

    /**
     * Scrolling list over the outer screen's keys and values; it has no selection and no
     * background, and all visible drawing happens in drawItem.
     */
    class EntryList extends ScrollableList
    {
        public EntryList()
        {
            // Reads size and font from the outer screen, so it must be constructed after those are
            // set, as initialize does last.
            super(SystemDetailsScreen.this.minecraft, SystemDetailsScreen.this.width, SystemDetailsScreen.this.height, 80, SystemDetailsScreen.this.height - 40, SystemDetailsScreen.this.fontRenderer.fontHeight + 1);
        }

        @Override
        protected int getSize()
        {
            return SystemDetailsScreen.this.keys.size();
        }

        @Override
        protected void drawSlot(int index, boolean doubleClick, int mouseX, int mouseY) {}

        @Override
        protected boolean isSelected(int index)
        {
            return false;
        }

        @Override
        protected void drawBackground() {}

        @Override
        protected void drawItem(int index, int left, int top, int right, Tessellator tessellator, int mouseX, int mouseY)
        {
            // Keys are drawn at x 10 and values at x 230 on the same row top, which is why
            // initialize trims values against the screen width.
            SystemDetailsScreen.this.fontRenderer.drawStringWithShadow((String)SystemDetailsScreen.this.keys.get(index), 10, top, 16777215);
            SystemDetailsScreen.this.fontRenderer.drawStringWithShadow((String)SystemDetailsScreen.this.values.get(index), 230, top, 16777215);
        }

        @Override
        protected int getScrollBarX()
        {
            // Places the scroll bar 10 pixels in from the list's right edge.
            return this.width - 10;
        }
    }
}
