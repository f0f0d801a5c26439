package unnamed;

/** A class that the reflective lookups search for a field or method by name. */
public class ClassHolder {
    private final Class targetClass;

    public ClassHolder(Class targetClass) {
        this.targetClass = targetClass;
    }

    /** The class of that name, when it is loaded here (a mod's class may be absent). */
    public ClassHolder(String className) {
        Class found;
        try {
            found = Class.forName(className);
        } catch (ClassNotFoundException e) {
            found = null;
        }
        this.targetClass = found;
    }

    /** Whether the class is there. */
    public boolean exists() {
        return targetClass != null;
    }

    /** The class searched, or null when it is not there. */
    public Class getTargetClass() {
        return targetClass;
    }
}
