// Stands in for a post-processing shader, known by its name.
package unnamed;

public class ShaderGroup {
    private String name;

    public String getName() {
        return name;
    }
}
