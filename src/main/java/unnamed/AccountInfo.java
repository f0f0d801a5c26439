/*
 * Builds an account record from a Gson JsonObject by copying four string members into public
 * fields. The member keys come from the STRINGS table, which the static block fills once when the
 * class loads. Callers get a new instance from fromJson and read the fields directly.
 */
package unnamed;

import com.google.gson.JsonObject;

public class AccountInfo extends BaseConfig {

    public String title;
    public String author;
    public String link;
    public String checksum;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        STRINGS = strings;
    }

    // XORs each character with a repeating five-value key; the loop body always runs at least once
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int index = 0;
        if (chars.length > 0) do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 92;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Reads the fields in the order title, author, link, checksum. A missing key makes get return
     * null, so the chained getAsString throws a NullPointerException that is swallowed. From that
     * field on every field stays null, while earlier ones keep their values. Only
     * IllegalArgumentException and NullPointerException are caught, so any other exception from
     * getAsString reaches the caller. A record is returned even when every read fails.
     */
    public static AccountInfo fromJson(JsonObject object) {
        final AccountInfo info = new AccountInfo();
        try {
            info.title = object.get(STRINGS[1]).getAsString();
            info.author = object.get(STRINGS[0]).getAsString();
            info.link = object.get(STRINGS[2]).getAsString();
            info.checksum = object.get(STRINGS[3]).getAsString();
        } catch (IllegalArgumentException | NullPointerException ex) {
        }
        return info;
    }

}
