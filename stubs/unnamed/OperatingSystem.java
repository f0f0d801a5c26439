// Stands in for the game's utility that names the system it runs on (the pack screen opens the pack folder with that system's own tool).
package unnamed;

public class OperatingSystem {
    public enum OperatingSystemType {
        LINUX, SOLARIS, WINDOWS, MACOS, UNKNOWN
    }

    public static OperatingSystemType getCurrent() {
        String name = System.getProperty("os.name", "").toLowerCase();
        return name.contains("win") ? OperatingSystemType.WINDOWS : name.contains("mac") ? OperatingSystemType.MACOS
                : name.contains("linux") || name.contains("unix") ? OperatingSystemType.LINUX
                : name.contains("sunos") || name.contains("solaris") ? OperatingSystemType.SOLARIS : OperatingSystemType.UNKNOWN;
    }
}
