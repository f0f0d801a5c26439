// Stands in for the game's threaded file writer's job: a writer whose pending writes the file-writing thread carries out one by one.
package unnamed;

public interface CacheValue {
    /** Writes the next pending write; whether there was one. */
    boolean writeNextPending();
}
