package unnamed;

/**
 * Entities qualify for TARGET_FILTER exactly when they implement this interface.
 */
public interface Targetable extends Identifiable {
  EntityFilter TARGET_FILTER = new EntityFilter() {
    @Override
    public boolean matches(Entity entity) {
      return entity instanceof Targetable;
    }
  };
}
