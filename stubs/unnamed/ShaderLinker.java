// Stands in for the helper that hands out program ids and links programs (no GL program is made here).
package unnamed;

public class ShaderLinker {
    private static final ShaderLinker instance = new ShaderLinker();
    private int nextProgram = 1;

    public static ShaderLinker getInstance() {
        return instance;
    }

    public int createProgram() {
        return nextProgram++;
    }

    public void link(ShaderProgram program) {
    }

    public void delete(ShaderProgram program) {
    }
}
