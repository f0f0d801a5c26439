package unnamed;

public class ChatAllowedCharacters
{
    public static final char[] INVALID_CHARS = new char[] {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};

    /**
     * Returns true unless the character is the section sign, a control character or DEL.
     */
    public static boolean isValidChar(char c)
    {
        return c != 167 && c >= 32 && c != 127;
    }

    /**
     * Returns the string without the characters that {@link #isValidChar} rejects.
     */
    public static String stripInvalidChars(String text)
    {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        int length = chars.length;

        for (int index = 0; index < length; ++index)
        {
            char c = chars[index];

            if (isValidChar(c))
            {
                builder.append(c);
            }
        }

        return builder.toString();
    }
}
