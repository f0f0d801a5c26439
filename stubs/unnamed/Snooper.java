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

    /** The id of this game's snooper. */
    public String getUniqueId() {
        return uniqueId;
    }
}
