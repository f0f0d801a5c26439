// Stands in for the double chest's lid, knob and bottom, twice as wide as the single chest's (nothing is drawn here).
package unnamed;

public class EnderChestModel extends ModelHead {
    public EnderChestModel() {
        head = new ModelPart(this, 0, 0).setTextureSize(128, 64);
        head.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
        head.setRotationPoint(1.0F, 7.0F, 15.0F);
        snout = new ModelPart(this, 0, 0).setTextureSize(128, 64);
        snout.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        snout.setRotationPoint(16.0F, 7.0F, 15.0F);
        base = new ModelPart(this, 0, 19).setTextureSize(128, 64);
        base.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        base.setRotationPoint(1.0F, 6.0F, 1.0F);
    }
}
