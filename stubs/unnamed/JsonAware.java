// Stands in for the small JSON library's type of an object that writes itself as JSON text.
package unnamed;

public interface JsonAware {
    String toJsonString();
}
