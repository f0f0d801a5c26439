// Stands in for where the players' saved data is kept (here in memory, by player name).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CacheView {
    private final Map<String, CompoundTag> saved = new HashMap<String, CompoundTag>();

    public void save(Player2 player) {
        CompoundTag tag = new CompoundTag();
        player.writeEntityToNBT(tag);
        saved.put(player.getName(), tag);
    }

    public CompoundTag load(Player2 player) {
        CompoundTag tag = saved.get(player.getName());
        if (tag != null) {
            player.readEntityFromNBT(tag);
        }
        return tag;
    }

    public String[] getAvailablePlayerData() {
        return saved.keySet().toArray(new String[0]);
    }
}
