package unnamed;

/**
 * Item that hangs a painting or an item-holding entity on the clicked face of a block. The class
 * passed to the constructor decides which entity type is built. The entity is spawned only on the
 * non-remote side and only if it can stay attached, and one item is used up per placement.
 */
public class PlacementItem2 extends Item2 {
  private final Class blockClass;

  public PlacementItem2(Class blockClass) {
    this.blockClass = blockClass;
    this.setCreativeTab(CreativeTabs.DECORATIONS);
  }

  @Override
  public boolean onItemUse(ItemStack2 itemStack, Player2 player, World world, int blockX, int blockY, int blockZ, int blockSide, float hitX, float hitY, float hitZ) {
    // Faces 0 and 1 are refused, so only side values from 2 upward are used to index
    // Direction.facingToDirection.
    if (blockSide == 0)
      return false;

    if (blockSide == 1)
      return false;

    // The entity is built before the edit-permission check, so a refused player still causes a
    // construction but never a spawn.
    HangingEntity hangingEntity = this.createPlacedEntity(world, blockX, blockY, blockZ, Direction.facingToDirection[blockSide]);
    if (!player.canPlayerEdit(blockX, blockY, blockZ, blockSide, itemStack))
      return false;

    // When the entity cannot stay attached nothing is spawned or consumed, yet the method still
    // returns true.
    if (hangingEntity != null && hangingEntity.canStayAttached()) {
      if (!world.isRemote)
        world.spawnEntity(hangingEntity);

      --itemStack.stackSize;
    }

    return true;
  }

  private HangingEntity createPlacedEntity(World world, int blockX, int blockY, int blockZ, int blockSide) {
    // Any class other than the two known entity classes yields null, which makes onItemUse consume
    // nothing.
    return this.blockClass == PaintingEntity.class ? new PaintingEntity(world, blockX, blockY, blockZ, blockSide) : (this.blockClass == ItemHoldingEntity.class ? new ItemHoldingEntity(world, blockX, blockY, blockZ, blockSide) : null);
  }
}
