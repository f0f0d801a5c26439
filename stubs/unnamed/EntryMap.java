// Stands in for the game's LowerStringMap: a map whose String keys are kept in lower case.
package unnamed;

import java.util.HashMap;

public class EntryMap extends HashMap {
    private static Object lower(Object key) {
        return key instanceof String ? ((String) key).toLowerCase() : key;
    }

    @Override
    public Object get(Object key) {
        return super.get(lower(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(lower(key));
    }

    @Override
    public Object put(Object key, Object value) {
        return super.put(lower(key), value);
    }

    @Override
    public Object remove(Object key) {
        return super.remove(lower(key));
    }

}
