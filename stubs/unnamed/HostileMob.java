package unnamed;

/** Stand-in for the game's hostile mob base. */
public abstract class HostileMob extends Mob {
    public HostileMob(World world) {
        super(world);
    }

    /** A hostile mob hits the entity with its attack damage (2 where none is registered). */
    @Override
    public boolean attackEntityAsMob(Entity entity) {
        AttributeInstance damage = getAttributeInstance(Attributes.ATTACK_DAMAGE);
        // Plain damage only; the game's mob also adds enchantment damage, knockback and fire.
        return entity.attackEntityFrom(DamageSource.causeMobDamage(this), damage != null ? (float) damage.getValue() : 2.0F);
    }
}
