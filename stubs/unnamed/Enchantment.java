package unnamed;

/** Stand-in for the game's enchantment base and its registry, filled with the enchantments this tree holds. */
public class Enchantment {
    public static final Enchantment[] registry = new Enchantment[256];

    static {
        new BowEnchantment(48, 10);
    }

    public final int id;
    public final int weight;
    public final ItemType type;
    protected String name;

    public Enchantment(int id, int weight, ItemType type) {
        this.id = id;
        this.weight = weight;
        this.type = type;
        registry[id] = this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinCost(int level) {
        return 1 + level * 10;
    }

    public int getMaxCost(int level) {
        return getMinCost(level) + 5;
    }

    /** The highest level. */
    public int getBlue() {
        return 1;
    }

    public boolean isApplicable(Player2 player) {
        return true;
    }
}
