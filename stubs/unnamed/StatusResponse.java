// Stands in for the game's PlayerUsageSnooper (the usage statistics collector that CallbackHandler, the game's IPlayerUsage, hands its data to): the data it holds, by name; nothing is sent anywhere.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatusResponse {
    private final Map<String, String> stats = new LinkedHashMap<String, String>();

    public Map<String, String> getCurrentStats() {
        return stats;
    }
}
