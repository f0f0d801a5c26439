package unnamed;

/** Posted when the game has drawn a living entity (after its model and name label). */
public class EntityHolder2 extends BaseRenderer {
    public final LivingEntity entity;

    /**
     * The entity is fixed at construction, so every listener of this event sees the same one.
     */
    public EntityHolder2(LivingEntity entity) {
        this.entity = entity;
    }
}
