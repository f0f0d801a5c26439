/*
 * Builds a jointed model (a head with two ears, a body with a lower strip, and two arms that each
 * carry a sleeve) and poses and draws it each frame. renderAt casts the entity to HangingBat and
 * picks one of two poses: upside down with folded arms while hanging, or a tilted body with
 * flapping arms otherwise. Pose values stay on the shared parts between calls, so each branch sets
 * again the pivots the other one moves.
 */
package unnamed;

public class BipedModel extends ModelBase {
   private ModelPart head;
   private ModelPart body;
   private ModelPart leftArm;
   private ModelPart rightArm;
   private ModelPart leftSleeve;
   private ModelPart rightSleeve;

   public BipedModel() {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.head = new ModelPart(this, 0, 0);
      this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
      ModelPart leftEar = new ModelPart(this, 24, 0);
      leftEar.addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
      this.head.addChild(leftEar);
      ModelPart rightEar = new ModelPart(this, 24, 0);
      // Mirror flips the texture, so the right ear reuses the left ear's region at 24,0.
      rightEar.mirror = true;
      rightEar.addBox(1.0F, -6.0F, -2.0F, 3, 4, 1);
      this.head.addChild(rightEar);
      this.body = new ModelPart(this, 0, 16);
      this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
      // The chained call adds a second box to the body, taken from texture offset 0,34.
      this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
      this.leftArm = new ModelPart(this, 42, 0);
      this.leftArm.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
      this.leftSleeve = new ModelPart(this, 24, 16);
      // The sleeve pivots at the arm box's corner, -12,1,1.5, so its Y rotation swings from the
      // arm's outer edge.
      this.leftSleeve.setRotationPoint(-12.0F, 1.0F, 1.5F);
      this.leftSleeve.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
      this.rightArm = new ModelPart(this, 42, 0);
      this.rightArm.mirror = true;
      this.rightArm.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
      this.rightSleeve = new ModelPart(this, 24, 16);
      this.rightSleeve.mirror = true;
      this.rightSleeve.setRotationPoint(12.0F, 1.0F, 1.5F);
      this.rightSleeve.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
      // renderAt renders only the head and the body, so these links are what carry the arms and
      // sleeves.
      this.body.addChild(this.leftArm);
      this.body.addChild(this.rightArm);
      this.leftArm.addChild(this.leftSleeve);
      this.rightArm.addChild(this.rightSleeve);
   }

   public int getModelSize() {
      return 36;
   }

   @Override
   public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      // The entity has to be a HangingBat, or this cast throws ClassCastException.
      if (((HangingBat)entity).isHanging()) {
         // Dividing by 57.295776 turns degrees into radians, so a pitch of 90 gives about 1.571.
         this.head.rotateAngleX = headPitch / 57.295776F;
         // Measuring yaw from π and adding a π roll turns the head upside down to match the
         // flipped body.
         this.head.rotateAngleY = 3.1415927F - headYaw / 57.295776F;
         this.head.rotateAngleZ = 3.1415927F;
         this.head.setRotationPoint(0.0F, -2.0F, 0.0F);
         this.leftArm.setRotationPoint(-3.0F, 0.0F, 3.0F);
         this.rightArm.setRotationPoint(3.0F, 0.0F, 3.0F);
         this.body.rotateAngleX = 3.1415927F;
         // Fixed folded pose: about -9° and -72° for the arm and -99° for the sleeve. The right
         // side copies X and negates Y.
         this.leftArm.rotateAngleX = -0.15707964F;
         this.leftArm.rotateAngleY = -1.2566371F;
         this.leftSleeve.rotateAngleY = -1.7278761F;
         this.rightArm.rotateAngleX = this.leftArm.rotateAngleX;
         this.rightArm.rotateAngleY = -this.leftArm.rotateAngleY;
         this.rightSleeve.rotateAngleY = -this.leftSleeve.rotateAngleY;
      } else {
         this.head.rotateAngleX = headPitch / 57.295776F;
         this.head.rotateAngleY = headYaw / 57.295776F;
         this.head.rotateAngleZ = 0.0F;
         // These pivots are reset here because the hanging branch moves them and parts keep their
         // last values.
         this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
         this.leftArm.setRotationPoint(0.0F, 0.0F, 0.0F);
         this.rightArm.setRotationPoint(0.0F, 0.0F, 0.0F);
         // Pitch sways around 45° by ±0.15 rad, with a period of 2π/0.1, which is about 63 ticks.
         this.body.rotateAngleX = 0.7853982F + MathHelper.cos(ageInTicks * 0.1F) * 0.15F;
         this.body.rotateAngleY = 0.0F;
         // The arms flap ±π/4 with a period of about 4.8 ticks, and the sleeves follow at half the
         // arm angle.
         this.leftArm.rotateAngleY = MathHelper.cos(ageInTicks * 1.3F) * 3.1415927F * 0.25F;
         this.rightArm.rotateAngleY = -this.leftArm.rotateAngleY;
         this.leftSleeve.rotateAngleY = this.leftArm.rotateAngleY * 0.5F;
         this.rightSleeve.rotateAngleY = -this.leftArm.rotateAngleY * 0.5F;
     }

      this.head.render(scale);
      this.body.render(scale);
   }
}
