package unnamed;

/** Stand-in for the game's render manager: where the camera is in the frame being drawn. */
public class RenderPosition {
    public static double renderPosX, renderPosY, renderPosZ;

    public static RenderPosition instance = new RenderPosition();

    /** Draws an entity at a place relative to the camera (nothing is drawn here). */
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
