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
	protected void readNbt(CompoundTag tag) {
	}

	@Override
	protected void writeNbt(CompoundTag tag) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean attackFromPart(DamageSource source, float amount) {
		return this.isInvulnerable() ? false : this.parent.attack(this, source, amount);
	}

	@Override
	public boolean isPartOf(Entity entity) {
		return this == entity || this.parent == entity;
	}
}
