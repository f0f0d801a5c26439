// Stands in for text helpers.
package unnamed;

import java.util.regex.Pattern;

public class Translator3 {
    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");

    /** The text without its formatting codes (the section sign and the code after it). */
    public static String translate(String text) {
        // Null text throws here; the game's helper gives null back.
        return FORMATTING_CODE.matcher(text).replaceAll("");
    }

    /** A duration in ticks as minutes and seconds (m:ss). */
    public static String format(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }
}
