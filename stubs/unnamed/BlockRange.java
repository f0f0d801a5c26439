// Stands in for the game's superflat layer: a block and metadata filling a run of heights.
package unnamed;

public class BlockRange {
    private final Block block;
    private final int metadata;
    private final int height;
    private int minY;

    public BlockRange(int height, Block block, int metadata) {
        this.height = height;
        this.block = block;
        this.metadata = metadata;
    }

    public Block getBlock() {
        return block;
    }

    public int getMetadata() {
        return metadata;
    }

    public int getHeight() {
        return height;
    }

    public int getMinY() {
        return minY;
    }

    void setMinY(int minY) {
        this.minY = minY;
    }
}
