package unnamed;

/** Posted when the game is about to draw a living entity (before its model is drawn). */
public class EntityHolder extends BaseRenderer {
    public final LivingEntity entity;

    /**
     * The entity is fixed at construction, so every listener of this event sees the same one.
     */
    public EntityHolder(LivingEntity entity) {
        this.entity = entity;
    }
}
