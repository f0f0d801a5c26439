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
		LivingEntity ta = mob.getTarget();
		return mob.getSwellDirection() > 0 || ta != null && mob.distanceSqrTo(ta) < 9.0D;
	}
	
	//stop moving and remember the current target
	@Override
	public void start() {
		mob.getNavigation().stop();
		target = mob.getTarget();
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
		else if (mob.distanceSqrTo(target) > 49.0D)
			mob.setSwellDirection(-1);
		else if (!mob.getSensing().canSee(target))
			mob.setSwellDirection(-1);
		else
			mob.setSwellDirection(1);
	}
}
