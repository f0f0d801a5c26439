// Stands in for the game's CommandBase: the base of the integrated server's commands.
package unnamed;

public abstract class CommandBase {
    public abstract String getName();

    /** The operator level a sender needs to use the command (the game's default is 4). */
    public int getPermissionLevel() {
        return 4;
    }

    public abstract String getUsage(CommandContext sender);

    public abstract void execute(CommandContext sender, String[] args);

    /** Reports what a command did; no operator list is here, so only the sender hears it, as the game tells the sender. */
    public static void notifyOperators(CommandContext sender, String message, Object... args) {
        sender.sendMessage(new FormattedMessage2(message, args));
    }

    /** Whether the sender may use the command (the game's canCommandSenderUseCommand): by its operator level. */
    public boolean canUse(CommandContext sender) {
        return sender.hasPermission(getPermissionLevel(), getName());
    }

    /** The words that may complete the last argument (the game's addTabCompletionOptions), or null for none. */
    public java.util.List tabComplete(CommandContext sender, String[] args) {
        return null;
    }

    /** The options that begin, ignoring case, with the last argument (the game's getListOfStringsFromIterableMatchingLastWord). */
    public static java.util.List getMatchingOptions(String[] args, Iterable options) {
        String last = args[args.length - 1];
        java.util.List<String> matching = new java.util.ArrayList<String>();
        for (Object option : options) {
            String text = String.valueOf(option);
            if (text.regionMatches(true, 0, last, 0, last.length())) {
                matching.add(text);
            }
        }
        return matching;
    }
}
