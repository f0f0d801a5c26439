package unnamed;

public class FertilizerItem
extends SourceView {
    public FertilizerItem(Block block, Block block2) {
        super(block, block2);
    }

    @Override
    public boolean onItemUse(ItemStack2 itemStack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (itemStack.stackSize == 0) {
            return false;
        }
        if (!player.canPlayerEdit(x, y, z, side, itemStack)) {
            return false;
        }
        if (world.getBlock(x, y, z) == Blocks.SNOW_LAYER) {
            int metadata = world.getBlockMetadata(x, y, z);
            int layers = metadata & 7;
            if (layers <= 6 && world.checkNoEntityCollision(this.block.getCollisionBoundingBox(world, x, y, z))) {
                if (world.setBlockMetadata(x, y, z, layers + 1 | metadata & -8, 2)) {
                    world.playSoundEffect((float)x + 0.5f, (float)y + 0.5f, (float)z + 0.5f, this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0f) / 2.0f, this.block.stepSound.getPitch() * 0.8f);
                    --itemStack.stackSize;
                    return true;
                }
            }
        }
        return super.onItemUse(itemStack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }
}
