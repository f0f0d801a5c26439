/*
 * Extends a biped model so both arms are raised and swing. After the superclass sets its pose,
 * renderMirrored overwrites the arm rotations from the model's scale field and adds a small sway
 * driven by ageInTicks.
 */
package unnamed;

public class ModelArmsSwing extends ModelBiped {

    public ModelArmsSwing() {
        this(0.0F, false);
    }

    protected ModelArmsSwing(float scale, float yOffset, int textureWidth, int textureHeight) {
        super(scale, yOffset, textureWidth, textureHeight);
    }

    public ModelArmsSwing(float scale, boolean halfHeightTexture) {
        // The texture is 64 wide, and 32 or 64 tall depending on halfHeightTexture.
        super(scale, 0.0F, 64, halfHeightTexture ? 32 : 64);
    }

    @Override
	public void renderMirrored(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        super.renderMirrored(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // Both curves read the field this.scale, not the scale parameter; at 0.5, swing is
        // sin(pi/2) = 1 and easedSwing is sin(0.75 * pi) ≈ 0.707.
        float swing = MathHelper.sin(this.scale * 3.1415927F);
        float easedSwing = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * 3.1415927F);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
        // Both arms start at -pi/2 about X before the swing term is subtracted.
        this.rightArm.rotateAngleX = -3.1415927F / 2F;
        this.leftArm.rotateAngleX = -3.1415927F / 2F;
        this.rightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        this.leftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        // The sway is mirrored between the arms: the Z and X offsets are added on the right arm
        // and subtracted on the left, and the Z offset ranges from 0 to 0.1.
        this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
    }

}
