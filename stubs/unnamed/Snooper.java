// Stands in for the game's usage snooper: the data about the game that it would send to the maker's service. Nothing is sent here; it keeps what it is given.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Snooper {
    private final String uniqueId = UUID.randomUUID().toString();
    public final Map<String, Object> data = new LinkedHashMap<String, Object>();

    public void addData(String key, Object value) {
        data.put(key, value);
    }

    /** The data as text, by name (the snooper screen lists it). */
    public Map<String, String> getCurrentStats() {
        Map<String, String> stats = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            stats.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return stats;
    }

    /** The id of this game's snooper. */
    public String getUniqueId() {
        return uniqueId;
    }
}
