package unnamed;

/** Stand-in for the game's server-side player. */
public abstract class ServerPlayer2 extends Player2 {
    public ServerPlayer2(World world) {
        super(world);
    }

    /** The server's play connection to this player. */
    public ServerPlayHandler connection = new ServerPlayHandler();
}
