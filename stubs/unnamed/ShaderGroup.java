// Stands in for the game's ShaderGroup: a post-processing shader, known by its name.
package unnamed;

public class ShaderGroup {
    private final String name;

    public ShaderGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
