/*
 * Declares a pair of callbacks for an object being opened and closed.
 */
package unnamed;

public interface Openable {
    void onOpen();

    void onClose();
}
