/*
 * Places a two-block door on the top face of a clicked block, with the second block beside the
 * first in the direction the player faces.
 */
package unnamed;

public class DoorItem extends Item2
{
  public DoorItem()
  {
    setCreativeTab(CreativeTabs.DECORATIONS);
  }

  @Override
  public boolean onItemUse(ItemStack2 itemstack, Player2 entityplayer, World world, int i, int j, int k, int l, float f, float f1, float f2)
  {
    // On the client it returns true without placing anything; only the server changes the world.
    if (world.isRemote) return true;
    // Only face 1 is accepted, and j then moves to the block above it.
    if (l != 1) return false;
    j++;
    DoorBlock2 block = (DoorBlock2)Blocks.DOOR;
    // Rounds yaw to the nearest quarter turn, 0–3: yaw 100 gives 1.611, floored to 1, so the
    // second block goes at x−1.
    int facing = MathHelper.floor((entityplayer.rotationYaw * 4F) / 360F + 0.5D) & 3;
    int facingX = 0;
    int facingZ = 0;
    if (facing == 0) facingZ = 1;
    if (facing == 1) facingX = -1;
    if (facing == 2) facingZ = -1;
    if (facing == 3) facingX = 1;
    if ((!entityplayer.canPlayerEdit(i, j, k, l, itemstack)) || (!entityplayer.canPlayerEdit(i + facingX, j, k + facingZ, l, itemstack))) return false;
    if ((!world.isAirBlock(i, j, k)) || (!world.isAirBlock(i + facingX, j, k + facingZ))) return false;
    if ((!World.isSolidGroundAt(world, i, j - 1, k)) || (!World.isSolidGroundAt(world, i + facingX, j - 1, k + facingZ))) return false;

    // The second block, with metadata facing + 8, is placed only if the first placement succeeded.
    world.setBlock(i, j, k, block, facing, 3);
    if (world.getBlock(i, j, k) == block) {
      world.setBlock(i + facingX, j, k + facingZ, block, facing + 8, 3);
    }
    itemstack.stackSize -= 1;
    return true;
  }
}
