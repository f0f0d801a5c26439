/*
 * Chat command that disconnects a named player, optionally with a message built from the remaining
 * arguments, and reports the kick to operators. Its name, usage text, default disconnect text and
 * both report formats come from a table decoded once at class load.
 */
package unnamed;

import java.util.List;

public class KickCommand extends CommandBase {

    private static final String[] strings;

    // Strings are stored XOR-encoded
    static {
        String[] encoded = { "", "", "", "", "" };
        strings = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles through five values by position mod 5, and XOR with the same key
                // restores each character.
                switch (i % 5) {
                    case 0: key = 93; break;
                    case 1: key = 108; break;
                    case 2: key = 37; break;
                    case 3: key = 54; break;
                    default: key = 29; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }

            strings[n] = new String(chars).intern();
        }
    }

    @Override
    public String getName() {
        return strings[4];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandContext src) {
        return strings[1];
    }

    @Override
    public void execute(CommandContext src, String[] split) {
        // The first argument must be longer than one character, or the usage exception is thrown;
        // an unknown name throws FormattedException2 before anything is sent.
        if (split.length > 0 && split[0].length() > 1) {
            ServerPlayer2 player = Game.getInstance().getPlayerList().getPlayerByName(split[0]);
            String notice = strings[0];
            boolean noticeGiven = false;

            if (player == null) {
                throw new FormattedException2();
            }

            if (split.length >= 2) {
                // Arguments from index 1 onward become the message, and the flag picks the report
                // format that includes it.
                notice = getChatComponentFromNthArg(src, split, 1).getText();
                noticeGiven = true;
            }

            player.connection.disconnect(notice);

            if (noticeGiven) {
                notifyOperators(src, strings[3], new Object[] { player.getName(), notice });
            } else {
                notifyOperators(src, strings[2], new Object[] { player.getName() });
            }
        } else {
            throw new UsageException(strings[1]);
        }
    }

    @Override
    public List tabComplete(CommandContext src, String[] args) {
        if (args.length >= 1) {
            // Completes the last word against player names at any argument position; with no
            // arguments it returns null.
            return getListOfStringsMatchingLastWord(args, Game.getInstance().getPlayerNames());
        }

        return null;
    }

}
