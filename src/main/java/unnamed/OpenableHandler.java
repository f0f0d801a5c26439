/*
 * Single-method callback that receives an Openable to act on.
 */
package unnamed;

public interface OpenableHandler {
    void handle(Openable openable);
}
