// Stands in for a resource's domain and path.
package unnamed;

public class ResourceLocation {
    private final String domain;
    private final String path;

    /**
     * A null or empty domain is kept as given here; the game's class puts its default domain in
     * its place.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /** "domain:path", or a path in the stand-in's own domain, "game". */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.domain = colon >= 0 ? location.substring(0, colon) : "game";
        this.path = colon >= 0 ? location.substring(colon + 1) : location;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && domain.equals(((ResourceLocation) other).domain)
                && path.equals(((ResourceLocation) other).path);
    }

    @Override
    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
