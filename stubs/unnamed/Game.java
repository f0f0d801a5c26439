// Stands in for the game's server base (the name `Game` where the code means the server): the running server.
package unnamed;

public abstract class Game {
    private static Game instance;
    protected ServerCommandRunner commandManager;

    protected Game() {
        instance = this;
    }

    /** A server whose worlds are saved in the folder (which also makes its command dispatcher). */
    protected Game(java.io.File savesDirectory, java.net.Proxy proxy) {
        this();
        this.saveLoader = new WorldConverter(savesDirectory);
        this.commandManager = new CommandDispatcher();
    }

    /** The running server, or null when none runs. */
    public static Game getInstance() {
        return instance;
    }

    public abstract boolean isCommandBlockEnabled();

    public ServerCommandRunner getCommandManager() {
        return commandManager;
    }

    /** The server's worlds, the overworld first. */
    public ServerWorld[] worlds;

    /** The server's list of players, its bans and operators. */
    protected PlayerList playerList;

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** The world of a dimension: the overworld for 0, the Nether for -1, the End for 1. */
    public ServerWorld getWorld(int dimension) {
        return dimension == -1 ? worlds[1] : dimension == 1 ? worlds[2] : worlds[0];
    }

    /** The texture pack the server offers its players, "" for none. */
    /** The usage data the server collects (the snooper screen lists it). */
    private final Snooper usageSnooper = new Snooper();

    public Snooper getPlayerUsageSnooper() {
        return usageSnooper;
    }

    public String texturePack = "";

    public String getTexturePack() {
        return texturePack;
    }

    /** The name of the player who owns an integrated server. */
    public String ownerName;

    public String getOwnerName() {
        return ownerName;
    }

    public boolean demo;

    public boolean isDemo() {
        return demo;
    }

    public String getBrand() {
        // A fixed name, unlike the game's server, which gives its mod name ("vanilla" when
        // unmodded).
        return "stand-in";
    }

    /** Whether the status shown to the server list must be made again. */
    public boolean statusDirty;

    public void markStatusDirty() {
        statusDirty = true;
    }

    public boolean singlePlayer;

    public boolean isSinglePlayer() {
        return singlePlayer;
    }

    /** A chat line for the server's console, which is not here: nothing is printed. */
    public void logMessage(Expression message) {
    }

    public boolean announcingAchievements = true;

    public boolean isAnnouncingAchievements() {
        return announcingAchievements;
    }

    /** The ticks the server has run. */
    public int tickCounter;

    public int getTickCounter() {
        return tickCounter;
    }

    /** The names of the players online. */
    public String[] getPlayerNames() {
        return playerList.getPlayerNames();
    }

    /** Whether the server keeps running; cleared to stop it after its tick. */
    public boolean serverRunning = true;

    /** Stops the server after its tick. */
    public void initiateShutdown() {
        serverRunning = false;
    }

    /** Whether players are put in the server's game type when they join. */
    public boolean gameModeForced;

    public boolean isGameModeForced() {
        return gameModeForced;
    }

    /** Sets the game type of every world. */
    public void setGameType(GameModes.GameType type) {
        for (ServerWorld world : worlds == null ? new ServerWorld[0] : worlds) {
            if (world != null) {
                world.getProperties().gameType = type;
            }
        }
    }

    /** The server's key pair, with which clients encrypt the shared key of their login. */
    protected java.security.KeyPair keyPair;

    public java.security.KeyPair getKeyPair() {
        return keyPair;
    }

    /** The sign-in service the server checks joining players with: one that cannot be reached. */
    public SignInService getSessionService() {
        return (user, serverId) -> {
            throw new com.mojang.authlib.exceptions.AuthenticationUnavailableException();
        };
    }

    /** The last 100 tick times of each world. */
    protected long[][] tickTimes;

    public final Profiler profiler = new Profiler();

    private WorldSaveFormat saveLoader;

    public WorldSaveFormat getSaveLoader() {
        return saveLoader;
    }

    protected void setPlayerList(PlayerList playerList) {
        this.playerList = playerList;
    }

    /** The server owner's name. */
    public void setUsername(String name) {
        ownerName = name;
    }

    /** The folder of the world and the world's name. */
    private String name;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public String getWorldName() {
        return name;
    }

    public void setWorldName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWorldDir() {
        return description;
    }

    /** The language the server's messages are in: the client's language manager. */
    public Object language;

    public void setLanguage(Object language) {
        this.language = language;
    }

    public int maxPlayers;

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    /** The server's settings that its players see. */
    public boolean authRequired, spawnAnimals, spawnNpcs, pvpEnabled, flightAllowed;
    public String motd = "";

    public void setAuthRequired(boolean value) {
        authRequired = value;
    }

    public void setSpawnAnimals(boolean value) {
        spawnAnimals = value;
    }

    public void setSpawnNpcs(boolean value) {
        spawnNpcs = value;
    }

    public void setPvpEnabled(boolean value) {
        pvpEnabled = value;
    }

    public void setFlightAllowed(boolean value) {
        flightAllowed = value;
    }

    public void setKeyPair(java.security.KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    /** The port the server listens on: none (-1) until it is opened to the network. */
    public int getPort() {
        return network.endpoints.isEmpty() ? -1 : ((java.net.InetSocketAddress) network.endpoints.get(0).channel().localAddress()).getPort();
    }

    /** The name shown to the network. */
    public String getGameName() {
        return motd;
    }

    /** Whether the server runs the demo world (as the integrated server asks it). */
    public boolean isLocal() {
        return isDemo();
    }

    public boolean isRemote() {
        return isSinglePlayer();
    }

    /** Sets every world's difficulty. */
    public void setDifficulty(Difficulty difficulty) {
        for (ServerWorld world : worlds) {
            if (world != null) {
                world.difficulty = difficulty;
            }
        }
    }

    public abstract Difficulty getDifficulty();

    public abstract GameModes.GameType getGameType();

    /** Whether the worlds are hardcore (here under the integrated server's name). */
    public abstract boolean isOnlineMode();

    public abstract boolean isDedicated();

    /** Loads (creates) the server's worlds. */
    protected abstract void loadWorlds(String folder, String worldName, long seed, ChatFormat type, String generatorOptions);

    /** Starts the server: false when it cannot. */
    protected abstract boolean startServer() throws java.io.IOException;

    /** Loads the chunks around the spawn point: the stand-in's worlds load a chunk when asked. */
    protected void prepareWorlds() {
    }

    /** One tick of the server: every world's time goes on, the chunks around each player are generated and populated as the client's are (so the server's world holds the same plants), and each second every player is told its world's time (the tree's sendWorldInfo; no world ticking is done here). */
    public void tick() {
        ++tickCounter;
        for (ServerWorld world : worlds) {
            world.worldTime++;
        }
        for (Object player : playerList.players) {
            ServerPlayer2 each = (ServerPlayer2) player;
            each.getServerWorld().loadChunksAround(MathHelper.floor(each.posX), MathHelper.floor(each.posZ), Minecraft.CHUNK_RADIUS);
            each.updateOnServer();
        }
        if (tickCounter % 20 == 0) {
            for (Object player : playerList.players) {
                playerList.sendWorldInfo((ServerPlayer2) player, ((ServerPlayer2) player).getServerWorld());
            }
        }
    }

    /** Saves every world: the stand-in's worlds keep no region files. */
    protected void saveWorlds(boolean silent) {
        for (ServerWorld world : worlds) {
            // The silent flag is ignored; the game's server logs each world's save unless it is
            // set.
            world.flush();
        }
    }

    /** Stops the server: its network closed, its players saved and its worlds flushed. */
    public void stopServer() {
        network.close();
        if (playerList != null) {
            playerList.saveAllPlayers();
        }
        if (worlds != null) {
            saveWorlds(false);
        }
    }

    protected java.io.File getDataDirectory() {
        return new java.io.File(".");
    }

    protected void reportCrash(CrashReport report) {
    }

    /**
     * Adds nothing, unlike the game's server, which adds its profiler position and player figures
     * to the report.
     */
    public CrashReport fillCrashReport(CrashReport report) {
        return report;
    }

    /**
     * Adds no data, unlike the game's server, which adds its worlds' and players' figures.
     */
    public void addSnooperData(Snooper snooper) {
    }

    public boolean isClientReady() {
        return true;
    }

    /** Opens the server to the network (a dedicated server has no such thing): null when it is not opened. */
    public String shareToLan(GameModes.GameType type, boolean allowCheats) {
        return null;
    }

    public void updateGameType(GameModes.GameType type) {
    }

    public boolean hasGui() {
        return false;
    }

    /** The operator level of the server itself as a sender. */
    public int getPermissionLevel() {
        return 4;
    }

    /** The network the server listens on (its clients join the integrated server in memory, so it is only opened to the LAN). */
    private final ServerNetwork network = new ServerNetwork(this);

    public ServerNetwork getNetwork() {
        return network;
    }

    /** What the server list's status ping shows: the description, the players online and how many may join, the version. */
    public String getDescription() {
        return motd;
    }

    public int getPlayerCount() {
        return playerList.getPlayerCount();
    }

    public int getMaxPlayers() {
        return playerList.getMaxPlayers();
    }

    /** The game's version name, as the host names it (none here). */
    public String version = "";

    public String getVersion() {
        return version;
    }

    /** The server's status as a status request is answered: its message, its player counts and names, its version and the protocol the tree speaks. */
    public JsonData getServerStatusResponse() {
        JsonData status = new JsonData();
        status.setServerDescription(new LiteralExpression(motd));
        JsonData.JsonNode players = new JsonData.JsonNode(playerList.getMaxPlayers(), playerList.getPlayerCount());
        String[] names = playerList.getPlayerNames();
        // Lists every player without an id, unlike the game's response, which samples at most
        // twelve with their profiles.
        com.mojang.authlib.GameProfile[] profiles = new com.mojang.authlib.GameProfile[names.length];
        for (int i = 0; i < names.length; i++) {
            profiles[i] = new com.mojang.authlib.GameProfile(null, names[i]);
        }
        players.setPlayers(profiles);
        status.setPlayerCountData(players);
        status.setVersion(new JsonData.JsonEntry(getVersion(), 4));
        return status;
    }
}
