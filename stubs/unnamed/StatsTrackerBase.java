// Stands in for a player's statistic counts, each kept in an ItemSlot.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatsTrackerBase {
    protected final Map configLoader = new ConcurrentHashMap();

    public boolean hasAchievementUnlocked(Achievement achievement) {
        return readStat(achievement) > 0;
    }

    /** Sets the statistic's count. */
    public void updateStat(Player2 player, GameEntity stat, int amount) {
        ItemSlot slot = (ItemSlot) configLoader.get(stat);
        if (slot == null) {
            slot = new ItemSlot();
            configLoader.put(stat, slot);
        }
        slot.setCount(amount);
    }

    /** An achievement can be had once the one before it is. */
    public boolean canUnlock(Achievement achievement) {
        return achievement.parentAchievement == null || hasAchievementUnlocked(achievement.parentAchievement);
    }

    /** How many achievements before it are still to be had. */
    public int getDepth(Achievement achievement) {
        int depth = 0;
        for (Achievement before = achievement.parentAchievement; before != null && !hasAchievementUnlocked(before); before = before.parentAchievement) {
            depth++;
        }
        return depth;
    }

    public int readStat(GameEntity stat) {
        ItemSlot slot = (ItemSlot) configLoader.get(stat);
        return slot == null ? 0 : slot.getCount();
    }
}
