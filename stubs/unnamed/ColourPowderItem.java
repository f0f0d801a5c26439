// Stands in for the game's dye item: the coloured powders by damage value. The white one (damage 15, ground bone)
// used on a plant that can still grow (the tree's Growable) may make it grow, as the plant decides, and is used up.
package unnamed;

public class ColourPowderItem extends Item2 {
    public ColourPowderItem() {
        setHasSubtypes(true);
    }

    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        Block block = world.getBlock(x, y, z);
        // Only damage 15 acts here; the game also plants cocoa (damage 3).
        if (stack.getDamageValue() != 15 || !player.canPlayerEdit(x, y, z, side, stack) || !(block instanceof Growable)
                || !((Growable) block).canGrow(world, x, y, z, world.isRemote)) {
            return false;
        }
        if (!world.isRemote) {
            if (((Growable) block).shouldGrow(world, world.rand, x, y, z)) {
                ((Growable) block).grow(world, world.rand, x, y, z);
            }
            --stack.stackSize;
        }
        return true;
    }
}
