/*
 * A smoke particle that rises, reaches full size early in its life, slows under drag each tick,
 * and dies after its maximum age.
 */
package unnamed;

public class SmokeParticle5 extends Particle {
   float initialAlpha;

   public SmokeParticle5(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      // A multiplier of 2.0 combined with the 0.75 factor below makes the particle 1.5 times its
      // base scale.
      this(world, x, y, z, velocityX, velocityY, velocityZ, 2.0F
      );
   }

   public SmokeParticle5(
      World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scaleMultiplier
   ) {
      // super receives zero velocity. Afterwards the motion is scaled to 1% and given a 0.1 upward
      // push.
      super(world, x, y, z, 0.0, 0.0, 0.0
      );
      this.motionX *= 0.01F;
      this.motionY *= 0.01F;
      this.motionZ *= 0.01F;
      this.motionY += 0.1;
      scale *= 0.75F;
      scale *= scaleMultiplier;
      // Stores the full scale, which render uses as the target size.
      this.initialAlpha = scale;
      maxAge = 16;
      this.noClip = false;
      this.setTileIndex(80);
   }

   @Override
   public void render(Tessellator tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      // With maxAge 16, (age + partialTicks) / 16 × 32 reaches 1 at half a tick. The particle
      // grows from nothing almost at once, then stays clamped at full size.
      float progress = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;
      if (progress < 0.0F) {
         progress = 0.0F;
      }

      if (progress > 1.0F) {
         progress = 1.0F;
      }

      scale = initialAlpha * progress;
      super.render(
         tessellator, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ
      );
   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // Because of the post-increment, the particle is marked dead on the tick its age reaches 16
      // but still moves on that tick.
      if (this.age++ >= maxAge) {
         this.setDead();
      }

      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      // An unchanged height after moving means vertical travel was blocked, so sideways speed
      // rises 10% and the smoke spreads out.
      if (this.posY == this.prevPosY) {
         this.motionX *= 1.1;
         this.motionZ *= 1.1;
      }

      this.motionX *= 0.86F;
      this.motionY *= 0.86F;
      this.motionZ *= 0.86F;
      if (onGround) {
         this.motionX *= 0.7F;
         this.motionZ *= 0.7F;
      }
   }
}
