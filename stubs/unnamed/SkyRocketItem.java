// Stands in for the game's firework rocket item: used on a block, it sets off a rocket (SkyRocketEntity) from there.
package unnamed;

public class SkyRocketItem extends Item2 {
    @Override
    public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            world.spawnEntity(new SkyRocketEntity(world, x + hitX, y + hitY, z + hitZ, stack.copy()));
            if (!player.abilities.creativeMode) {
                --stack.stackSize;
            }
        }
        return true;
    }
}
