// Stands in for the texture add-on's per-quad section of the tessellator's buffer.
package unnamed;

public class Section {

    // What the texture sheet's crash-report details read of a section (RegistryNameCallable, RegistryTailCallable, RegistryFullNameCallable): its name and three numbers, kept as given.
    public String name;
    public int prefix;
    public int suffix;
    public int tail;

    public String getName() {
        return name;
    }

    public int getPrefix() {
        return prefix;
    }

    public int getSuffix() {
        return suffix;
    }

    public int getTail() {
        return tail;
    }
}
