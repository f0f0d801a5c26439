// Stands in for the game's skull item: the names of its head types, by type, and the item that puts a head of its type (its damage) on the
// top or a side of a block, turned as the player faces, then asks the head's block whether it completes a figure that comes alive.
package unnamed;

public class SkullItem extends Item2 {
    /** The head types' names, by type (the first is the plain skull); filled by whoever registers the heads. */
    public static final String[] TYPE_NAMES = new String[1];

    public SkullItem() {
        setHasSubtypes(true);
        setMaxDamage(0);
    }

    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side == 0 || !world.getBlock(x, y, z).getMaterial().isSolid()) {
            return false;
        }
        x += side == 4 ? -1 : side == 5 ? 1 : 0;
        y += side == 1 ? 1 : 0;
        z += side == 2 ? -1 : side == 3 ? 1 : 0;
        if (!player.canPlayerEdit(x, y, z, side, stack) || !Blocks.headBlock.canPlaceBlockAt(world, x, y, z)) {
            return false;
        }
        world.setBlock(x, y, z, Blocks.headBlock, side, 2);
        TileEntity entity = world.getTileEntity(x, y, z);
        if (entity instanceof BookTileEntity) {
            BookTileEntity head = (BookTileEntity) entity;
            head.setPageAndTitle(stack.getDamageValue(), "");
            if (side == 1) {
                head.setPageCount(MathHelper.floor(player.rotationYaw * 16.0F / 360.0F + 0.5D) & 15);
            }
            ((SkullBlock) Blocks.headBlock).trySpawnWither(world, x, y, z, head);
        }
        --stack.stackSize;
        return true;
    }
}
