// Stands in for the helper that picks one of several items with chances in proportion to their weights.
package unnamed;

import java.util.Collection;
import java.util.Random;

public class WeightedRandom {
    public static int getTotalWeight(Collection items) {
        int total = 0;
        for (Object item : items) {
            total += ((Item) item).itemWeight;
        }
        return total;
    }

    public static Item getRandomItem(Random random, Collection items) {
        int total = getTotalWeight(items);
        if (total <= 0) {
            throw new IllegalArgumentException();
        }
        int pick = random.nextInt(total);
        for (Object item : items) {
            pick -= ((Item) item).itemWeight;
            if (pick < 0) {
                return (Item) item;
            }
        }
        return null;
    }

    public static class Item {
        protected int itemWeight;

        public Item(int weight) {
            this.itemWeight = weight;
        }
    }
}
