// Stands in for the game's scheduled block update entry: the block, its position, the world time it is due at and its priority.
package unnamed;

/**
 * Compared by identity here; the game's entry is compared by position and block.
 */
public class ScheduledTick {
    public final int x, y, z;
    public final long time;
    public final int priority;
    private final Block block;

    public ScheduledTick(int x, int y, int z, Block block, long time, int priority) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.block = block;
        this.time = time;
        this.priority = priority;
    }

    public Block getBlock() {
        return block;
    }
}
