// Stands in for the sign item: places a sign on the side of a solid block and opens its editing screen.
package unnamed;

public class SignItem extends Item2 {
    public SignItem() {
        maxStackSize = 16;
    }

    /** On top of a block a standing sign turned the way the player faces; on a side, a sign on that wall. */
    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side == 0 || !world.getBlock(x, y, z).getMaterial().isSolid()) {
            return false;
        }
        x += FacingOffsets.offsetX[side];
        y += FacingOffsets.offsetY[side];
        z += FacingOffsets.offsetZ[side];
        if (!player.canPlayerEdit(x, y, z, side, stack) || !world.isAirBlock(x, y, z)) {
            return false;
        }
        if (side == 1) {
            world.setBlock(x, y, z, Blocks.standingSign, MathHelper.floor((player.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15, 3);
        } else {
            world.setBlock(x, y, z, Blocks.wallSign, side, 3);
        }
        --stack.stackSize;
        TileEntity sign = world.getTileEntity(x, y, z);
        if (sign != null) {
            player.onScreenAction(sign);
        }
        return true;
    }
}
