// Stands in for the servers the player saved in the server list, in their order.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The saved-data reader is not rebuilt here, so the list is saved in memory, for as long as the game runs: each load
 * reads fresh copies of what was saved last, as the game reads its file anew.
 */
public class IndexedList {
    private static final Map<Minecraft, List<WorldMeta>> saved = new WeakHashMap<Minecraft, List<WorldMeta>>();
    private final Minecraft minecraft;
    private final List<WorldMeta> servers = new ArrayList<WorldMeta>();

    public IndexedList(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void load() {
        servers.clear();
        List<WorldMeta> list = saved.get(minecraft);
        if (list != null) {
            for (WorldMeta server : list) {
                servers.add(copy(server));
            }
        }
    }

    public void save() {
        List<WorldMeta> list = new ArrayList<WorldMeta>();
        for (WorldMeta server : servers) {
            list.add(copy(server));
        }
        saved.put(minecraft, list);
    }

    /** What the game's file keeps of a server: its name, address, whether its resource pack is accepted, and its icon. */
    private static WorldMeta copy(WorldMeta server) {
        WorldMeta copy = new WorldMeta(server.name, server.folder);
        copy.setEnabled(server.isEnabled());
        copy.setDescription(server.getDescription());
        return copy;
    }

    public WorldMeta get(int index) {
        return servers.get(index);
    }

    public void remove(int index) {
        servers.remove(index);
    }

    public void add(WorldMeta server) {
        servers.add(server);
    }

    public int size() {
        return servers.size();
    }

    public void swap(int first, int second) {
        servers.set(first, servers.set(second, servers.get(first)));
    }
}
