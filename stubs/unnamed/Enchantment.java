package unnamed;

/**
 * Stand-in for the game's enchantment base and its registry, filled with the enchantments this tree holds.
 * Enchantments that no class here implements (protection kinds, thorns, sharpness/smite/bane, knockback, efficiency,
 * fortune, looting, aqua affinity) are left to be filled.
 */
public class Enchantment {
    public static final Enchantment[] registry = new Enchantment[256];

    public static final Enchantment respiration = new HelmetItem(5, 2);
    public static Enchantment aquaAffinity;
    public static Enchantment thorns;
    public static Enchantment knockback;
    public static final Enchantment fireAspect = new WeaponItem(20, 2);
    public static Enchantment looting;
    public static Enchantment efficiency;
    public static final Enchantment silkTouch = new DiggerUnit(33, 1);
    public static final Enchantment unbreaking = new BreakableEnchantment(34, 5);
    public static Enchantment fortune;
    /** The fishing rod's: luck of the sea is the tree's loot-bonus enchantment for the rod; lure, which no class here implements, a plain one. */
    public static Enchantment luckOfTheSea = new ToolItem(61, 2, ItemType.fishing_rod);
    public static Enchantment lure = new Enchantment(62, 2, ItemType.fishing_rod);

    static {
        new BowEnchantment(48, 10);
        new BowItem(51, 1);
        new BowSlot(49, 2);
    }

    public final int id;
    public final int weight;
    public final ItemType target;
    protected String name;

    public Enchantment(int id, int weight, ItemType target) {
        this.id = id;
        this.weight = weight;
        this.target = target;
        if (registry[id] != null) {
            throw new IllegalArgumentException("Duplicate enchantment id!");
        }
        registry[id] = this;
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return "enchantment." + name;
    }

    /** The enchantment's name at a level, as shown in an item's tooltip. */
    public String getLevelName(int level) {
        return Translator2.translate(getName()) + " " + Translator2.translate("enchantment.level." + level);
    }

    public int getMinCost(int level) {
        return 1 + level * 10;
    }

    public int getMaxCost(int level) {
        return getMinCost(level) + 5;
    }

    /** The lowest level. */
    public int getGreen() {
        return 1;
    }

    /** The highest level. */
    public int getBlue() {
        return 1;
    }

    public boolean isCompatible(Enchantment other) {
        return this != other;
    }

    public boolean canEnchant(ItemStack2 stack) {
        return target.canEnchantItem(stack.getType());
    }

    /** The extra damage dealt to a living target. */
    public float getProtectionBonus(int level, LivingEntity target) {
        return 0.0F;
    }

    /** The protection against a kind of damage. */
    public int getDamageBonus(int level, DamageSource source) {
        return 0;
    }

    /** Acts when the holder hits a target. */
    public void onHit(LivingEntity user, Entity target, int level) {
    }

    /** Acts when the wearer is hit by an attacker. */
    public void onUserHit(LivingEntity user, Entity attacker, int level) {
    }

    public boolean isApplicable(Player2 player) {
        return true;
    }

    /** The enchantments a book may hold: every registered one. */
    public static final Enchantment[] values = registeredEnchantments();

    private static Enchantment[] registeredEnchantments() {
        java.util.List<Enchantment> found = new java.util.ArrayList<Enchantment>();
        for (Enchantment enchantment : registry) {
            if (enchantment != null) {
                found.add(enchantment);
            }
        }
        return found.toArray(new Enchantment[0]);
    }
}
