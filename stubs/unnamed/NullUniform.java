// Stands in for the uniform a program hands out for a name it lacks; what is set on it goes nowhere.
package unnamed;

public class NullUniform extends Uniform {
    public NullUniform() {
        super("dummy", 4, 1, null);
    }
}
