/*
 * A passive flying mob with two modes. While hanging it sits frozen under a solid block. While
 * flying it steers toward random nearby points, kept in targetPos. The mode is bit 0 of
 * data-watcher byte 16, and the whole byte is saved to NBT under strings[2]. updateFlying switches
 * between the modes: the bat drops off when the block above stops being a normal cube, when a
 * player comes within 4 blocks, or when it takes damage. While flying, it has a 1-in-100 chance
 * each tick to hang again under a normal cube. Spawning needs depth and darkness, and a fixed
 * calendar window loosens the darkness limit.
 */
package unnamed;

import java.util.Calendar;

public class HangingBat extends AbstractPassiveMob {
	/**
	 * The current flight destination. It is null until first chosen, and it is cleared when its
	 * block is unloaded or its y is below 1.
	 */
	private BlockPos targetPos;

	public HangingBat(World world) {
		super(world);
		this.setSize(0.5F, 0.9F);
		this.setHanging(true);
	}

	/**
	 * Initialises the object.
	 */
	@Override
	protected void entityInit() {
		super.entityInit();
		// This flag byte must be registered before isHanging or setHanging read it.
		this.dataWatcher.set(16, new Byte((byte) 0));
	}

	/**
	 * Get the volume multiplier for the sounds that the entity emits.
	 */
	@Override
	protected float getSoundVolume() {
		return 0.1F;
	}

	/**
	 * Gets the pitch of living sounds in living entities.
	 */
	@Override
	protected float getSoundPitch() {
		return super.getSoundPitch() * 0.95F;
	}

	@Override
	protected String getIdleSound() {
		// While hanging, a sound is returned only on a 1-in-4 roll and null otherwise. While
		// flying, the sound is always returned.
		return this.isHanging() && this.rand.nextInt(4) != 0 ? null : this.strings[1];
	}

	@Override
	protected String getHurtSound() {
		return this.strings[0];
	}

	@Override
	protected String getDeathSound() {
		return this.strings[3];
	}

	/**
	 * Returns true if this entity should push and be pushed by other
	 * entities when colliding.
	 */
	@Override
	public boolean canBePushed() {
		return false;
	}

	/**
	 * The empty collision overrides, together with canBePushed returning false, keep the bat from
	 * pushing or being pushed.
	 */
	@Override
	protected void collideWithEntity(Entity entity) {
	}

	@Override
	protected void collideWithNearbyEntities() {
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(6.0D);
	}

	public boolean isHanging() {
		if ((this.dataWatcher.getByte(16) & 1) != 0)
			return true;return false;
	}

	public void setHanging(boolean hanging) {
		// A read-modify-write keeps the other bits. OR with 1 sets bit 0, and AND with -2 (all
		// bits but the lowest) clears it.
		byte flags = this.dataWatcher.getByte(16);
		if (hanging)
			this.dataWatcher.update(16, Byte.valueOf((byte) (flags | 1)));
		else this.dataWatcher.update(16, Byte.valueOf((byte) (flags & -2)));
	}

	@Override
	protected boolean canFly() {
		return true;
	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		if (this.isHanging()) {
			// Hanging cancels all motion every tick, after super has already moved the entity.
			this.motionX = 0.0D;
			this.motionZ = 0.0D;
			this.motionY = 0.0D;
			// This snaps the top of the box flush with the underside of the block above. For
			// example, posY 10.3 with height 0.9 gives floor 10 + 1 - 0.9 = 10.1, so the top sits
			// at 11.0.
			this.posY = MathHelper.floor(this.posY) + 1.0D - this.height;
		} else this.motionY *= 0.6000000238418579D;
	}

	@Override
	protected void updateFlying() {
		super.updateFlying();
		if (this.isHanging()) {
			// x and z are floored, but y is truncated by an int cast. The block checked is the one
			// directly above.
			if (!this.world.getBlock(MathHelper.floor(this.posX), (int) this.posY + 1, MathHelper.floor(this.posZ)).isNormalCube()) {
				this.setHanging(false);
				// World event 1015 is sent with no player at the truncated position. The same call
				// appears where a nearby player wakes the bat.
				this.world.playEvent((Player2) null, 1015, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
			} else {
				// A 1-in-200 chance per tick turns the body to a random whole-degree yaw.
				if (this.rand.nextInt(200) == 0)
					this.renderBodyYaw = this.rand.nextInt(360);
				if (this.world.getClosestPlayerToEntity(this, 4.0D) != null) {
					this.setHanging(false);
					this.world.playEvent((Player2) null, 1015, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
				}
			}
		} else {
			if (this.targetPos != null && (!this.world.isBlockLoaded(this.targetPos.x, this.targetPos.y, this.targetPos.z) || this.targetPos.y < 1))
				this.targetPos = null;
			// A new target is picked when there is none, on a 1-in-30 roll, or when the bat is
			// within a squared distance of 4 (2 blocks). The offsets are -6..6 on x and z and
			// -2..3 on y.
			if (this.targetPos == null || this.rand.nextInt(30) == 0 || this.targetPos.distanceSquared((int) this.posX, (int) this.posY, (int) this.posZ) < 4.0F)
				this.targetPos = new BlockPos((int) this.posX + this.rand.nextInt(7) - this.rand.nextInt(7),
						(int) this.posY + this.rand.nextInt(6) - 2, (int) this.posZ
								+ this.rand.nextInt(7) - this.rand.nextInt(7));
			double dx = this.targetPos.x + 0.5D - this.posX;
			double dy = this.targetPos.y + 0.1D - this.posY;
			double dz = this.targetPos.z + 0.5D - this.posZ;
			// Each axis moves 10% of the way toward a fixed speed in the target's direction: 0.5
			// horizontally and 0.7 vertically. With the target east and motionX at 0, the next
			// value is 0.05.
			this.motionX += (Math.signum(dx) * 0.5D - this.motionX) * 0.10000000149011612D;
			this.motionY += (Math.signum(dy) * 0.699999988079071D - this.motionY) * 0.10000000149011612D;
			this.motionZ += (Math.signum(dz) * 0.5D - this.motionZ) * 0.10000000149011612D;
			// The yaw comes from the horizontal motion direction. The 90-degree shift aligns
			// atan2's zero with the entity's yaw, and the wrapped difference is then added in one
			// step.
			float targetYaw = (float) (Math.atan2(this.motionZ, this.motionX) * 180.0D / 3.141592653589793D) - 90.0F;
			float yawChange = MathHelper.wrapDegrees(targetYaw - this.rotationYaw);
			this.moveForward = 0.5F;
			this.rotationYaw += yawChange;
			// A 1-in-100 chance per tick lets the bat hang again, but only below a normal cube.
			if (this.rand.nextInt(100) == 0 && this.world.getBlock(MathHelper.floor(this.posX), (int) this.posY + 1, MathHelper.floor(this.posZ)).isNormalCube())
				this.setHanging(true);
		}
	}

	@Override
	protected boolean isCollidable() {
		return false;
	}

	/**
	 * The empty fall overrides mean falling never hurts the bat or plays a landing sound.
	 */
	@Override
	protected void handleFallDamage(float dist) {
	}

	@Override
	protected void fall(double dist, boolean hasLandSound) {
	}

	@Override
	public boolean isNoDespawnRequired() {
		return true;
	}

	@Override
	public boolean attackEntityFrom(DamageSource damage, float amount) {
		// An invulnerable bat returns before being knocked off its perch.
		if (this.isEntityInvulnerable())
			return false;
		// Only the server clears the hanging bit. The change reaches others through the data
		// watcher, and the damage is then applied as usual.
		if (!this.world.isRemote && this.isHanging())
			this.setHanging(false);
		return super.attackEntityFrom(damage, amount);
	}

	/**
	 * Read the entity from NBT.
	 */
	@Override
	public void readEntityFromNBT(CompoundTag tags) {
		super.readEntityFromNBT(tags);
		// This restores the whole flag byte. It mirrors writeEntityToNBT, which saves the same
		// byte under the same key.
		this.dataWatcher.update(16, Byte.valueOf(tags.getByte(this.strings[2])));
	}

	/**
	 * Write the entity to NBT.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag tags) {
		super.writeEntityToNBT(tags);
		tags.setByte(this.strings[2], this.dataWatcher.getByte(16));
	}

	/**
	 * Checks if the entity's current position is a valid location to spawn
	 * this entity.
	 */
	@Override
	public boolean canSpawnHere() {
		int y = MathHelper.floor(this.boundingBox.minY);
		// The bat never spawns with its box bottom at y 63 or above.
		if (y >= 63)
			return false;
		int x = MathHelper.floor(this.posX);
		int z = MathHelper.floor(this.posZ);
		int light = this.world.getLightValue(x, y, z);
		int maxLight = 4;
		Calendar calendar = this.world.getCalendar();
		// Calendar months are zero-based, hence the +1. Inside the window, maxLight rises from 4
		// to 7 and the extra coin-flip rejection is skipped.
		if (calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3)
			maxLight = 7;
		else if (this.rand.nextBoolean())
			return false;
		// Light is compared against a random value in 0..maxLight-1. With maxLight 4, light 0
		// always passes to super and light 4 or more always fails. Light 2 passes only on a roll
		// of 2 or 3.
		return light > this.rand.nextInt(maxLight) ? false : super.canSpawnHere();
	}

	/**
	 * Index 0 is the hurt sound, 1 the idle sound, 2 the NBT key for the flag byte, and 3 the
	 * death sound.
	 */
	private static final String[] strings;

	// Decodes the XOR-obfuscated string table
	static {
		String[] values = new String[4];
		String[] target = values;
		int index = 0;
		String encoded = "";
		int step = -1;
		outer: while (true) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int phase;
			if (length == 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 105;
								break;
							case 1:
								key = 102;
								break;
							case 2:
								key = 32;
								break;
							case 3:
								key = 75;
								break;
							default:
								key = 48;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (end != 0) {
							break;
						}
						work = buffer;
						at = end;
					}
					phase = 1;
					continue;
				}
				if (end <= pos) {
					String value = new String(buffer).intern();
					switch (currentStep) {
						case 0:
							target[index] = value;
							target = values;
							index = 2;
							encoded = "";
							step = 1;
							continue outer;
						case 1:
							target[index] = value;
							target = values;
							index = 3;
							encoded = "";
							step = 2;
							continue outer;
						case 2:
							target[index] = value;
							strings = values;
							break outer;
						default:
							target[index] = value;
							target = values;
							index = 1;
							encoded = "";
							step = 0;
							continue outer;
					}
				}
				phase = 0;
			}
		}
	}
}
