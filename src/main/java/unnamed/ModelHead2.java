/*
 * Defines a model with one 8x8x8 head box whose pivot is at the origin and which spans Y from -8
 * to 0. renderAt first sets the head angles from yaw and pitch, then draws the head.
 */
package unnamed;

public class ModelHead2 extends ModelBase {

    public ModelPart head;

    public ModelHead2() {
        // The default texture offset is (0, 35) on a 64x64 sheet.
        this(0, 35, 64, 64);
    }

    public ModelHead2(int std, int uvy, int texW, int texH) {
        this.textureWidth = texW;
        this.textureHeight = texH;
        this.head = new ModelPart(this, std, uvy);
        this.head.addBox(-4F, -8F, -4F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0F, 0F, 0F);
    }

    @Override
	public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderMirrored(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        this.head.render(scale);
    }

    @Override
	public void renderMirrored(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        super.renderMirrored(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // Dividing by 57.295776, the number of degrees per radian, turns degree inputs into
        // radians; e.g. 90 gives about 1.571.
        this.head.rotateAngleY = headYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
    }

}
