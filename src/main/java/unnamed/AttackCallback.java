package unnamed;

/**
 * Callback receiving an entity and an amount.
 */
public interface AttackCallback {

	void onTarget(LivingEntity ent, float damage);
}
