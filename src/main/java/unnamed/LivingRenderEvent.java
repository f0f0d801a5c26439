package unnamed;

/**
 * Posted when the game is about to draw the name label over a living entity, at its place relative to the camera.
 * A listener that cancels it draws the label itself, and the game does not.
 */
public class LivingRenderEvent extends BaseRenderer {
    public final LivingEntity entity;
    public final String text;
    public final double posX, posY, posZ;

    public LivingRenderEvent(LivingEntity entity, String text, double posX, double posY, double posZ) {
        this.entity = entity;
        this.text = text;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
}
