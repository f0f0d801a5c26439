// Stands in for the game's StatList: the statistics kept per item id (none is registered here).
package unnamed;

public class KeyRegistry {
    public static final GameEntity[] craftStats = new GameEntity[32000];
    public static final GameEntity[] useStats = new GameEntity[32000];
    public static final GameEntity[] breakStats = new GameEntity[32000];
}
