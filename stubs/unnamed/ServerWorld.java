package unnamed;

/** Stand-in for the game's server-side world: it tracks which clients see which entity. */
public class ServerWorld extends World {
    private final EntityTracker entityTracker = new EntityTracker();

    public ServerWorld() {
        isRemote = false;
    }

    public EntityTracker getEntityTracker() {
        return entityTracker;
    }

    /** Sends a burst of particles to the clients that see the place (nothing is drawn here). */
    public void spawnParticle(String name, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
    }
}
