package unnamed;

/** Stand-in for the game's server-side world: it tracks which clients see which entity. */
public class ServerWorld extends World {
    private final EntityTracker entityTracker = new EntityTracker();

    public ServerWorld() {
        isRemote = false;
        saveHandler = new SaveHandler(new java.io.File("world"));
    }

    /** A server's world of a dimension, saved by the handler, on the settings it was created with, generated from its seed, its spawn on the ground at the centre. */
    public ServerWorld(Game server, SaveHandler saveHandler, String worldName, int dimension, GameModes options, Profiler profiler) {
        isRemote = false;
        this.server = server;
        this.saveHandler = saveHandler;
        if (dimension == -1) {
            provider = new SwampBiome();
        }
        provider.dimension = dimension;
        properties.worldName = worldName;
        properties.seed = options.getSeed();
        seed = options.getSeed();
        properties.gameType = options.getGameType();
        properties.allowCommands = options.commandsAllowed;
        properties.terrainType = options.getFormat();
        generateFrom(seed);
        loadChunksAround(0, 0, 0);
        setSpawnPoint(0, getHeightValue(0, 0), 0);
    }

    /** The server the world runs in (none for a world made on its own). */
    public Game server;

    /** The world's saved data, which a dimension's world shares with the overworld: none is read here (the saved-data reader is not rebuilt). */
    public SavedDataManager worldProvider;

    /** The server's scoreboard: the teams and objectives that the player list sends each player who joins. */
    private final ScoreSource scoreboard = new ScoreSource();

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** The world's properties (its saved info) under the server's name for them. */
    public Setting2 getWorldData() {
        return getProperties();
    }

    private final java.util.List<WorldEventHandler> listeners = new java.util.ArrayList<WorldEventHandler>();

    /** Adds a listener to what happens in the world. */
    public void addListener(WorldEventHandler listener) {
        listeners.add(listener);
    }

    /** Saves the world's properties: no level file is written here. */
    protected void verify() throws CommandException {
    }

    public EntityTracker getEntityTracker() {
        return entityTracker;
    }

    /** Sends a burst of particles to the clients that see the place (nothing is drawn here). */
    public void spawnParticle(String name, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
    }

    private final ChunkWatchers playerManager = new ChunkWatchers();

    public ChunkWatchers getPlayerManager() {
        return playerManager;
    }

    public LoadedServerChunks chunkProvider = new LoadedServerChunks(this);

    public LoadedServerChunks getChunkProvider() {
        return chunkProvider;
    }

    private final SaveHandler saveHandler;

    public SaveHandler getSaveHandler() {
        return saveHandler;
    }

    /** Takes the entity out of the world (the game marks it dead first). */
    public void removeEntity(Entity entity) {
        entity.setDead();
        // Removed from the list at once, unlike the game, which leaves a dead entity there until
        // its next update pass.
        loadedEntityList.remove(entity);
    }

    /** Takes the player out of the world at once, alive. */
    public void removePlayerEntity(ServerPlayer2 player) {
        loadedEntityList.remove(player);
    }

    /** Ticks the entity once. */
    public void updateEntity(Entity entity, boolean force) {
        // The force flag is ignored here: the entity always ticks, where the game skips an
        // unforced entity outside loaded chunks.
        entity.tick();
    }

    /** Where an entity entering the End arrives (the End's obsidian platform): none outside the End. */
    public BlockPos getEntrancePoint() {
        return provider.dimension == 1 ? new BlockPos(100, 50, 0) : null;
    }

    private final PortalPlacer teleporter = new PortalPlacer();

    public PortalPlacer getTeleporter() {
        return teleporter;
    }

    /** Whether saving the world is turned off. */
    public boolean savingDisabled;

    /** Saves the world: its saved data that changed; no region files are kept here. */
    public void saveAllChunks(boolean all, StatusListener progress) throws CommandException {
        verify();
        saveData();
    }

    /** Writes what is waiting to be saved: nothing is written here. */
    public void flush() {
    }
}
