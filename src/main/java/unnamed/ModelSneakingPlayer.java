/*
 * Adds a small snout on the head and a chain of four brim boxes on the head base to the villager
 * body model; each box is a child of the one before, so transforms accumulate. renderMirrored lets
 * the superclass pose the model, then replaces the head angles with a slow sway whose speed
 * depends on the entity id, or with a fixed forward tilt and offset while sneak is set.
 */
package unnamed;

public class ModelSneakingPlayer extends VillagerBodyModel
{
    public boolean sneak;

    public ModelSneakingPlayer(float par1)
    {
        super(par1, 0.0F, 64, 128);
        // The snout is already non-null here, because field initializers run after the super call
        // and before the rest of the constructor body.
        snout.setRotationPoint(0.0F, -2F, 0.0F);
        snout.setTextureOffset(0, 0).addBox(0.0F, 3F, -6.75F, 1, 1, 1, -0.25F);
        head.addChild(snout);
        brim = new ModelPart(this).setTextureSize(64, 128);
        brim.setRotationPoint(-5F, -10.03125F, -5F);
        brim.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
        headBase.addChild(brim);
        ModelPart brimLeft = new ModelPart(this).setTextureSize(64, 128);
        brimLeft.setRotationPoint(1.75F, -4F, 2.0F);
        brimLeft.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
        // Each tier doubles its parent's tilt: 3, 6 and 12 degrees about X, and 1.5, 3 and 6 about
        // Z. Because the tiers are chained, the tip ends up 21 degrees about X from the brim.
        brimLeft.rotateAngleX = -0.05235988F;
        brimLeft.rotateAngleZ = 0.02617994F;
        brim.addChild(brimLeft);
        ModelPart brimMiddle = new ModelPart(this).setTextureSize(64, 128);
        brimMiddle.setRotationPoint(1.75F, -4F, 2.0F);
        brimMiddle.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
        brimMiddle.rotateAngleX = -0.10471976F;
        brimMiddle.rotateAngleZ = 0.05235988F;
        brimLeft.addChild(brimMiddle);
        ModelPart brimTip = new ModelPart(this).setTextureSize(64, 128);
        brimTip.setRotationPoint(1.75F, -2F, 2.0F);
        brimTip.setTextureOffset(0, 95).addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
        brimTip.rotateAngleX = -0.20943952F;
        brimTip.rotateAngleZ = 0.10471976F;
        brimMiddle.addChild(brimTip);
    }


	@Override
	public void renderMirrored(float par1, float par2, float par3, float par4, float par5, float par6, Entity entity)
    {
        super.renderMirrored(par1, par2, par3, par4, par5, par6, entity);
        // Offsets are reset on every call, so sneak offsets from an earlier frame do not carry
        // over.
        head.offsetZ = head.offsetY = head.offsetX = 0.0F;
        // For an id of 7 this is 0.07 radians per tick. An id that is a multiple of 10 gives 0,
        // which freezes X at 0 and Z at 2.5 degrees. A negative id gives a negative remainder.
        float f6 = 0.01F * (entity.getEntityId() % 10);
        // The sway amplitude is 4.5 degrees about X and 2.5 about Z, converted to radians with pi
        // / 180.
        head.rotateAngleX = MathHelper.sin((float)entity.ticksExisted * f6) * 4.5F * 3.141593F / 180F;
        head.rotateAngleY = 0.0F;
        head.rotateAngleZ = MathHelper.cos((float)entity.ticksExisted * f6) * 2.5F * 3.141593F / 180F;
        if (sneak)
        {
            head.rotateAngleX = -0.9F;
            head.offsetZ = -0.09375F;
            head.offsetY = 0.1875F;
        }
    }

    private ModelPart snout = new ModelPart(this).setTextureSize(64, 128);
    private ModelPart brim;
}
