// Stands in for a sign's board and stick (nothing is drawn here).
package unnamed;

public class SignModel extends ModelBase {
    public ModelPart signBoard = new ModelPart(this, 0, 0);
    public ModelPart signStick;

    public SignModel() {
        signBoard.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        signStick = new ModelPart(this, 0, 14);
        signStick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    public void renderSign() {
        signBoard.render(0.0625F);
        signStick.render(0.0625F);
    }
}
