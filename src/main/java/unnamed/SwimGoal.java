/*
 * Keeps a mob afloat by making it jump on 80 percent of ticks while it is in water or lava. The
 * constructor also turns on swimming in the mob's navigator.
 */
package unnamed;

public class SwimGoal extends Goal {
	private ArmoredMob entity;

	public SwimGoal(ArmoredMob entity) {
		this.entity = entity;
		this.setMutexBits(4);
		entity.getNavigator().setCanSwim(true);
	}

	@Override
	public boolean shouldExecute() {
		if (!this.entity.isInWater() && !this.entity.isInLava()) {
			return false;
		}
		return true;
	}

	@Override
	public void updateTask() {
		if (this.entity.getRandom().nextFloat() < 0.8F) {
			this.entity.getMoveGoal().setJumping();
		}

	}
}
