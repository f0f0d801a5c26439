/*
 * Immutable summary of one saved world. Summaries sort most recently played first, and the name
 * breaks ties.
 */
package unnamed;

public class WorldSummary implements Comparable {
	private final String name;
	private final String directory;
	private final long lastPlayed;
	private final boolean hardcore;
	private final GameModes.GameType gameType;
	private final boolean requiresConversion;
	private final boolean loadable;

	public WorldSummary(String name, String directory, long lastPlayed, long unusedLong, GameModes.GameType gameType, boolean requiresConversion, boolean hardcore, boolean loadable) {
		this.name = name;
		this.directory = directory;
		this.lastPlayed = lastPlayed;
		this.gameType = gameType;
		this.hardcore = hardcore;
		this.requiresConversion = requiresConversion;
		this.loadable = loadable;
	}

	public String getName() {
		return name;
	}

	public String getDirectory() {
		return directory;
	}

	public boolean isHardcore() {
		return hardcore;
	}

	public long getLastPlayed() {
		return lastPlayed;
	}

	/**
	 * The comparison is reversed, so a later lastPlayed sorts earlier: 200 against 100 returns -1.
	 * Equal times fall back to name order, which needs non-null names.
	 */
	public int compareByRecency(WorldSummary other) {
		if (lastPlayed < other.lastPlayed) {
			return 1;
		}

		if (lastPlayed > other.lastPlayed) {
			return -1;
		}

		return name.compareTo(other.name);
	}

	public GameModes.GameType getGameType() {
		return gameType;
	}

	public boolean needsConversion() {
		return requiresConversion;
	}

	public boolean isLoadable() {
		return loadable;
	}

	@Override
	public int compareTo(Object o) {
		return compareByRecency((WorldSummary) o);
	}
}
