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
