/*
 * An AI goal that steers a mob ridden by a Player2 toward the rider's facing and drives it
 * forward. shouldExecute admits it only for a living mob with a player rider, and only while
 * attracted or while canBeLeashed holds. Each updateTask turns the mob, speeds it up and adds a
 * temporary boost after startAttraction. It also hops the mob up one-block steps and sometimes
 * wears down the rider's carrot on a stick.
 */
package unnamed;

public class AttractToPlayerGoal extends Goal {
	private final ArmoredMob entity;
	private final float speed;
	private float currentSpeed;
	private boolean attracted;
	private int attractTicks;
	private int attractDuration;

	public AttractToPlayerGoal(ArmoredMob entity, float speed) {
		this.entity = entity;
		this.speed = speed;
		// Mutex value 7 claims bits 1, 2 and 4 together.
		this.setMutexBits(7);
	}

	@Override
	public void startExecuting() {
		this.currentSpeed = 0.0F;
	}

	@Override
	public void resetTask() {
		this.attracted = false;
		this.currentSpeed = 0.0F;
	}

	@Override
	public boolean shouldExecute() {
		if (this.entity.isEntityAlive() && this.entity.riddenByEntity != null && this.entity.riddenByEntity instanceof Player2 && (this.attracted || this.entity.canBeLeashed())) {
			return true;
		}
		return false;
	}

	@Override
	public void updateTask() {
		Player2 rider = (Player2)this.entity.riddenByEntity;
		Mob mob = (Mob)this.entity;
		// Turns at most 5 degrees per tick, at half the gap to the rider's yaw. A 30 degree gap
		// gives 15, which is clamped to 5.
		float yawDelta = MathHelper.wrapDegrees(rider.rotationYaw - this.entity.rotationYaw) * 0.5F;
		if (yawDelta > 5.0F) {
			yawDelta = 5.0F;
		}

		if (yawDelta < -5.0F) {
			yawDelta = -5.0F;
		}

		this.entity.rotationYaw = MathHelper.wrapDegrees(this.entity.rotationYaw + yawDelta);
		// Speed closes 1 percent of the remaining gap to the target each tick and is capped at the
		// target.
		if (this.currentSpeed < this.speed) {
			this.currentSpeed += (this.speed - this.currentSpeed) * 0.01F;
		}

		if (this.currentSpeed > this.speed) {
			this.currentSpeed = this.speed;
		}

		int blockX = MathHelper.floor(this.entity.posX);
		int blockY = MathHelper.floor(this.entity.posY);
		int blockZ = MathHelper.floor(this.entity.posZ);
		float moveSpeed = this.currentSpeed;
		if (this.attracted) {
			if (this.attractTicks++ > this.attractDuration) {
				this.attracted = false;
			}

			// The boost follows a sine curve and peaks at the midpoint of the boost. With a
			// duration of 140 at tick 70, sin is 1, so speed becomes 2.15 times its base.
			moveSpeed += moveSpeed * 1.15F * MathHelper.sin((float)this.attractTicks / (float)this.attractDuration * 3.1415927F);
		}

		float friction = 0.91F;
		if (this.entity.onGround) {
			friction = this.entity.world.getBlock(MathHelper.floor((float)blockX), MathHelper.floor((float)blockY) - 1, MathHelper.floor((float)blockZ)).slipperiness * 0.91F;
		}

		// On slipperiness 0.6, friction is 0.546, friction cubed is about 0.1628, and acceleration
		// is about 1.0.
		float acceleration = 0.16277136F / (friction * friction * friction);
		float sinYaw = MathHelper.sin(mob.rotationYaw * 3.1415927F / 180.0F);
		float cosYaw = MathHelper.cos(mob.rotationYaw * 3.1415927F / 180.0F);
		float forward = moveSpeed * (mob.getAIMoveSpeed() * acceleration / Math.max(moveSpeed, 1.0F));
		float offsetX = -(forward * sinYaw);
		float offsetZ = forward * cosYaw;
		// Probes along the stronger axis only, pushed half the mob's width further out, to find
		// the column the mob is about to enter.
		if (MathHelper.abs(offsetX) > MathHelper.abs(offsetZ)) {
			if (offsetX < 0.0F) {
				offsetX -= this.entity.width / 2.0F;
			}

			if (offsetX > 0.0F) {
				offsetX += this.entity.width / 2.0F;
			}

			offsetZ = 0.0F;
		} else {
			offsetX = 0.0F;
			if (offsetZ < 0.0F) {
				offsetZ -= this.entity.width / 2.0F;
			}

			if (offsetZ > 0.0F) {
				offsetZ += this.entity.width / 2.0F;
			}
		}

		int nextX = MathHelper.floor(this.entity.posX + offsetX);
		int nextZ = MathHelper.floor(this.entity.posZ + offsetZ);
		PathPoint size = new PathPoint(MathHelper.floor(this.entity.width + 1.0F), MathHelper.floor(this.entity.height + rider.height + 1.0F), MathHelper.floor(this.entity.width + 1.0F));
		// Jumps only when entering a new column that evaluateNodeType rates 0 at foot level ahead
		// and 1 one block up, both here and ahead. The mob must not be standing in or over stairs
		// or a slab.
		if (blockX != nextX || blockZ != nextZ) {
			Block block = this.entity.world.getBlock(blockX, blockY, blockZ);
			boolean canStep = !this.isStairsOrSlab(block) && (block.getMaterial() != BlockMaterial.AIR_TYPE || !this.isStairsOrSlab(this.entity.world.getBlock(blockX, blockY - 1, blockZ)));
			if (canStep && PathFinder.evaluateNodeType(this.entity, nextX, blockY, nextZ, size, false, false, true) == 0 && PathFinder.evaluateNodeType(this.entity, blockX, blockY + 1, blockZ, size, false, false, true) == 1 && PathFinder.evaluateNodeType(this.entity, nextX, blockY + 1, nextZ, size, false, false, true) == 1) {
				mob.getMoveGoal().setJumping();
			}
		}

		// Outside creative mode, at half speed or more and with no boost active, there is a 0.6
		// percent chance per tick to damage a held carrot on a stick by one. A used-up stick
		// becomes a fishing rod that keeps its tag.
		if (!rider.abilities.creativeMode && this.currentSpeed >= this.speed * 0.5F && this.entity.getRandom().nextFloat() < 0.006F && !this.attracted) {
			ItemStack2 held = rider.getHeldItem();
			if (held != null && held.getType() == Items.carrotOnAStick) {
				held.damageItem(1, rider);
				if (held.stackSize == 0) {
					ItemStack2 replacement = new ItemStack2(Items.fishingRod);
					replacement.setTag(held.tag);
					rider.inventory.mainInventory[rider.inventory.currentItem] = replacement;
				}
			}
		}

		this.entity.moveFlying(0.0F, moveSpeed);
	}

	private boolean isStairsOrSlab(Block block) {
		// True for render type 10 or for any SlabBlock. Either one at or under the mob blocks the
		// jump.
		if (block.getRenderType() == 10 || block instanceof SlabBlock) {
			return true;
		}
		return false;
	}

	public boolean isAttracted() {
		return this.attracted;
	}

	public void startAttraction() {
		this.attracted = true;
		this.attractTicks = 0;
		// A boost lasts 140 to 980 ticks, because nextInt(841) gives 0 to 840.
		this.attractDuration = this.entity.getRandom().nextInt(841) + 140;
	}

	public boolean isFastEnough() {
		// True only above 30 percent of target speed and only when no boost is active.
		if (!this.isAttracted() && this.currentSpeed > this.speed * 0.3F) {
			return true;
		}
		return false;
	}
}
