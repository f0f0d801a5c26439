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

    private final PlayerManager playerManager = new PlayerManager();

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public final ChunkProviderServer chunkProvider = new ChunkProviderServer(this);

    private final SaveHandler saveHandler = new SaveHandler(new java.io.File("world"));

    public SaveHandler getSaveHandler() {
        return saveHandler;
    }

    /** Takes the entity out of the world (the game's removeEntity marks it dead first). */
    public void removeEntity(Entity entity) {
        entity.setDead();
        loadedEntityList.remove(entity);
    }

    /** Takes the player out of the world at once, alive (the game's removePlayerEntityDangerously). */
    public void removePlayerEntity(ServerPlayer2 player) {
        loadedEntityList.remove(player);
    }

    /** Ticks the entity once (the game's updateEntityWithOptionalForce). */
    public void updateEntity(Entity entity, boolean force) {
        entity.tick();
    }

    /** Where an entity entering the End arrives (the game's getEntrancePortalLocation, the End's obsidian platform): none outside the End. */
    public BlockPos getEntrancePoint() {
        return provider.dimension == 1 ? new BlockPos(100, 50, 0) : null;
    }

    private final Teleporter teleporter = new Teleporter();

    public Teleporter getTeleporter() {
        return teleporter;
    }

    /** Whether saving the world is turned off (the game's levelSaving). */
    public boolean savingDisabled;

    /** Saves the world's chunks (the game's saveAllChunks): no region files are kept here, so nothing is written. */
    public void saveAllChunks(boolean all, StatusListener progress) throws CommandException {
    }

    /** Writes what is waiting to be saved (the game's saveChunkData): nothing is written here. */
    public void flush() {
    }
}
