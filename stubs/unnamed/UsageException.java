// Stands in for the error of a command given arguments it does not take; the message is its usage.
package unnamed;

public class UsageException extends FormattedException3 {
    public UsageException(String usage, Object... args) {
        super(usage, args);
    }
}
