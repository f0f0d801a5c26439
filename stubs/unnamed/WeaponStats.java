package unnamed;

/** Stand-in for the game's record of one hit an entity took: the damage, the health before it, where it fell. */
public class WeaponStats {
    private final DamageSource source;
    private final int time;
    private final float damage, health, fallDistance;
    private final String location;

    public WeaponStats(DamageSource source, int time, float damage, float health, String location, float fallDistance) {
        this.source = source;
        this.time = time;
        this.damage = damage;
        this.health = health;
        this.location = location;
        this.fallDistance = fallDistance;
    }

    public DamageSource getItem() {
        return source;
    }

    public float getValue() {
        return damage;
    }

    /** Where the entity was when hit (a ladder, vines...), or null. */
    public String getName() {
        return location;
    }

    public float getRange() {
        return source == DamageSource.OUT_OF_WORLD ? Float.MAX_VALUE : fallDistance;
    }

    /** Whether a living entity dealt the hit. */
    public boolean isSpecial() {
        return source.getEntity() instanceof LivingEntity;
    }

    public Expression getSourceName() {
        return source.getEntity() == null ? null : new LiteralExpression(source.getEntity().getDisplayName());
    }
}
