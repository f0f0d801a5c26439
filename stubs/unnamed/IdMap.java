// Stands in for objects by number and numbers by object (the same object, not an equal one).
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class IdMap implements IdRegistry {
    private final IdentityHashMap<Object, Integer> ids = new IdentityHashMap<Object, Integer>(512);
    private final List<Object> objects = new ArrayList<Object>();

    public void put(Object object, int id) {
        ids.put(object, id);
        while (objects.size() <= id) {
            objects.add(null);
        }
        objects.set(id, object);
    }

    /** The number of the object, -1 when it has none. */
    public int getId(Object object) {
        Integer id = ids.get(object);
        return id == null ? -1 : id;
    }

    public Object getObject(int id) {
        return id >= 0 && id < objects.size() ? objects.get(id) : null;
    }

    public boolean containsId(int id) {
        return getObject(id) != null;
    }

    /** The objects in the order of their numbers (numbers without an object are skipped). */
    public Iterator iterator() {
        List<Object> present = new ArrayList<Object>();
        for (Object object : objects) {
            if (object != null) {
                present.add(object);
            }
        }
        return present.iterator();
    }
}
