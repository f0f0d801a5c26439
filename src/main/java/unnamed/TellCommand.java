/*
 * Implements a private-message command: the first argument names the target player and the
 * remaining arguments form the message. execute checks the argument count, looks up the target,
 * rejects messaging oneself, then builds two gray italic formatted messages. The message built
 * from the sender's source goes to the target, and the one built from the target's source goes
 * back to the sender. Tab completion offers player names.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class TellCommand extends CommandBase {
    @Override
    public List getAliases() {
        return Arrays.asList("", strings[5]);
    }

    @Override
    public String getName() {
        return strings[4];
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getUsage(CommandContext iCommandSender) {
        return strings[2];
    }

    @Override
    public void execute(CommandContext iCommandSender, String astring[]) {
        // At least a target and one message word are required; otherwise the usage text is thrown.
        if (astring.length < 2) {
            throw new UsageException(strings[2]);
        }
        ServerPlayer2 entityplayer = getPlayer(iCommandSender, astring[0]);
        // A failed lookup throws with no message text.
        if (entityplayer == null) {
            throw new FormattedException2();
        }
        // Reference comparison: a sender naming itself is rejected.
        if (entityplayer == iCommandSender) {
            throw new FormattedException2(strings[3]);
        }
        // The flag is true for any sender that is not a Player2 and is passed on when the message
        // is built.
        boolean cracked = !(iCommandSender instanceof Player2);
        // The message starts at argument index 1; its parent is what both formatted messages
        // carry.
        Expression itextcomponent = getChatComponentFromNthArg(iCommandSender, astring, 1, cracked);
        FormattedMessage2 senderMsg = new FormattedMessage2(strings[1],
                iCommandSender.getSource(), itextcomponent.getParent());
        FormattedMessage2 receiverMsg = new FormattedMessage2(strings[0],
                entityplayer.getSource(), itextcomponent.getParent());
        senderMsg.getCondition().setColor(ChatColor.GRAY).setItalic(Boolean.valueOf(true));
        receiverMsg.getCondition().setColor(ChatColor.GRAY).setItalic(Boolean.valueOf(true));
        entityplayer.sendMessage(senderMsg);
        iCommandSender.sendMessage(receiverMsg);
    }

    @Override
    public List tabComplete(CommandContext iCommandSender, String astring[]) {
        // Completes the last word against every known player name; depends on Game.getInstance()
        // being non-null.
        return getListOfStringsMatchingLastWord(astring, Game.getInstance().getPlayerNames());
    }

    @Override
    public boolean isUsernameIndex(String astring[], int i) {
        // Only argument 0 is treated as a username.
        return i == 0;
    }

    private static final String[] strings = { decode(""), decode(""), decode(""), decode(""),
            decode(""), decode("")
    };

    // XOR-decodes a stored string with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
