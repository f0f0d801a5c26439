package unnamed;

/** Stand-in for the game's entity selector: says whether an entity is one to pick. */
public interface EntityFilter {
    boolean matches(Entity entity);

    /** Entities that are alive. */
    EntityFilter ALIVE = new EntityFilter() {
        public boolean matches(Entity entity) {
            return entity.isEntityAlive();
        }
    };

    /** Entities that are alive and hold an inventory. */
    EntityFilter ALIVE_PLAYER = new EntityFilter() {
        public boolean matches(Entity entity) {
            return entity instanceof ItemContainer && entity.isEntityAlive();
        }
    };
}
