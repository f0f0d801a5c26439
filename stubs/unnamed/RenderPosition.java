package unnamed;

/** Stand-in for the game's render manager: where the camera is in the frame being drawn. */
public class RenderPosition {
    public static double renderPosX, renderPosY, renderPosZ;

    public static RenderPosition instance = new RenderPosition();

    /** Draws an entity at a place relative to the camera (nothing is drawn here). */
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }

    /** The direction the camera looks, in degrees. */
    public static class Viewer {
        public float yaw, pitch;
    }

    public static final Viewer viewer = new Viewer();

    /** The entity the camera follows in the frame being drawn. */
    public LivingEntity player;
}
