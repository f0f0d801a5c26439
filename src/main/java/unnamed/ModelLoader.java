/*
 * A server world that takes its world provider and chunk provider from an existing ServerWorld and
 * wraps that world's properties in a WorldInfoDelegate; verify is overridden with an empty body.
 */
package unnamed;

public class ModelLoader extends ServerWorld
{

	public ModelLoader(Game game, SaveHandler saveHandler, String worldName, int dimensionId, GameModes gameMode, ServerWorld serverWorld, Profiler profiler) {
		super(game, saveHandler, worldName, dimensionId, gameMode, profiler);
        worldProvider = serverWorld.worldProvider;
        chunkProvider = serverWorld.getChunkProvider();
        properties = new WorldInfoDelegate(serverWorld.getProperties());
	}

    @Override
    protected void verify() throws CommandException
    {
    }

}
