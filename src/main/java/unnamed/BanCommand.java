/*
 * A server command that stores a ban notice for a named player, disconnects that player if they
 * are online, and reports the ban to operators. The name, usage text, disconnect message and
 * notice text all come from a table filled once in the static initializer, so that table is ready
 * before any command method runs. Tab completion offers the names of players currently online.
 */
package unnamed;

import java.util.List;

public class BanCommand extends CommandBase {
    private static final String[] strings;

    static {
        strings = new String[]{decode(""), decode(""), decode(""), decode("")};
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked){
        char[] chars = masked.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch(i % 5){
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while(i < chars.length);
        return new String(chars).intern();
    }

    @Override
    public String getName(){
        return strings[3];
    }

    @Override
    public int getPermissionLevel(){
        return 3;
    }

    @Override
    public String getUsage(CommandContext sender){
        return strings[2];
    }

    @Override
    public boolean canUse(CommandContext sender){
        // The command cannot be used while the banned-player list is disabled, even by senders
        // that the base check would allow.
        return Game.getInstance().getPlayerList().getBannedPlayers().isEnabled() && super.canUse(sender);
    }

    @Override
    public void execute(CommandContext sender, String[] args){
        // A missing or empty first argument is rejected with the usage text before any lookup
        // happens.
        if(args.length < 1 || args[0].length() <= 0)
            throw new UsageException(strings[2]);

        // The lookup returns null for an offline name, but the notice is still built and stored
        // under the typed name, so offline players can be banned too.
        ServerPlayer2 player = Game.getInstance().getPlayerList().getPlayerByName(args[0]);
        Notice notice = new Notice(args[0]);
        notice.setLabel(sender.getLabel());

        if(args.length >= 2)
            notice.setFooter(getChatComponentFromNthArg(sender, args, 1).getText());

        Game.getInstance().getPlayerList().getBannedPlayers().put(notice);

        // The ban entry is stored before this point either way; only a player who is online is
        // disconnected.
        if(player != null)
            player.connection.disconnect(strings[0]);

        notifyOperators(sender, strings[1], new Object[]{args[0]});
    }

    @Override
    public List tabComplete(CommandContext sender, String[] args){
        // Returns null when there are no arguments; otherwise returns the player names that match
        // the last word.
        return args.length >= 1 ? getListOfStringsMatchingLastWord(args, Game.getInstance().getPlayerNames()) : null;
    }
}
