/*
 * Reads three string fields from a Gson JsonObject, looking each one up by a key from KEYS, which
 * decode builds at class load. Any exception during the lookups is swallowed. A missing key makes
 * get return null and getAsString throw, so fields assigned before the failure keep their values
 * and the later ones stay null.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonMetadata extends BaseConfig {

    public static JsonMetadata fromJson(JsonObject in) {
        JsonMetadata meta = new JsonMetadata();
        try {
            // Keys are taken in reverse index order: KEYS[2] feeds title and KEYS[0] feeds
            // caption.
            meta.title    = in.get(KEYS[2]).getAsString();
            meta.subtitle = in.get(KEYS[1]).getAsString();
            meta.caption  = in.get(KEYS[0]).getAsString();
        } catch (Exception ex) {
        }
        return meta;
    }

    public String title;
    public String subtitle;
    public String caption;

    private static final String[] KEYS = new String[] { decode(""), decode(""), decode("") };

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
            case 0:
                key = 49;
                break;
            case 1:
                key = 96;
                break;
            case 2:
                key = 8;
                break;
            case 3:
                key = 97;
                break;
            default:
                key = 32;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);

        // Interning returns the canonical String instance for this content.
        return new String(chars).intern();
    }
}
