// Stands in for a crop that grows through eight stages (metadata 0-7), dropping its seed, and its crop once grown.
package unnamed;

import java.util.Random;

public class CropBlock extends Block2 {
    protected CropBlock() {
        super(BlockMaterial.CLAY_TYPE);
        this.setTickRandomly(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
        this.setHardness(0.0F);
    }

    /** On a random tick a crop that has light grows one stage, up to its last (7). */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        int stage = world.getBlockMetadata(x, y, z);
        // A fixed 1-in-2 growth chance; the game weighs the nearby farmland.
        if (stage < 7 && world.getLightValue(x, y + 1, z) >= 9 && random.nextInt(2) == 0) {
            world.setBlockMetadata(x, y, z, stage + 1, 2);
        }
    }

    /** The seed the crop is planted from. */
    protected Item2 getSeedItem() {
        return Items.seeds;
    }

    /** The crop a grown block gives. */
    protected Item2 getSilkTouchDrop() {
        return Items.WHEAT;
    }

    @Override
    public Item2 getItemDropped(int stage, Random random, int fortune) {
        return stage == 7 ? getSilkTouchDrop() : getSeedItem();
    }

    /** Drops what the crop at a stage gives: its drop, and once grown up to three more seeds. */
    public void harvestBlock(World world, int x, int y, int z, int stage, float chance, int fortune) {
        if (world.isRemote) {
            return;
        }
        Item2 item = getItemDropped(stage, world.rand, fortune);
        if (item != null && world.rand.nextFloat() <= chance) {
            dropBlockAsItem(world, x, y, z, new ItemStack2(item, 1, damageDropped(stage)));
        }
        if (stage >= 7) {
            for (int i = 0; i < 3 + fortune; ++i) {
                if (world.rand.nextInt(15) <= stage) {
                    dropBlockAsItem(world, x, y, z, new ItemStack2(getSeedItem(), 1, 0));
                }
            }
        }
    }
}
