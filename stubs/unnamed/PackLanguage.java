// Stands in for one language a resource pack offers, by its code, region and name, and whether it is written right to left.
package unnamed;

public class PackLanguage implements Comparable<PackLanguage> {
    private final String code;
    private final String region;
    private final String name;
    private final boolean bidirectional;

    public PackLanguage(String code, String region, String name, boolean bidirectional) {
        this.code = code;
        this.region = region;
        this.name = name;
        this.bidirectional = bidirectional;
    }

    public String getKey() {
        return code;
    }

    public boolean isEnabled() {
        return bidirectional;
    }

    @Override
    public String toString() {
        return name + " (" + region + ")";
    }

    @Override
    public int compareTo(PackLanguage other) {
        return code.compareTo(other.code);
    }
}
