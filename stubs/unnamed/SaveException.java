// Stands in for the error thrown when the saves folder cannot be listed.
package unnamed;

public class SaveException extends Exception {
    public SaveException(String message) {
        super(message);
    }
}
