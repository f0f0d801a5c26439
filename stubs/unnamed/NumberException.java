// Stands in for a command argument that is not a number in range.
package unnamed;

public class NumberException extends FormattedException {
    public NumberException(String message, Object... args) {
        super(message, args);
    }
}
