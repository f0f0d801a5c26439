// Stands in for the game's file-writing thread: a writer queued on it has its pending writes carried out (here at once, on the caller's thread).
package unnamed;

public class ChunkIoExecutor {
    public static final ChunkIoExecutor instance = new ChunkIoExecutor();

    public void queue(CacheValue writer) {
        while (writer.writeNextPending()) {
        }
    }
}
