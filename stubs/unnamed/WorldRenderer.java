package unnamed;

/** Stand-in for the game's world renderer: it draws nothing, and counts the reloads asked of it. */
public class WorldRenderer {
    public int reloads;

    public void reload() {
        reloads++;
    }

    /** The last block range marked to be drawn anew: min x, y, z, then max x, y, z. */
    public int[] markedRange;

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        markedRange = new int[] { minX, minY, minZ, maxX, maxY, maxZ };
    }
}
