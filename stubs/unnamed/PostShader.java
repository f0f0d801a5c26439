// Stands in for a post-processing shader, known by its name.
package unnamed;

public class PostShader {
    private String name;

    public String getName() {
        // Never set here, so always null, unlike the game's shader, which gives its name.
        return name;
    }
}
