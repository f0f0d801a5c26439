// Stands in for the two-legged model of a zombie, arms held out (nothing is drawn here).
package unnamed;

public class HumanoidModel extends BipedModel {
    public HumanoidModel() {
    }

    public HumanoidModel(float scale, boolean halfHeightTexture) {
    }

    /** Draws the zombie: nothing here (the base's pose is the hanging bat's). */
    @Override
    public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
    }
}
