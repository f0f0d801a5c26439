/*
 * Holds a single string constant, decoded once when the class is initialized; get returns that
 * same interned instance on every call.
 */
package unnamed;

public class StringHolder {
    private static final String value = decode("".toCharArray());

    public static String get() {
        return value;
    }

    // XOR-decodes an encoded string constant.
    private static String decode(char[] chars) {
        int index = 0;
        if (chars.length > 0) do {
            int key;
            switch (index % 5)
            {
                // Indices with remainder 1 or 2 share a key, so the five-step cycle uses four
                // distinct keys.
                case 0:
                    key = 121;
                    break;
                case 1:
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 25;
                    break;
            }
            // The caller's array is overwritten in place before it is turned into a string.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
