// Stands in for the game's MinecraftServer (the name `Game` where the code means the server): the running server.
package unnamed;

public abstract class Game {
    private static Game instance;
    protected ServerCommandManager commandManager;

    protected Game() {
        instance = this;
    }

    /** The running server, or null when none runs. */
    public static Game getInstance() {
        return instance;
    }

    public abstract boolean isCommandBlockEnabled();

    public ServerCommandManager getCommandManager() {
        return commandManager;
    }

    /** The server's worlds, the overworld first (the game's worldServers). */
    public ServerWorld[] worlds;

    /** The server's list of players, its bans and operators. */
    protected PlayerList playerList;

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** The world of a dimension: the overworld for 0, the Nether for -1, the End for 1 (the game's worldServerForDimension). */
    public ServerWorld getWorld(int dimension) {
        return dimension == -1 ? worlds[1] : dimension == 1 ? worlds[2] : worlds[0];
    }

    /** The texture pack the server offers its players, "" for none. */
    public String texturePack = "";

    public String getTexturePack() {
        return texturePack;
    }

    /** The name of the player who owns an integrated server (the game's getServerOwner). */
    public String ownerName;

    public String getOwnerName() {
        return ownerName;
    }

    public boolean demo;

    public boolean isDemo() {
        return demo;
    }

    public String getBrand() {
        return "vanilla";
    }

    /** Whether the status shown to the server list must be made again (the game's field_147144_o reset). */
    public boolean statusDirty;

    public void markStatusDirty() {
        statusDirty = true;
    }

    public boolean singlePlayer;

    public boolean isSinglePlayer() {
        return singlePlayer;
    }

    /** The server's log of chat lines (the game's addChatMessage on the server prints them). */
    public final java.util.List<Expression> loggedMessages = new java.util.ArrayList<Expression>();

    public void logMessage(Expression message) {
        loggedMessages.add(message);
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

    /** The names of the players online (the game's getAllUsernames). */
    public String[] getPlayerNames() {
        return playerList.getPlayerNames();
    }

    /** Whether the server keeps running; cleared to stop it after its tick (the game's serverRunning). */
    public boolean serverRunning = true;

    /** Stops the server after its tick (the game's initiateShutdown). */
    public void initiateShutdown() {
        serverRunning = false;
    }

    /** Whether players are put in the server's game type when they join (the game's getForceGamemode). */
    public boolean gameModeForced;

    public boolean isGameModeForced() {
        return gameModeForced;
    }

    /** Sets the game type of every world (the game's setGameType). */
    public void setGameType(GameModes.GameType type) {
        for (ServerWorld world : worlds) {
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

    /** The sign-in service the server checks joining players with. */
    protected com.mojang.authlib.minecraft.MinecraftSessionService sessionService;

    public com.mojang.authlib.minecraft.MinecraftSessionService getSessionService() {
        return sessionService;
    }
}
