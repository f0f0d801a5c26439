package unnamed;

/** Stand-in for the game's kinds of damage: a type name and how the damage is taken. */
public class DamageSource {
    public static final DamageSource ON_FIRE = new DamageSource("burning").setUnblockable().setFireDamage();
    public static final DamageSource DROWN = new DamageSource("drown").setUnblockable();
    public static final DamageSource FALL = new DamageSource("fall").setUnblockable();
    public static final DamageSource OUT_OF_WORLD = new DamageSource("void").setUnblockable().setDamageIsAbsolute();
    public static final DamageSource GENERIC = new DamageSource("generic").setUnblockable();
    public static final DamageSource ANVIL = new DamageSource("anvil");
    public static final DamageSource FALLING_BLOCK = new DamageSource("falling");

    public final String damageType;
    private boolean unblockable, fireDamage, damageIsAbsolute;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    private DamageSource setUnblockable() {
        unblockable = true;
        return this;
    }

    private DamageSource setFireDamage() {
        fireDamage = true;
        return this;
    }

    private DamageSource setDamageIsAbsolute() {
        damageIsAbsolute = true;
        return this;
    }

    /** The entity that dealt the damage, if any. */
    public Entity getEntity() {
        return null;
    }

    /** The chat line telling how the entity died. */
    public Expression getDeathMessage(LivingEntity entity) {
        return new FormattedMessage2("death." + damageType, entity.getDisplayName());
    }

    public boolean isUnblockable() {
        return unblockable;
    }

    public boolean isFireDamage() {
        return fireDamage;
    }

    public boolean isDamageAbsolute() {
        return damageIsAbsolute;
    }

    public static final DamageSource DAMAGE_WITHER = new DamageSource("wither").setUnblockable();

    /** Magic damage from an entity (a thrown potion) sent by another; the entities are not kept here. */
    public static DamageSource causeIndirectDamage(Entity source, Entity indirectSource) {
        return new DamageSource("thrownMagic").setUnblockable();
    }

    /** Damage a mob deals in melee; the mob is the entity that dealt it. */
    public static DamageSource causeMobDamage(final LivingEntity mob) {
        return new DamageSource("mob") {
            @Override
            public Entity getEntity() {
                return mob;
            }
        };
    }

    /** Harm that magic does, as a thrown ender pearl's landing does to its thrower. */
    public static final DamageSource MAGIC = new DamageSource("magic").setUnblockable();

    /** A fishing hook that hit an entity, thrown by the angler; the angler is the entity that dealt it. */
    public static DamageSource causeFishingDamage(Entity hook, final Entity angler) {
        return new DamageSource("thrown") {
            @Override
            public Entity getEntity() {
                return angler;
            }
        };
    }

    /** Damage that thorns deal back to an attacker; the wearer is the entity that dealt it. */
    public static DamageSource fromEntity(final Entity wearer) {
        return new DamageSource("thorns") {
            @Override
            public Entity getEntity() {
                return wearer;
            }
        };
    }

    /** A thrown projectile (a snowball) that hit an entity, thrown by the thrower; the thrower is the entity that dealt it. */
    public static DamageSource causeProjectileDamage(Entity projectile, final Entity thrower) {
        return new DamageSource("thrown") {
            @Override
            public Entity getEntity() {
                return thrower;
            }
        };
    }

    /** Whether the damage grows with the world's difficulty. */
    public boolean difficultyScaled;

    public boolean isDifficultyScaled() {
        return difficultyScaled;
    }

    /** A fireball that hit an entity, shot by the shooter (or by nobody); the shooter is the entity that dealt it. */
    public static DamageSource causeFireballDamage(Entity fireball, final Entity shooter) {
        return new DamageSource(shooter == null ? "burning" : "fireball") {
            @Override
            public Entity getEntity() {
                return shooter;
            }
        };
    }

    /** Whether the damage comes from an explosion. */
    private boolean explosion;

    public DamageSource setExplosion() {
        explosion = true;
        return this;
    }

    public boolean isExplosion() {
        return explosion;
    }


    /** Damage from the explosion (or from none); the entity that set it off is the one that dealt it. */
    public static DamageSource fromExplosion(final Explosion explosion) {
        DamageSource source = new DamageSource("explosion") {
            @Override
            public Entity getEntity() {
                return explosion == null ? null : explosion.getDamageSource();
            }
        };
        source.difficultyScaled = true;
        return source.setExplosion();
    }


}
