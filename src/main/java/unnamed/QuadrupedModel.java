/*
 * Builds a four-legged model from a head, a body and four legs, with pivots placed relative to a
 * configurable leg height, then poses and draws them each frame. renderAt first calls
 * renderMirrored to set the joint angles from the walk cycle and the look direction. It then draws
 * every part at normal size, or, when the inherited enabled flag is set, draws the head offset by
 * yOffset and zOffset and the body and legs at half size.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedModel extends ModelBase
{
    public ModelPart head = new ModelPart(this, 0, 0);
    public ModelPart body;
    public ModelPart rightHindLeg;
    public ModelPart leftHindLeg;
    public ModelPart rightFrontLeg;
    public ModelPart leftFrontLeg;
    protected float yOffset = 8.0F;
    protected float zOffset = 4.0F;

    public QuadrupedModel(int legHeight, float scale)
    {
        head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        // Pivot heights subtract legHeight, so longer legs raise the body. For example, legHeight
        // 6 puts the head pivot at y 12, the body pivot at 11 and the leg pivots at 18, so legs 6
        // tall end at y 24.
        head.setRotationPoint(0.0F, 18 - legHeight, -6.0F);

        body = new ModelPart(this, 28, 8);
        // The box is built upright. renderMirrored turns it a quarter turn about X, pi/2, so that
        // it lies along the body.
        body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
        body.setRotationPoint(0.0F, 17 - legHeight, 2.0F);

        rightHindLeg = new ModelPart(this, 0, 16);
        // All four legs share texture offset 0,16 and the same box, and differ only in pivot: x is
        // plus or minus 3, with z 7 for the hind legs and z -5 for the front legs.
        rightHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        rightHindLeg.setRotationPoint(-3.0F, 24 - legHeight, 7.0F);

        leftHindLeg = new ModelPart(this, 0, 16);
        leftHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        leftHindLeg.setRotationPoint(3.0F, 24 - legHeight, 7.0F);

        rightFrontLeg = new ModelPart(this, 0, 16);
        rightFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        rightFrontLeg.setRotationPoint(-3.0F, 24 - legHeight, -5.0F);

        leftFrontLeg = new ModelPart(this, 0, 16);
        leftFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        leftFrontLeg.setRotationPoint(3.0F, 24 - legHeight, -5.0F);
    }

    @Override
    public void renderAt(Entity entity, float swingProgress, float swingMultiplier, float ticks, float rotationYaw, float rotationPitch, float scale)
    {
        // Runs first so that every part has its angles set before it is drawn.
        renderMirrored(swingProgress, swingMultiplier, ticks, rotationYaw, rotationPitch, scale, entity);

        if (enabled)
        {
            float size = 2.0F;
            GL11.glPushMatrix();

            // The head keeps full size and is only shifted, by the offsets multiplied by scale.
            GL11.glTranslatef(0.0F, yOffset * scale, zOffset * scale);
            head.render(scale);

            GL11.glPopMatrix();
            // A fresh matrix, so the head's translation does not carry over to the body and legs.
            GL11.glPushMatrix();

            // Halves all three axes, then shifts 24 model units down within the halved space
            // before the body and legs are drawn.
            GL11.glScalef(1.0F / size, 1.0F / size, 1.0F / size);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            body.render(scale);
            rightHindLeg.render(scale);
            leftHindLeg.render(scale);
            rightFrontLeg.render(scale);
            leftFrontLeg.render(scale);

            GL11.glPopMatrix();
        }
        else
        {
            head.render(scale);
            body.render(scale);
            rightHindLeg.render(scale);
            leftHindLeg.render(scale);
            rightFrontLeg.render(scale);
            leftFrontLeg.render(scale);
        }
    }

    @Override
    public void renderMirrored(float swingProgress, float swingMultiplier, float ticks, float rotationYaw, float rotationPitch, float scale, Entity entity)
    {
        // Converts degrees to radians, since 57.295776 is 180/pi. A pitch of 90 gives about
        // 1.5708.
        head.rotateAngleX = (rotationPitch / 57.295776F);
        head.rotateAngleY = (rotationYaw / 57.295776F);

        body.rotateAngleX = 1.5707964F;
        // Diagonal legs swing together: right hind and left front share one phase, and the other
        // two are offset by pi. swingMultiplier scales the 1.4 radian amplitude. At swingProgress
        // 0 and multiplier 1, the first pair sits at 1.4 and the second at -1.4.
        rightHindLeg.rotateAngleX = (MathHelper.cos(swingProgress * 0.6662F) * 1.4F * swingMultiplier);
        leftHindLeg.rotateAngleX = (MathHelper.cos(swingProgress * 0.6662F + 3.1415927F) * 1.4F * swingMultiplier);
        rightFrontLeg.rotateAngleX = (MathHelper.cos(swingProgress * 0.6662F + 3.1415927F) * 1.4F * swingMultiplier);
        leftFrontLeg.rotateAngleX = (MathHelper.cos(swingProgress * 0.6662F) * 1.4F * swingMultiplier);
    }
}
