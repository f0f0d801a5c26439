// Stands in for the game's IObjectIntIterable: a registry whose entries, each with a number, can be walked.
package unnamed;

public interface IdRegistry extends Iterable {
}
