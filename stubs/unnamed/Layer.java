package unnamed;

import java.util.Random;

/** Plain stand-in for the game's biome generation layer: a grid of ints drawn from a parent layer, with a random source seeded per cell. */
public abstract class Layer {
    protected Layer parent;
    protected long baseSeed;
    private final Random random = new Random();

    public Layer(long seed) {
        this.baseSeed = seed;
    }

    public abstract int[] getInts(int x, int z, int width, int height);

    public void initChunkSeed(long x, long z) {
        // This stub seeds from Objects.hash, not the game's mixing of seed and coordinates, so its
        // draws differ from the game's.
        random.setSeed(java.util.Objects.hash(baseSeed, x, z));
    }

    protected int nextInt(int bound) {
        return random.nextInt(bound);
    }

    protected int selectRandom(int... values) {
        return values[this.nextInt(values.length)];
    }

    /** The value most of the four share; where none leads, a random one of them. */
    protected int selectModeOrRandom(int a, int b, int c, int d) {
        int[] values = {a, b, c, d};
        int best = 0;
        int bestCount = 0;
        boolean tie = false;
        for (int value : values) {
            int count = 0;
            for (int other : values) {
                if (other == value) count++;
            }
            if (count > bestCount) {
                best = value;
                bestCount = count;
                tie = false;
            } else if (count == bestCount && value != best) {
                tie = true;
            }
        }
        return tie ? this.selectRandom(values) : best;
    }

    /** Whether the biome id is one of the oceans. */
    public static boolean isOceanic(int biomeId) {
        return biomeId == Biome.ocean.biomeID || biomeId == Biome.deepOcean.biomeID || biomeId == 10;
    }
}
