// Stands in for the translator of keys by the loaded language table (a key it lacks is its own text).
package unnamed;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class Translator2 {
    private static final Map<String, String> table = new HashMap<String, String>();

    public static String translate(String key) {
        String text = table.get(key);
        return text == null ? key : text;
    }

    public static String translateFormat(String key, Object... args) {
        String format = translate(key);
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + format;
        }
    }

    /** Whether the loaded language table has the key. */
    public static boolean canTranslate(String key) {
        return table.containsKey(key);
    }

    /** When the language table was last loaded (0: never). */
    private static long timestamp;

    /** The language manager's translations replace the table. */
    public static void load(Map<String, String> translations) {
        table.clear();
        table.putAll(translations);
        timestamp = System.currentTimeMillis();
    }

    public static long getTimestamp() {
        return timestamp;
    }

}
