/*
 * Builds a model on a 64x64 texture from three boxes: a 14x5x14 head, a 2x4x1 snout and a 14x10x14
 * base. The head and snout share a rotation point height and depth, so when renderModel copies the
 * head's X angle to the snout, both tilt about the same line. All three parts are then drawn at
 * scale 0.0625.
 */
package unnamed;

public class ModelHead extends ModelBase
{

    public ModelHead()
    {
        head = new ModelPart(this, 0, 0).setTextureSize(64, 64);
        head.addBox(0.0F, -5F, -14F, 14, 5, 14, 0.0F);
        head.rotationPointX = 1.0F;
        head.rotationPointY = 7F;
        head.rotationPointZ = 15F;
        snout = new ModelPart(this, 0, 0).setTextureSize(64, 64);
        snout.addBox(-1F, -2F, -15F, 2, 4, 1, 0.0F);
        snout.rotationPointX = 8F;
        snout.rotationPointY = 7F;
        snout.rotationPointZ = 15F;
        base = new ModelPart(this, 0, 19).setTextureSize(64, 64);
        base.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
        base.rotationPointX = 1.0F;
        base.rotationPointY = 6F;
        base.rotationPointZ = 1.0F;
    }

    public void renderModel()
    {
        snout.rotateAngleX = head.rotateAngleX;
        head.render(0.0625F);
        snout.render(0.0625F);
        base.render(0.0625F);
    }

    public ModelPart head;
    public ModelPart base;
    public ModelPart snout;
}
