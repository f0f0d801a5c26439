// Stands in for the game's IIconRegister: registers a sprite by name.
package unnamed;

public interface IconRegister {
    Icon registerIcon(String name);
}
