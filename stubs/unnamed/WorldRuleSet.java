package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a world's rules: a rule not set is on, as the game's boolean rules start. */
public class WorldRuleSet {
    private final Map<String, Boolean> rules = new HashMap<String, Boolean>();

    public boolean getBoolean(String rule) {
        Boolean value = rules.get(rule);
        return value == null || value;
    }
}
