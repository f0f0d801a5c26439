/*
 * Shared base for goals that pick and keep an attack target for a Mob. isValidTarget screens a
 * candidate by identity, liveness, type, ownership, home area, sight and an optional cached path
 * check; canContinueToUse drops a held target once it dies, leaves follow range, stays unseen too
 * long or is a creative-mode player. start resets the path cache and sight counter, and stop
 * clears the target.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class TargetGoal extends Goal {
	protected Mob mob;
	protected boolean checkSight;
	private boolean requiresPath;
	//0 = not checked yet, 1 = reachable, 2 = unreachable
	private int pathState;
	private int pathCooldown;
	private int unseenTicks;
	
	public TargetGoal(Mob mob, boolean checkSight) {
		this(mob, checkSight, false);
	}
	
	public TargetGoal(Mob mob, boolean checkSight, boolean requiresPath) {
		this.mob = mob;
		this.checkSight = checkSight;
		this.requiresPath = requiresPath;
	}
	
	@Override
	public boolean canContinueToUse() {
		LivingEntity livingEntity = mob.getAttackTarget();
		if(livingEntity == null) // no target
			return false;
		if(!livingEntity.isEntityAlive()) // too dead
			return false;
		double followRange = getFollowRange();
		// Squared distances are compared; with the default range of 16 the limit is 256.
		if(mob.getDistanceSqToEntity(livingEntity) > (followRange * followRange)) // too far away
			return false;

		// A held target survives 60 failed sight checks in a row; the 61st drops it.
		if(checkSight) {
			if(mob.getSenses().isEntityVisible(livingEntity)) unseenTicks = 0;
			else if(++this.unseenTicks > 60) return false;
		}

		if(livingEntity instanceof ServerPlayer2 && ((ServerPlayer2) livingEntity).abilities.creativeMode) return false;
		return true;
	}
	
	protected double getFollowRange() {
		AttributeInstance attributeInstance = mob.getAttributeInstance(Attributes.FOLLOW_RANGE);
		return attributeInstance == null ? 16.0D : attributeInstance.getValue();
	}
	
	@Override
	public void start() {
		pathState = 0;
		pathCooldown = 0;
		unseenTicks = 0;
	}
	
	@Override
	public void stop() {
		mob.setAttackTarget(null);
	}
	
	protected boolean isValidTarget(LivingEntity livingEntity, boolean allowInvulnerable) {
		if (livingEntity == null)
			return false;
		if (livingEntity == mob)
			return false;
		if(!livingEntity.isEntityAlive())
			return false;
		if(!mob.canTargetType(livingEntity.getClass()))
			return false;
		// A mob that is not Tameable, or has no owner name, skips players with disableDamage
		// unless allowInvulnerable is set; an owned mob instead spares its owner and entities with
		// the same owner name.
		if(!(mob instanceof Tameable) || !StringUtils.isNotEmpty (((Tameable)mob).getOwnerName())) {
			if(livingEntity instanceof Player2 && !allowInvulnerable && ((Player2) livingEntity).abilities.disableDamage) // not for tamed mobs
				return false;
		} else {
			if(livingEntity instanceof Tameable && ((Tameable)mob).getOwnerName().equals(((Tameable)livingEntity).getOwnerName()))
				return false;
			if (livingEntity == ((Tameable)mob).getOwner())
				return false;
		}

		if(!mob.isWithinHomeDistance(MathHelper.floor(livingEntity.posX), MathHelper.floor(livingEntity.posY), MathHelper.floor(livingEntity.posZ)))
			return false;
		if(checkSight && !mob.getSenses().isEntityVisible(livingEntity))
			return false;
		
		if(requiresPath) {
			// The cached path verdict is reused until the cooldown runs out, so path searches run
			// only every 10 to 14 calls.
			if(--pathCooldown <= 0)
				pathState = 0;
			if(pathState == 0)
				pathState = hasClearPath(livingEntity)?1:2;
			if (pathState == 2)
				return false;//no path reaches the target
		}
		
		return true;
	}
	
	//whether a path to the target ends close to it
	private boolean hasClearPath(LivingEntity livingEntity) {
		pathCooldown = 10 + mob.getRandom().nextInt(5);
		PathEntity pathEntity = mob.getNavigator().getPathToEntity(livingEntity);
		if(pathEntity == null)
			return false;
		PathPoint pathPoint = pathEntity.getFinalPathPoint();
		if(pathPoint == null)
			return false;
		
		// The path must end within 1.5 blocks horizontally: offsets of 1 and 1 give 2 and pass,
		// while 2 and 0 give 4 and fail.
		int i = pathPoint.blockX - MathHelper.floor(livingEntity.posX);
		int j = pathPoint.blockZ - MathHelper.floor(livingEntity.posZ);
		return i * i + j * j <= 2.25;
	}
}
