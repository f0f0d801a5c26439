/*
 * Sends the text of a command as a chat message after cutting off a leading prefix whose length
 * equals the description string; the description, name and usage strings all come from one static
 * array filled once when the class loads.
 */
package unnamed;

public class CommandSay implements CommandHandler {
    private static final String[] strings;

    @Override
    public void execute(String label, String[] params) {
        // Drops as many characters as getDescription() is long, then trims. With a four-character
        // description, the label "abcd  hi" becomes "hi". A label shorter than the description
        // throws StringIndexOutOfBoundsException, and params is never read.
        String sub = label.substring(this.getDescription().length()).trim();
        Minecraft.getInstance().sendChatMessage(sub);
    }

    @Override
    public String getName2() {
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public String getUsage() {
        return strings[2];
    }

    static {
        // The loop below makes three passes, storing into slot 0, then 1, then 2. Each pass XORs
        // every character with a key chosen by its position mod 5. The array is assigned to
        // strings only on the last pass.
        String[] decoded = new String[3];
        int slot = 0;
        String encoded = "";
        int step = -1;

        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int pos = 0;

            // every character is XORed with a five-value rolling key
            if (chars.length > 0) do {
                int key;
                switch (pos % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 4;
                }

                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);

            String value = new String(chars).intern();
            switch (step) {
            case 0:
                decoded[slot] = value;
                slot = 2;
                encoded = "";
                step = 1;
                continue decoding;
            case 1:
                decoded[slot] = value;
                strings = decoded;
                break decoding;
            default:
                decoded[slot] = value;
                slot = 1;
                encoded = "";
                step = 0;
                continue decoding;
            }
        }
    }
}
