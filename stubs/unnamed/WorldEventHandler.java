// Stands in for the game's server world listener, which passes the world's sounds and effects on to the players near: no sound or effect packets are made here.
package unnamed;

public class WorldEventHandler {
    public final Game server;
    public final ServerWorld world;

    public WorldEventHandler(Game server, ServerWorld world) {
        this.server = server;
        this.world = world;
    }
}
