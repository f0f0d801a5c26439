/*
 * Defines a fixed set of chat format constants, each of which registers itself by id in a shared
 * 16-slot table when it is constructed. The flag setters run at construction time and return this,
 * so a constant can be built and flagged in one static initializer expression. Constants are found
 * either by id through VALUES or by a case-insensitive name scan in fromName. withAlternate maps
 * the default constant to the disabled one when it is given zero.
 */
package unnamed;

public class ChatFormat
{
    /**
     * Declared first so the decoded names already exist when the constants below read them during
     * class initialisation.
     */
    private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    /**
     * Must be initialised before the constants, because each constructor stores itself here. Ids
     * must lie in 0..15, and a repeated id overwrites the earlier entry.
     */
    public static final ChatFormat[] VALUES = new ChatFormat[16];
    public static final ChatFormat DEFAULT = new ChatFormat(0, strings[2], 1).markSpecial();
    public static final ChatFormat SHIFTED = new ChatFormat(1, strings[3]);
    public static final ChatFormat HOLDING = new ChatFormat(2, strings[5]);
    public static final ChatFormat FLAGGED = new ChatFormat(3, strings[4]).markAdvanced();
    public static final ChatFormat HIDDEN = new ChatFormat(8, strings[6], 0).setEnabled(false);
    private final int id;
    private final String name;
    private final int colorIndex;
    private boolean enabled;
    private boolean special;
    private boolean advanced;

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private ChatFormat(int id, String name)
    {
        this(id, name, 0);
    }

    /**
     * Enabled starts as true. Among the shown constants, only HIDDEN turns it off, through the
     * private setEnabled.
     */
    private ChatFormat(int id, String name, int colorIndex)
    {
        this.name = name;
        this.colorIndex = colorIndex;
        enabled = true;
        this.id = id;
        VALUES[id] = this;
    }

    public String getName()
    {
        return name;
    }

    public String getFormattedName()
    {
        return strings[1] + name;
    }

    public String getFullName()
    {
        return getFormattedName() + strings[0];
    }

    public int getColorIndex()
    {
        return colorIndex;
    }

    public ChatFormat withAlternate(int alternate)
    {
        // Only DEFAULT with alternate 0 is swapped for HIDDEN. For example,
        // DEFAULT.withAlternate(1) and SHIFTED.withAlternate(0) both return themselves.
        return (this == DEFAULT) && (alternate == 0) ? HIDDEN : this;
    }

    private ChatFormat setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    private ChatFormat markSpecial()
    {
        special = true;
        return this;
    }

    public boolean isSpecial()
    {
        return special;
    }

    public static ChatFormat fromName(String name)
    {
        // Scans in id order and skips empty slots, so the lowest id whose name matches wins.
        // Returns null when nothing matches, including when name is null.
        for (int i = 0; i < VALUES.length; i++)
            if ((VALUES[i] != null) && (VALUES[i].name.equalsIgnoreCase(name)))
                return VALUES[i];
        return null;
    }

    public int getId()
    {
        return id;
    }

    public boolean isAdvanced()
    {
        return advanced;
    }

    private ChatFormat markAdvanced()
    {
        advanced = true;
        return this;
    }
}
