// Stands in for the fishing rod item: used, it casts the tree's hook (EntityFishHook); used while the hook is out, it reels the hook in.
package unnamed;

public class FishingRodItem extends Item2 {
    public FishingRodItem() {
        setMaxDamage(64);
        maxStackSize = 1;
    }

    /** Reeling in wears the rod by what the hook brought (its catchOrReel); a cast hook is spawned where the world is not a client's copy. */
    @Override
    public ItemStack2 onItemRightClick(ItemStack2 stack, World world, Player2 player) {
        // No cast sound is played here, unlike the game.
        if (player.fishEntity != null) {
            stack.damageItem(player.fishEntity.catchOrReel(), player);
        } else if (!world.isRemote) {
            world.spawnEntity(new EntityFishHook(world, player));
        }
        player.swingArm();
        return stack;
    }
}
