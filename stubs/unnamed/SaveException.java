// Stands in for the game's AnvilConverterException: the saves folder cannot be listed.
package unnamed;

public class SaveException extends Exception {
    public SaveException(String message) {
        super(message);
    }
}
