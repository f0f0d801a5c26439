/*
 * A screen that owns two bold fonts and registers seven element renderers, each constructed with
 * this panel. The static block fills a two-entry string table when the class is initialized, so
 * strings[0] (the screen's title passed to the base class) and strings[1] (the font family) are
 * ready before the constructor runs. The fonts are assigned before any renderer is registered.
 * Renderers read the small font through getSmallFont and the large font through the public field.
 */
package unnamed;

import java.awt.Font;

public class WidgetPanel extends BaseScreen
{
    private final SlickFontRenderer smallFont;
    public final SlickFontRenderer largeFont;
    private static final String[] strings;

    public WidgetPanel()
    {
        super(strings[0]);
        // The style value 1 is java.awt.Font.BOLD. The two fonts differ only in size, 12 versus
        // 14.
        this.smallFont = new SlickFontRenderer(new Font(strings[1], 1, 12));
        this.largeFont = new SlickFontRenderer(new Font(strings[1], 1, 14));
        // Each renderer receives this panel, which supplies the fonts.
        this.addRenderer(new ListRowRenderer(this));
        this.addRenderer(new SelectionBoxRenderer(this));
        this.addRenderer(new WidgetLabelRenderer(this));
        this.addRenderer(new LabelRenderer(this));
        this.addRenderer(new MenuItemRenderer(this));
        this.addRenderer(new DropdownRenderer7(this));
        this.addRenderer(new SliderRenderer4(this));
    }

    public SlickFontRenderer getSmallFont()
    {
        return this.smallFont;
    }

    // Decodes the obfuscated string table.
    static
    {
        // Fills two slots. State -1 writes slot 0 and moves to state 0, which writes slot 1 and
        // exits the loop.
        String[] table = new String[2];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextState = -1;

        decoding:
        while (true)
        {
            // Each round turns the current input into chars, transforms them in place and interns
            // the result into target[slot].
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;

            if (length == 1)
            {
                phase = 0;
            }
            else
            {
                phase = 1;
            }

            // Phase 0 transforms one char and advances index; phase 1 ends the round once index
            // reaches limit. A one-char input starts in phase 0.
            while (true)
            {
                if (phase == 0)
                {
                    char[] work = buffer;
                    int position = index;

                    while (true)
                    {
                        char current = work[position];
                        int key;

                        // index mod 5 picks one of five fixed XOR keys, so the key pattern repeats
                        // every five characters.
                        switch (index % 5)
                        {
                            case 0:
                                key = 90;
                                break;

                            case 1:
                                key = 103;
                                break;

                            case 2:
                                key = 96;
                                break;

                            case 3:
                                key = 125;
                                break;

                            default:
                                key = 88;
                        }

                        work[position] = (char)(current ^ key);
                        ++index;

                        if (limit != 0)
                        {
                            break;
                        }

                        work = buffer;
                        position = limit;
                    }

                    phase = 1;
                    continue;
                }

                if (limit <= index)
                {
                    String decoded = (new String(buffer)).intern();

                    switch (state)
                    {
                        case 0:
                            target[slot] = decoded;
                            break decoding;

                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextState = 0;
                            continue decoding;
                    }
                }

                phase = 0;
            }
        }

        strings = table;
    }
}
