// Stands in for a section of a resource's metadata (in Resource.java's sense).
package unnamed;

public interface ResourceEntry {
}
