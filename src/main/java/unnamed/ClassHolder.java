package unnamed;

/** A class that the reflective lookups search for a field or method by name. */
public class ClassHolder {
    private final Class targetClass;

    public ClassHolder(Class targetClass) {
        this.targetClass = targetClass;
    }

    /** The class searched, or null when it is not there. */
    public Class getTargetClass() {
        return targetClass;
    }
}
