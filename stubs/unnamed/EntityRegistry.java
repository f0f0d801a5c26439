package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's entity list: the entity class under each spawn-egg id, filled with this tree's mobs. */
public class EntityRegistry {
    private static final Map<Integer, Class<? extends Entity>> classes = new HashMap<Integer, Class<? extends Entity>>();

    static {
        classes.put(50, Creeper.class);
        classes.put(92, Cow.class);
        classes.put(93, Chicken.class);
        classes.put(95, TamableWolf.class);
        classes.put(100, Horse.class);
        classes.put(120, TradingVillager.class);
    }

    public static Class<? extends Entity> getEntityClass(int id) {
        return classes.get(id);
    }
}
