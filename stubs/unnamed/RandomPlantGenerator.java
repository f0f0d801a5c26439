package unnamed;

import java.util.Random;

/** Stand-in for the game's world generator base (WorldGenerator): a feature that places blocks at a point of a world. */
public abstract class RandomPlantGenerator {
    private final boolean doBlockNotify;

    public RandomPlantGenerator() {
        this(false);
    }

    public RandomPlantGenerator(boolean notify) {
        this.doBlockNotify = notify;
    }

    public abstract boolean generate(World world, Random random, int x, int y, int z);

    /** Sets a block, notifying neighbours and clients (flags 3) when the generator was made to notify, else clients only (2). */
    protected void placeBlock(World world, int x, int y, int z, Block block, int meta) {
        world.setBlock(x, y, z, block, meta, this.doBlockNotify ? 3 : 2);
    }
}
