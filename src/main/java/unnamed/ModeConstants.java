/*
 * Holds two integer constants and one text constant; the text is built at class load by XOR-ing
 * each character with a key picked by position mod 5, then interned.
 */
package unnamed;

/**
 * Shared constants.
 */
public class ModeConstants {

    public static final int MODE_ONE = 1;
    public static final int MODE_FOUR = 4;
    public static final String CONSTANT_TEXT;

    // The string is stored XOR-encoded
    static {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 68; break;
                case 1: key = 106; break;
                case 2: key = 7; break;
                case 3: key = 114; break;
                default: key = 18; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        CONSTANT_TEXT = new String(chars).intern();
    }

}
