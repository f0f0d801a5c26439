/*
 * A collidable sub-body of a larger Attackable that passes every hit on to its parent, naming
 * itself as the part that was struck. It saves nothing, and isPartOf treats both the part and its
 * parent as part of it.
 */
package unnamed;

public class EntityPart extends Entity {
	public final Attackable parent;
	public final String partName;

	public EntityPart(Attackable parent, String partName, float width, float height) {
		super(parent.getWorld());
		this.setSize(width, height);
		this.parent = parent;
		this.partName = partName;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// An invulnerable part turns the hit away before the parent sees it.
		return this.isEntityInvulnerable() ? false : this.parent.attack(this, source, amount);
	}

	@Override
	public boolean isPartOf(Entity entity) {
		return this == entity || this.parent == entity;
	}
}
