/*
 * Chat command that gives the current player every registered enchantment applicable to them, at
 * the level from getBlue, then reloads the world renderer and reports success. It only works in
 * creative mode: otherwise it sends an error and stops, and with no player it stops silently.
 */
package unnamed;

public class EnchantAllCommand implements CommandHandler {

    @Override
    public void execute(String commandString, String[] args) {
        // This is checked before the player lookup, so a non-creative user gets the error even
        // when there is no player.
        if(!Minecraft.getInstance().abilities.creativeMode) {
            ChatOutput.sendMessage(ChatLevel.ERROR, keys[1]);
            return;
        }

        if(Minecraft.getInstance().getPlayer() == null) {
            return;
        }

        for(Enchantment enchant : Enchantment.registry) {
            // Null registry slots are skipped.
            if((enchant != null) && enchant.isApplicable(Minecraft.getInstance().getPlayer())) {
                Minecraft.getInstance().getPlayer().addEnchantment(enchant, enchant.getBlue());
            }
        }

        // The renderer reloads once, after all enchantments are added.
        Minecraft.getWorldRenderer().reload();
        ChatOutput.sendMessage(ChatLevel.INFO, keys[0]);
    }

    @Override
    public String getName2() {
        return "";
    }

    @Override
    public String getUsage() {
        return keys[3];
    }

    @Override
    public String getDescription() {
        return keys[2];
    }

    private static final String[] keys;

    static {
        keys = new String[] { decode(""), decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value pattern
    private static String decode(String s) {
        // XORing with the same masks a second time restores the input, and the result is interned.
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int mask;
            switch(i % 5) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 69;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
