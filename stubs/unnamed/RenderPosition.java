package unnamed;

/** Stand-in for the game's render manager: where the camera is in the frame being drawn. */
public class RenderPosition {
    public static double renderPosX, renderPosY, renderPosZ;
}
