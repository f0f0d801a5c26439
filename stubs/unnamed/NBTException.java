// Stands in for the game's exception of the text-to-tag parser: text that is no tag.
package unnamed;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}
