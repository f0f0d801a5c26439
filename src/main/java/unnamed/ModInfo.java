package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A registered entry with a name, a category key, an index, an enabled flag
 * and a use counter.
 */
public class ModInfo implements Comparable {

    private static final List registry;
    private static final IntHashMap table;
    private static final Set names;

    public static void incrementUse(int index) {
        if (index == 0) return;

        ModInfo mod = (ModInfo) ModInfo.table.get(index);

        if (mod != null) mod.useCount++;
    }

    public static void setEnabled(int index, boolean mode) {
        if (index == 0) return;

        ModInfo mod = (ModInfo) ModInfo.table.get(index);

        if (mod != null) mod.enabled = mode;
    }

    /**
     * Reset all mods.
     */
    public static void resetAll() {
        for (int i = 0; i < ModInfo.registry.size(); i++) {
            ((ModInfo) ModInfo.registry.get(i)).reset();
        }
    }

    /**
     * Rebuilds the index.
     */
    public static void rebuildIndex() {
        ModInfo.table.clear();

        for (int i = 0; i < ModInfo.registry.size(); i++) {
            ModInfo mod = (ModInfo) ModInfo.registry.get(i);
            ModInfo.table.put(mod.index, mod);
        }
    }

    /**
     * Get the keys of all registered mods.
     *
     * @return the keys
     */
    public static Set getNames() {
        return ModInfo.names;
    }

    private final String name;
    private final int initialIndex;
    private final String key;
    public int index;
    public boolean enabled;
    private int useCount;

    static {
        registry = new ArrayList();
        table = new IntHashMap();
        names = new HashSet();
    }

    public ModInfo(String name, int index, String key) {
        this.name = name;
        this.index = index;
        this.initialIndex = index;
        this.key = key;

        ModInfo.registry.add(this);
        ModInfo.table.put(index, this);
        ModInfo.names.add(key);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getKey() {
        return this.key;
    }

    public boolean consumeUse() {
        if (this.useCount == 0) {
            return false;
        } else {
            this.useCount--;
            return true;
        }
    }

    private void reset() {
        this.useCount = 0;
        this.enabled = false;
    }

    /**
     * Return the name of the mod.
     *
     * @return the name of the mod
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the initial index of the mod.
     *
     * @return the initial index
     */
    public int getInitialIndex() {
        return this.initialIndex;
    }

    /**
     * @see #index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @see #index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int compareWith(ModInfo o) {
        int val = Translator.translate(this.key).compareTo(Translator.translate(o.key));

        if (val == 0) {
            return Translator.translate(this.name).compareTo(Translator.translate(o.name));
        }

        return val;
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((ModInfo) o);
    }

}
