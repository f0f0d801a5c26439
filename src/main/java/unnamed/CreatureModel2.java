/*
 * Quadruped model with its own head and body boxes, whose head height and tilt follow the entity.
 * renderTextured reads both from the entity (cast to DyeColors) for the partial tick and keeps the
 * tilt in headTilt. renderMirrored then applies that tilt after the superclass has set its angles,
 * so renderTextured has to run first in a frame for the tilt to be current.
 */
package unnamed;

public class CreatureModel2 extends QuadrupedModel {
   private float headTilt;

   public CreatureModel2() {
      super(12, 0.0F);
      this.head = new ModelPart(this, 0, 0);
      this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
      this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
      this.body = new ModelPart(this, 28, 8);
      this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
      this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
   }

   @Override
   public void renderTextured(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
      super.renderTextured(entity, limbSwing, limbSwingAmount, partialTicks);
      // Base height 6 plus 9 times the entity value: for example, 1.0 gives 15 and 0.5 gives 10.5.
      this.head.rotationPointY = 6.0F + ((DyeColors)entity).getHeadRotationPointY(partialTicks) * 9.0F;
      this.headTilt = ((DyeColors)entity).getHeadRotationAngleX(partialTicks);
   }

   @Override
   public void renderMirrored(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
      super.renderMirrored(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
      // This is set after the super call so that it replaces the head pitch the superclass just
      // wrote.
      this.head.rotateAngleX = this.headTilt;
   }
}
