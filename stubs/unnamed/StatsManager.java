// Stands in for the client's statistics store: the local player's statistics as the server reports them.
package unnamed;

public class StatsManager extends StatsTrackerBase {
    /** The statistic's count. */
    public int getValue(GameEntity stat) {
        return readStat(stat);
    }
}
