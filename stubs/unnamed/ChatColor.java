// Stands in for the chat colour and style codes.
package unnamed;

public enum ChatColor {
    DARK_RED('4'), RED('c'), YELLOW('e'), AQUA('b'), BLUE('9'), LIGHT_PURPLE('d'), DARK_PURPLE('5'), WHITE('f'), GRAY('7'),
    DARK_GRAY('8'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The text without its formatting codes. */
    public static String func_110646_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
