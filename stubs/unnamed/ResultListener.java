// Stands in for the texture add-on's IWrUpdateListener: told, while a chunk compiles, that it may hand the GL context back.
package unnamed;

public interface ResultListener {
    void handle(Openable control);
}
