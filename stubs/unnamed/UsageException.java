// Stands in for the game's WrongUsageException: a command was given arguments it does not take; the message is its usage.
package unnamed;

public class UsageException extends FormattedException3 {
    public UsageException(String usage, Object... args) {
        super(usage, args);
    }
}
