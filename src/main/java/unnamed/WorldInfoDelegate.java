/*
 * Read-only view over another Setting2. Every getter forwards to the wrapped delegate and every
 * setter here has an empty body, so writes made through this wrapper are dropped, while changes
 * made to the delegate directly still show through.
 */
package unnamed;

public class WorldInfoDelegate extends Setting2 {
	/**
	 * Holds the reference as given; a null delegate is not rejected by the constructor and fails
	 * only when the first getter is called.
	 */
	private final Setting2 delegate;

	public WorldInfoDelegate(Setting2 delegate) {
		this.delegate = delegate;
	}

	@Override
	public CompoundTag getSpawnPoint() {
		return this.delegate.getSpawnPoint();
	}

	@Override
	public CompoundTag getSpawnPointFrom(CompoundTag tag) {
		// The tag is passed through untouched, and the delegate's result is returned as is.
		return this.delegate.getSpawnPointFrom(tag);
	}

	@Override
	public long getTime() {
		return this.delegate.getTime();
	}

	@Override
	public GameModes.GameType getGameType() {
		return this.delegate.getGameType();
	}

	@Override
	public int getDifficulty() {
		return this.delegate.getDifficulty();
	}

	@Override
	public int getLevel() {
		return this.delegate.getLevel();
	}

	@Override
	public long getLastPlayed() {
		return this.delegate.getLastPlayed();
	}

	@Override
	public long getSizeOnDisk() {
		return this.delegate.getSizeOnDisk();
	}

	@Override
	public long getTotalTime() {
		return this.delegate.getTotalTime();
	}

	@Override
	public CompoundTag getPlayerSpawn() {
		return this.delegate.getPlayerSpawn();
	}

	@Override
	public int getSpawnAngle() {
		return this.delegate.getSpawnAngle();
	}

	@Override
	public String getWorldName() {
		return this.delegate.getWorldName();
	}

	@Override
	public int getVersion() {
		return this.delegate.getVersion();
	}

	@Override
	public long getTickCount() {
		return this.delegate.getTickCount();
	}

	@Override
	public boolean isRaining() {
		return this.delegate.isRaining();
	}

	@Override
	public int getRainTime() {
		return this.delegate.getRainTime();
	}

	@Override
	public boolean isThundering() {
		return this.delegate.isThundering();
	}

	@Override
	public int getThunderTime() {
		return this.delegate.getThunderTime();
	}

	@Override
	public GameModes.GameType getGameRules() {
		// Returns the delegate's own getGameRules result, typed as GameModes.GameType like
		// getGameType.
		return this.delegate.getGameRules();
	}

	/**
	 * The value is discarded, so getGameType keeps reporting the delegate's game type.
	 */
	@Override
	public void setGameType(int value) {
	}

	@Override
	public void setSpawnAngle(int value) {
	}

	@Override
	public void setDifficulty(int value) {
	}

	/**
	 * Seed writes are dropped as well; no getter in this class exposes a seed.
	 */
	@Override
	public void setSeed(long value) {
	}

	@Override
	public void setTime(long value) {
	}

	/**
	 * All three coordinates are ignored; getSpawnPoint and getPlayerSpawn keep returning the
	 * delegate's values.
	 */
	@Override
	public void setSpawn(int x, int y, int z) {
	}

	@Override
	public void setWorldName(String name) {
	}

	@Override
	public void setRainTime(int value) {
	}

	@Override
	public void setRaining(boolean value) {
	}

	@Override
	public void setThundering(boolean value) {
	}

	@Override
	public void setThunderTime(int value) {
	}

	@Override
	public void setVersion(int value) {
	}

	@Override
	public boolean isInitialized() {
		return this.delegate.isInitialized();
	}

	@Override
	public boolean isMapFeatures() {
		return this.delegate.isMapFeatures();
	}

	@Override
	public ChatFormat getGenerator() {
		return this.delegate.getGenerator();
	}

	/**
	 * Generator changes are dropped, so getGenerator always reports the delegate's generator.
	 */
	@Override
	public void setGenerator(ChatFormat generator) {
	}

	@Override
	public boolean isMapInitialized() {
		return this.delegate.isMapInitialized();
	}

	@Override
	public boolean isHardcore() {
		return this.delegate.isHardcore();
	}

	/**
	 * Hardcore mode cannot be switched through this view.
	 */
	@Override
	public void setHardcore(boolean value) {
	}

	@Override
	public WorldRuleSet getDimension() {
		return this.delegate.getDimension();
	}
}
