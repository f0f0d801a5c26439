// Stands in for the game's demo world server: the overworld of the demo, a server world on a survival world's settings.
package unnamed;

public class LocalWorld extends ServerWorld {
    public LocalWorld(Game server, SaveHandler saveHandler, String worldName, int dimension, Profiler profiler) {
        // Seed 0 in this stub; the game's demo world has a fixed seed of its own.
        super(server, saveHandler, worldName, dimension, new GameModes(0L, GameModes.GameType.SURVIVAL, ChatFormat.DEFAULT, ""), profiler);
    }
}
