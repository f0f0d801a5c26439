// Stands in for what registers a sprite by name.
package unnamed;

public interface IconRegister {
    Icon registerIcon(String name);
}
