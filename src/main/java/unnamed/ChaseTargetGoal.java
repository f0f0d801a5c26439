package unnamed;

public class ChaseTargetGoal extends Goal {
	Creeper mob;
	LivingEntity target;
	
	public ChaseTargetGoal(Creeper mob) {
		this.mob = mob;
		setFlags(1);
	}
	
	//starts when already swelling or when the target is within 3 blocks
	@Override
	public boolean canUse() {
		LivingEntity ta = mob.getAttackTarget();
		return mob.getSwellDirection() > 0 || ta != null && mob.getDistanceSqToEntity(ta) < 9.0D;
	}
	
	//stop moving and remember the current target
	@Override
	public void start() {
		mob.getNavigator().clearPath();
		target = mob.getAttackTarget();
	}
	
	@Override
	public void stop() {
		target = null;
	}
	
	//swell towards a visible target within 7 blocks, otherwise shrink
	@Override
	public void tick() {
		if (target == null)
			mob.setSwellDirection(-1);
		else if (mob.getDistanceSqToEntity(target) > 49.0D)
			mob.setSwellDirection(-1);
		else if (!mob.getSenses().isEntityVisible(target))
			mob.setSwellDirection(-1);
		else
			mob.setSwellDirection(1);
	}
}
