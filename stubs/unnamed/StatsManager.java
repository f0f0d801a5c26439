// Stands in for the game's StatFileWriter on the client: the local player's statistics as the server reports them.
package unnamed;

public class StatsManager {
}
