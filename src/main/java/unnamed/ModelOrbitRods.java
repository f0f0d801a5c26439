/*
 * Builds a model of a central 12 by 16 by 12 box ringed by eight thin 2 by 18 by 2 rods spaced
 * evenly around it. renderAt first sets every rod's X rotation through renderMirrored, then draws
 * the body and each rod at the given scale.
 */
package unnamed;

public class ModelOrbitRods extends ModelBase {

    ModelPart body;
    ModelPart[] rods = new ModelPart[8];

    public ModelOrbitRods() {
        int offset = -16;
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        // An offset of -16 puts the body pivot at y 8 and the rod pivots at y 15.
        this.body.rotationPointY += (float) (24 + offset);

        for (int idx = 0; idx < this.rods.length; ++idx) {
            this.rods[idx] = new ModelPart(this, 48, 0);
            // Rod i sits at i * 45 degrees on a circle of radius 5, so for i = 2 its pivot is at x
            // 0, z 5.
            double angle = (double) idx * 3.141592653589793D * 2.0D / (double) this.rods.length;
            float offsetX = (float) Math.cos(angle) * 5.0F;
            float offsetZ = (float) Math.sin(angle) * 5.0F;
            this.rods[idx].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            this.rods[idx].rotationPointX = offsetX;
            this.rods[idx].rotationPointZ = offsetZ;
            this.rods[idx].rotationPointY = (float) (31 + offset);
            // Turns each rod by minus its ring angle plus 90 degrees, so rod 2 ends with a Y
            // rotation of 0.
            double rotation = (double) idx * 3.141592653589793D * -2.0D / (double) this.rods.length + 1.5707963267948966D;
            this.rods[idx].rotateAngleY = (float) rotation;
        }

    }

    @Override
    public void renderMirrored(float limbSwing, float limbSwingAmount, float angleX, float ageInTicks, float netHeadYaw, float headPitch, Entity entity) {
        ModelPart[] rodArray = this.rods;
        int length = rodArray.length;

        for (int idx = 0; idx < length; ++idx) {
            rodArray[idx].rotateAngleX = angleX;
        }

    }

    @Override
    public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The arguments are passed shifted, so renderMirrored's angleX receives ageInTicks and
        // every rod tilts by that value.
        this.renderMirrored(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);

        for (int i = 0; i < this.rods.length; ++i) {
            this.rods[i].render(scale);
        }

    }

}
