// Stands in for the categories sounds are played in, each with its own volume.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum SoundCategory {
    MASTER("master", 0), MUSIC("music", 1), RECORDS("record", 2), WEATHER("weather", 3), BLOCKS("block", 4),
    MOBS("hostile", 5), ANIMALS("neutral", 6), PLAYERS("player", 7), AMBIENT("ambient", 8);

    private static final Map<String, SoundCategory> BY_NAME = new HashMap<String, SoundCategory>();
    private final String name;
    private final int id;

    static {
        for (SoundCategory category : values()) {
            BY_NAME.put(category.name, category);
        }
    }

    SoundCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /** The category of the name given, or null. */
    public static SoundCategory func_147154_a(String name) {
        return BY_NAME.get(name);
    }

    /** The category's name. */
    public String func_147155_a() {
        return name;
    }

    public int getId() {
        return id;
    }
}
