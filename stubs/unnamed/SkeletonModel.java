// Stands in for the two-legged model of a skeleton (nothing is drawn here).
package unnamed;

public class SkeletonModel extends BipedModel {
    /** Draws the skeleton: nothing here (the base's pose is the hanging bat's, not the skeleton's). */
    @Override
    public void renderAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
    }
}
