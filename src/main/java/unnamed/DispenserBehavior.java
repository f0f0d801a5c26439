/*
 * Dispenses one item from a stack. transform first runs applyUse, which splits one item off and
 * throws it from the block along its facing. It then plays world event 1000 at the block, and
 * event 2000 with a direction index. It returns whatever applyUse returned.
 */
package unnamed;

public class DispenserBehavior implements ValueTransform {
   @Override
   public final ItemStack2 transform(Context context, ItemStack2 stack) {
      ItemStack2 itemStack2 = applyUse(context, stack);
      playDispenseSound(context);
      playSmokeEffect(context, ItemContainerBlock.getFacing(context.getMeta()));
      return itemStack2;
   }

   protected ItemStack2 applyUse(Context context, ItemStack2 stack) {
      EnumFacing side = ItemContainerBlock.getFacing(context.getMeta());
      Point3Provider position = ItemContainerBlock.getDispensePosition(context);
      ItemStack2 itemStack2 = stack.split(1);
      spawnParticles(context.getWorld(), itemStack2, 6, side, position);
      return stack;
   }

   public static void spawnParticles(World world, ItemStack2 stack, int speed, EnumFacing side, Point3Provider location) {
      double x = location.getX();
      double y = location.getY();
      double z = location.getZ();
      ItemEntity itemEntity = new ItemEntity(world, x, y-0.3, z, stack);
      // Horizontal speed is 0.2 to 0.3 along the facing. An axis with offset 0 gets only jitter.
      // The Gaussian jitter has a standard deviation of 0.0075 × speed, which is 0.045 for the 6
      // that applyUse passes.
      double velocity = world.rand.nextDouble() * 0.1 + 0.2;
      itemEntity.motionX = (double) side.getFrontOffsetX() * velocity;
      itemEntity.motionY = 0.2F;
      itemEntity.motionZ = (double) side.getFrontOffsetZ() * velocity;
      itemEntity.motionX += world.rand.nextGaussian() * 0.0075F * (double) speed;
      itemEntity.motionY += world.rand.nextGaussian() * 0.0075F * (double) speed;
      itemEntity.motionZ += world.rand.nextGaussian() * 0.0075F * (double) speed;
      world.spawnEntity(itemEntity);
   }

   protected void playDispenseSound(Context blockPointer) {
      blockPointer.getWorld().playEvent(1000, blockPointer.getBlockX(), blockPointer.getBlockY(), blockPointer.getBlockZ(), 0);
   }

   protected void playSmokeEffect(Context pointer, EnumFacing side) {
      pointer.getWorld()
         .playEvent(
            2000,
            pointer.getBlockX(),
            pointer.getBlockY(),
            pointer.getBlockZ(),
            getSmokeIndex(side)
         );
   }

   private int getSmokeIndex(EnumFacing side) {
      // Maps facing X and Z offsets, each from -1 to 1, to an index from 0 to 8 on a 3×3 grid. X
      // 1, Z 0 gives 2 + 3 = 5, and a facing with both offsets 0 gives 4.
      return side.getFrontOffsetX() + 1 + (side.getFrontOffsetZ() + 1) * 3;
   }
}
