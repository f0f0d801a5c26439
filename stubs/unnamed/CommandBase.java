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
}
