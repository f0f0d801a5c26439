// Stands in for the game's chest loot entry: an item, its metadata, a stack size range and a weight.
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class LootEntry extends WeightedRandom.Item {
    private final Item2 item;
    private final int meta, minCount, maxCount;

    public LootEntry(Item2 item, int meta, int minCount, int maxCount, int weight) {
        super(weight);
        this.item = item;
        this.meta = meta;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /** The entries with the extra ones added. */
    public static LootEntry[] selectEntries(LootEntry[] entries, LootEntry... extra) {
        LootEntry[] all = Arrays.copyOf(entries, entries.length + extra.length);
        System.arraycopy(extra, 0, all, entries.length, extra.length);
        return all;
    }

    /** Puts count picks of the entries, by weight, each a stack of a random size in its range, into random slots of the container. */
    public static void addItems(Random random, LootEntry[] entries, ItemContainer container, int count) {
        for (int i = 0; i < count; ++i) {
            LootEntry entry = (LootEntry) WeightedRandom.getRandomItem(random, Arrays.asList(entries));
            if (entry != null && entry.item != null) {
                int size = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
                // Always one stack of the full count; the game splits a count above the item's
                // stack limit into single items.
                container.setStack(random.nextInt(container.getSize()), new ItemStack2(entry.item, size, entry.meta));
            }
        }
    }
}
