package unnamed;

import java.util.List;

/**
 * Single-stack item that places an entity on the block the player is looking at, within 5 blocks.
 * It casts a ray from the eye position along the look direction. It gives up when the ray hits
 * nothing or the eye lies inside a collidable entity's border box. Otherwise it spawns an
 * EntityPlacement on top of the hit block, snapped to a quarter-turn yaw.
 */
public class RaycastItem extends Item2 {
  public RaycastItem() {
    this.maxStackSize = 1;
    this.setCreativeTab(CreativeTabs.TRANSPORT);
  }

  @Override
  public ItemStack2 onItemRightClick(ItemStack2 itemStack, World world, Player2 player) {
    EntityPlacement entityPlacement;
    // With ticks at 1 every interpolation below collapses to the current value, e.g. prev + (cur -
    // prev) * 1 = cur.
    float ticks = 1.0F;
    // Note that yaw is computed from the pitch fields and pitch from the yaw fields; the
    // trigonometry below relies on this pairing.
    float yaw = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * ticks;
    float pitch = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * ticks;
    double playerX = (double)(player.prevPosX + (player.posX - player.prevPosX) * (double)ticks);
    // Adds the 1.62 eye height and subtracts yOffset so the ray starts at the eyes.
    double playerY = (double)(player.prevPosY + (player.posY - player.prevPosY) * (double)ticks + 1.62) - (double)player.yOffset;
    double playerZ = (double)(player.prevPosZ + (player.posZ - player.prevPosZ) * (double)ticks);
    Vec3 downVecHasOffset = world.getVec3Pool().create(playerX, playerY, playerZ);
    // 0.017453292 converts degrees to radians, and the extra pi turns the horizontal direction
    // around.
    float yaw4 = MathHelper.cos(-pitch * 0.017453292F - 3.1415927F);
    float pitch4 = MathHelper.sin(-pitch * 0.017453292F - 3.1415927F);
    float yaw5 = -MathHelper.cos(-yaw * 0.017453292F);
    float pitch5 = MathHelper.sin(-yaw * 0.017453292F);
    float dvx = pitch4 * yaw5;
    float dvz = yaw4 * yaw5;
    double distance = 5.0D;
    // End point is 5 blocks from the eye along the computed unit direction.
    Vec3 vecOffset = downVecHasOffset.addVector((double)dvx * distance, (double)pitch5 * distance, (double)dvz * distance);
    HitResult positionHasOffset = world.rayTraceBlocks(downVecHasOffset, vecOffset, true);
    if (positionHasOffset == null)
      return itemStack;
    Vec3 velocityHasOffset = player.getLook(ticks);
    boolean isEntity = false;
    float expand = 1.0F;
    // Search box is the player's box stretched 5 blocks along the look vector and grown by 1 on
    // every side.
    List entities = world.getEntitiesWithinAABBExcludingEntity(player, player.boundingBox.expand(velocityHasOffset.x * distance, velocityHasOffset.y * distance, velocityHasOffset.z * distance).grow((double)expand, (double)expand, (double)expand));
    for(int x = 0; x < entities.size(); ++x) {
      Entity entity = (Entity)entities.get(x);
      if (entity.canBeCollidedWith()) {
        float bb = entity.getCollisionBorderSize();
        AxisAlignedBB borderBox = entity.boundingBox.grow(bb, bb, bb);
        // Only tests whether the eye position is inside an entity's grown box, not whether the ray
        // crosses it.
        if (borderBox.contains(downVecHasOffset))
          isEntity = true;
      }
    }
    if (isEntity)
      return itemStack;

    if (positionHasOffset.typeOfHit == HitResult.Type.BLOCK) {
      int blockX = positionHasOffset.blockX;
      int blockY = positionHasOffset.blockY;
      int blockZ = positionHasOffset.blockZ;
      // A snow layer counts as the block below it, so the entity is placed at the snow's own
      // height, e.g. snow at y 64 gives blockY 63 and a spawn at y 64.0.
      if (world.getBlock(blockX, blockY, blockZ) == Blocks.SNOW_LAYER)
        --blockY;

      entityPlacement = new EntityPlacement(world, (float)blockX + 0.5F, (float)blockY + 1.0F, (float)blockZ + 0.5F);
      // Rounds the player's yaw to the nearest quarter turn and shifts it by one step, e.g. yaw 0
      // gives floor(0.5)=0, 0-1=-1, -90 degrees; yaw 100 gives floor(1.61)=1, 0 degrees.
      entityPlacement.rotationYaw = ((MathHelper.floor((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) - 1) * 90;
      // The box is shrunk by 0.1 so merely touching neighbouring surfaces does not block
      // placement.
      if (!world.getCollidingBoundingBoxes(entityPlacement, entityPlacement.boundingBox.grow(-0.1D, -0.1D, -0.1D)).isEmpty())
        return itemStack;

      if (!world.isRemote)
        world.spawnEntity(entityPlacement);

      if (!player.abilities.creativeMode)
        --itemStack.stackSize;
    }

    return itemStack;
  }
}
