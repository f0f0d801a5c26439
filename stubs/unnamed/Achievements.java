package unnamed;

/** Stand-in for the game's achievements that this code awards. */
public class Achievements {
    public static final GameEntity BREEDING = new GameEntity("bred cows");
    public static final GameEntity x = new GameEntity("gave diamonds");

    /** All achievements. */
    public static final java.util.List<Achievement> achievementList = new java.util.ArrayList<Achievement>();

    /** The first achievement, at the map's centre, and the bounds of the map's columns and rows. */
    public static final Achievement rootAchievement = new Achievement("opened the inventory");
    /**
     * Stay zero; the game widens them as achievements register.
     */
    public static int minDisplayColumn;
    public static int minDisplayRow;
    public static int maxDisplayColumn;
    public static int maxDisplayRow;

    static {
        achievementList.add(rootAchievement);
    }

    public static final GameEntity WITHER_SPAWNED = new GameEntity("spawned the wither");

    public static final GameEntity killWither = new GameEntity("killed the wither");
}
