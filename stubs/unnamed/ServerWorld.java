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
}
