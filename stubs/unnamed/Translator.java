// Stands in for the game's I18n: formats a key by the loaded language (none is loaded here, so a key is its own text).
package unnamed;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class Translator {
    private static final Map<String, String> table = new HashMap<String, String>();

    public static String translate(String key, Object... args) {
        String format = table.get(key);
        if (format == null) {
            format = key;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + format;
        }
    }
}
