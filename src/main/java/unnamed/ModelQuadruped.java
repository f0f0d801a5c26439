/*
 * Builds a fixed five-part model. parts[0] is a 24 by 16 by 4 slab turned a quarter turn about X.
 * Parts 1 to 4 are identical 20 by 6 by 2 panels placed around it. renderAt draws all five at the
 * given scale and ignores the entity and animation arguments.
 */
package unnamed;

public class ModelQuadruped extends ModelBase {

    public ModelPart[] parts = new ModelPart[5];

    public ModelQuadruped() {
        this.parts[0] = new ModelPart(this, 0, 8);
        this.parts[1] = new ModelPart(this, 0, 0);
        this.parts[2] = new ModelPart(this, 0, 0);
        this.parts[3] = new ModelPart(this, 0, 0);
        this.parts[4] = new ModelPart(this, 0, 0);
        int size = 24;
        int legLength = 6;
        int bodyHeight = 20;
        byte offset = 4;
        this.parts[0].addBox(-size / 2, -bodyHeight / 2 + 2, -3.0F, size, bodyHeight - 4, 4, 0.0F);
        this.parts[0].setRotationPoint(0.0F, (float) offset, 0.0F);
        // Each panel spans x -10 to 10 and y -7 to -1 around its pivot. Pivots at x -11 and 11 and
        // at z -9 and 9 set the panels on the four sides.
        this.parts[1].addBox(-size / 2 + 2, -legLength - 1, -1.0F, size - 4, legLength, 2, 0.0F);
        this.parts[1].setRotationPoint(-size / 2 + 1, (float) offset, 0.0F);
        this.parts[2].addBox(-size / 2 + 2, -legLength - 1, -1.0F, size - 4, legLength, 2, 0.0F);
        this.parts[2].setRotationPoint(size / 2 - 1, (float) offset, 0.0F);
        this.parts[3].addBox(-size / 2 + 2, -legLength - 1, -1.0F, size - 4, legLength, 2, 0.0F);
        this.parts[3].setRotationPoint(0.0F, (float) offset, -bodyHeight / 2 + 1);
        this.parts[4].addBox(-size / 2 + 2, -legLength - 1, -1.0F, size - 4, legLength, 2, 0.0F);
        this.parts[4].setRotationPoint(0.0F, (float) offset, bodyHeight / 2 - 1);
        this.parts[0].rotateAngleX = 1.5707964F;
        // Y turns of 270, 90 and 180 degrees orient panels 1 to 3, and panel 4 keeps its default
        // facing.
        this.parts[1].rotateAngleY = 4.712389F;
        this.parts[2].rotateAngleY = 1.5707964F;
        this.parts[3].rotateAngleY = 3.1415927F;
    }

    @Override
    public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The loop bound is fixed at 5 to match the parts array.
        for (int i = 0; i < 5; ++i) {
            this.parts[i].render(scale);
        }

    }

}
