// Stands in for the translator that formats a key by the translations of the language chosen (a key without one is its own text).
package unnamed;

import java.util.IllegalFormatException;

public class Translator {
    /** The translations of the language chosen, as the language manager last loaded them; none until it is created. */
    private static ResourceSelector locale;

    public static void register(ResourceSelector chosen) {
        locale = chosen;
    }

    public static String translate(String key, Object... args) {
        String format = locale == null ? null : locale.entries.get(key);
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
