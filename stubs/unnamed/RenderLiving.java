// Stands in for the renderer of a mob (EntityLiving), drawn as a living entity (nothing is drawn here).
package unnamed;

public abstract class RenderLiving extends LivingRenderer {
    public RenderLiving(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    /** Draws the mob at the place, relative to the camera. */
    public void doRender(ArmoredMob mob, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender((LivingEntity) mob, x, y, z, yaw, partialTicks);
    }
}
