// Stands in for a registry whose entries, each with a number, can be walked.
package unnamed;

public interface IdRegistry extends Iterable {
}
