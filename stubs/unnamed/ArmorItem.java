package unnamed;

/** Stand-in for the game's protection enchantment helper that cuts explosion knockback by the entity's blast protection. */
public class ArmorItem {
    /** The knockback the entity takes from an explosion; no blast protection is registered here, so it is not cut. */
    public static double reduceDamage(Entity entity, double knockback) {
        return knockback;
    }
}
