// Stands in for the game's StatFileWriter on the client: the local player's statistics as the server reports them.
package unnamed;

public class StatsManager extends StatsTrackerBase {
    /** The statistic's count (the game's writeStat). */
    public int getValue(GameEntity stat) {
        return readStat(stat);
    }
}
