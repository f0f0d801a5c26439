/*
 * Keeps each stat's value (a count and an optional item object) in the inherited configLoader map,
 * reads and writes that map as a JSON file, and tracks which stats changed so they can be sent to
 * a player. updateStat adds every change to pendingStats and asks for an early sync when an
 * achievement first becomes positive. syncStats sends a packet on each call; it drains the dirty
 * stats into that packet only when a sync was requested or more than 300 ticks have passed. load
 * fills the map through fromJson and save writes it through toJson.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatsFileStore extends StatsTrackerBase
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final Game client;
    /** The file we're saving to. */
    private final File file;
    /**
     * Stats changed since the last drain; being a set, repeated changes to one stat count once.
     * takeDirtyStats clears it and sendUnlockedAchievements removes single entries.
     */
    private final Set pendingStats = Sets.newHashSet();
    /**
     * Starting at -300 lets a syncStats call at tick 1 pass the time check, since 1 - (-300) = 301
     * > 300; at tick 0 the difference is exactly 300 and does not pass.
     */
    private int lastSyncTick = -300;
    /**
     * Set by updateStat for a first-time achievement and cleared only by takeDirtyStats.
     */
    private boolean syncRequested = false;

    /** String constants, kept XOR-masked. */
    private static final String[] strings = {
        unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
        unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask("")
    };

    public StatsFileStore(Game client, File file)
    {
        this.client = client;
        this.file = file;
    }

    /**
     * Reverses the XOR mask on a stored string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            // Same scheme as the other unmask methods, with its own five repeating keys.
            switch (index % 5)
            {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 93;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    /**
     * Replaces the stat values with the ones read from the file.
     */
    public void load()
    {
        // A missing file leaves the map as it was. The map is cleared before the read, so a read
        // or parse error leaves it empty rather than unchanged.
        if (this.file.isFile())
        {
            try
            {
                this.configLoader.clear();
                this.configLoader.putAll(this.fromJson(FileUtils.readFileToString(this.file)));
            }
            catch (IOException e)
            {
                LOGGER.error(strings[10] + this.file, e);
            }
            catch (JsonParseException e)
            {
                LOGGER.error(strings[11] + this.file, e);
            }
        }
    }

    public void save()
    {
        try
        {
            // Write failures are only logged, and the in-memory values stay as they are.
            FileUtils.writeStringToFile(this.file, toJson(this.configLoader));
        }
        catch (IOException e)
        {
            LOGGER.error(strings[9], e);
        }
    }

    /**
     * Updates a stat and, when an achievement is first reached, announces it.
     */
    @Override
    public void updateStat(Player2 player, GameEntity stat, int amount)
    {
        // Must be read before super.updateStat changes the value; afterwards a first unlock would
        // no longer read as 0.
        boolean firstTime = stat.isAchievement() && readStat(stat) == 0;
        super.updateStat(player, stat, amount);
        this.pendingStats.add(stat);

        // A zero or negative amount never counts as an unlock: for example, value 0 with amount 1
        // requests a sync, and value 0 with amount 0 does not.
        if (stat.isAchievement() && firstTime && amount > 0)
        {
            this.syncRequested = true;

            if (this.client.isAnnouncingAchievements())
            {
                // The sync request above does not depend on this setting; only the broadcast does.
                this.client.getPlayerList().broadcastMessage(new FormattedMessage2(strings[6], player.getDisplayName(), stat.getDisplayText()));
            }
        }
    }

    public Set takeDirtyStats()
    {
        // Copies the set before clearing it, so the caller keeps the snapshot.
        HashSet dirty = Sets.newHashSet(this.pendingStats);
        this.pendingStats.clear();
        this.syncRequested = false;
        return dirty;
    }

    public Map fromJson(String text)
    {
        // Gson throws JsonParseException on malformed text, and load catches it; well-formed JSON
        // that is not an object, such as an array, yields an empty map.
        JsonElement element = (new JsonParser()).parse(text);

        if (!element.isJsonObject())
        {
            return Maps.newHashMap();
        }
        else
        {
            JsonObject json = element.getAsJsonObject();
            HashMap stats = Maps.newHashMap();
            Iterator iterator = json.entrySet().iterator();

            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                // Keys that the registry does not know are logged and dropped.
                GameEntity stat = KeyRegistry.lookup((String)entry.getKey());

                if (stat != null)
                {
                    ItemSlot slot = new ItemSlot();

                    // A plain number becomes the count. An object may give a number under
                    // strings[1] for the count and data under strings[3] for the item. Any other
                    // shape leaves the slot as constructed.
                    if (((JsonElement)entry.getValue()).isJsonPrimitive() && ((JsonElement)entry.getValue()).getAsJsonPrimitive().isNumber())
                    {
                        slot.setCount(((JsonElement)entry.getValue()).getAsInt());
                    }
                    else if (((JsonElement)entry.getValue()).isJsonObject())
                    {
                        JsonObject jsonStat = ((JsonElement)entry.getValue()).getAsJsonObject();

                        if (jsonStat.has(strings[1]) && jsonStat.get(strings[1]).isJsonPrimitive() && jsonStat.get(strings[1]).getAsJsonPrimitive().isNumber())
                        {
                            slot.setCount(jsonStat.getAsJsonPrimitive(strings[1]).getAsInt());
                        }

                        if (jsonStat.has(strings[3]) && stat.getItemClass() != null)
                        {
                            try
                            {
                                // The item is built with the stat's public no-argument constructor
                                // and filled from JSON; any failure is logged and the slot is kept
                                // without an item.
                                JsonConvertible item = (JsonConvertible)stat.getItemClass().getConstructor().newInstance();
                                item.fromJson(jsonStat.get(strings[3]));
                                slot.setItem(item);
                            }
                            catch (Throwable t)
                            {
                                LOGGER.warn(strings[2] + this.file, t);
                            }
                        }
                    }

                    stats.put(stat, slot);
                }
                else
                {
                    LOGGER.warn(strings[5] + this.file + strings[4] + (String)entry.getKey() + strings[0]);
                }
            }

            return stats;
        }
    }

    /**
     * Converts the given statistics to JSON.
     */
    public static String toJson(Map stats)
    {
        JsonObject json = new JsonObject();
        Iterator iterator = stats.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Mirrors fromJson: a slot with an item becomes an object holding the count and the
            // item's JSON, and any other slot becomes a plain number. If the item's toJson throws,
            // the object is still written with just the count.
            if (((ItemSlot)entry.getValue()).getItem() != null)
            {
                JsonObject statJson = new JsonObject();
                statJson.addProperty(strings[1], ((ItemSlot)entry.getValue()).getCount());

                try
                {
                    statJson.add(strings[3], ((ItemSlot)entry.getValue()).getItem().toJson());
                }
                catch (Throwable t)
                {
                    LOGGER.warn(strings[8] + ((GameEntity)entry.getKey()).name + strings[7], t);
                }

                json.add(((GameEntity)entry.getKey()).name, statJson);
            }
            else
            {
                json.addProperty(((GameEntity)entry.getKey()).name, ((ItemSlot)entry.getValue()).getCount());
            }
        }

        return json.toString();
    }

    public void markAllDirty()
    {
        // Queues every stat in the map, so the next sync sends all of them.
        Iterator iterator = this.configLoader.keySet().iterator();

        while (iterator.hasNext())
        {
            GameEntity stat = (GameEntity)iterator.next();
            this.pendingStats.add(stat);
        }
    }

    public void syncStats(ServerPlayer2 player)
    {
        int tick = this.client.getTickCounter();
        HashMap stats = Maps.newHashMap();

        // For example, with lastSyncTick 1000, tick 1300 gives 300 and skips, while tick 1301
        // syncs; a skipped call still sends an empty packet.
        if (this.syncRequested || tick - this.lastSyncTick > 300)
        {
            this.lastSyncTick = tick;
            Iterator iterator = this.takeDirtyStats().iterator();

            while (iterator.hasNext())
            {
                GameEntity stat = (GameEntity)iterator.next();
                // Values are read now, at send time, so several changes since the last sync go out
                // as one current value.
                stats.put(stat, readStat(stat));
            }
        }

        player.connection.sendPacket(new StatisticsPacket(stats));
    }

    /**
     * Sends the values of all unlocked achievements.
     */
    public void sendUnlockedAchievements(ServerPlayer2 player)
    {
        HashMap stats = Maps.newHashMap();
        Iterator iterator = Achievements.achievementList.iterator();

        while (iterator.hasNext())
        {
            Achievement achievement = (Achievement)iterator.next();

            if (hasAchievementUnlocked(achievement))
            {
                stats.put(achievement, readStat((GameEntity)achievement));
                // Removed from the pending set so the next syncStats does not send it again;
                // syncRequested is left unchanged.
                this.pendingStats.remove(achievement);
            }
        }

        player.connection.sendPacket(new StatisticsPacket(stats));
    }

    /**
     * Returns whether the stats should be sent on the next sync.
     */
    public boolean isSyncRequested()
    {
        return this.syncRequested;
    }
}
