// Stands in for the texture add-on's chunk update listener: told, while a chunk compiles, that it may hand the GL context back.
package unnamed;

public interface ResultListener {
    void handle(Openable control);
}
