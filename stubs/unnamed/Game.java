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
}
