package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The screens the client's title menu offers, one button each, in the order they were registered. */
public class ScreenRegistry {
    public static final List<EntityEntry> screens = new CopyOnWriteArrayList<EntityEntry>();

    /** Adds the entry to the menu, unless the same screen is already there under the same name (a restarted client registers again). */
    public static void register(EntityEntry entry) {
        for (EntityEntry known : screens) {
            if (known.getEntityClass() == entry.getEntityClass() && known.entity == entry.entity && known.getName().equals(entry.getName())) {
                return;
            }
        }
        screens.add(entry);
    }
}
