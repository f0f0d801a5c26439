// Stands in for a map whose string keys are matched without regard to case.
package unnamed;

import java.util.HashMap;

public class StringKeyMap extends HashMap {
    private static Object lower(Object key) {
        return key == null ? null : key.toString().toLowerCase();
    }

    @Override
    public Object get(Object key) {
        return super.get(lower(key));
    }

    @Override
    public Object put(Object key, Object value) {
        return super.put(lower(key), value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(lower(key));
    }

    @Override
    public Object remove(Object key) {
        return super.remove(lower(key));
    }
}
