// Stands in for a vertex or fragment shader of a program, by name (no GL shader is compiled here).
package unnamed;

public class Shader {
    public enum Type {
        VERTEX, FRAGMENT
    }

    private final Type type;
    private final String name;

    private Shader(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public static Shader load(ResourceManager resourceManager, Type type, String name) {
        return new Shader(type, name);
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
