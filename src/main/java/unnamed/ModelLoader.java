package unnamed;

public class ModelLoader extends ServerWorld
{

	public ModelLoader(Game game, SaveHandler saveHandler, String worldName, int dimensionId, GameModes gameMode, ServerWorld serverWorld, Profiler profiler) {
		super(game, saveHandler, worldName, dimensionId, gameMode, profiler);
        worldProvider = serverWorld.worldProvider;
        chunkProvider = serverWorld.getChunkProvider();
        worldInfo = new WorldInfoDelegate(serverWorld.getWorldInfo());
	}

    @Override
    protected void verify() throws CommandException
    {
    }

}
