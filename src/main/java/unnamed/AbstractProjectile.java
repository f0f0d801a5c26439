/*
 * Base for thrown projectiles that fly under drag and gravity, stick in blocks and pass any block
 * or entity hit to a subclass. The constructors place and aim the projectile, and setTarget turns
 * a direction into a jittered velocity with a matching yaw and pitch. On each tick it either
 * counts time stuck in a block or traces the next motion step against blocks and, on the server,
 * against nearby entities; it then calls onImpact with the nearest hit and moves forward. Stuck
 * position, shake and shooter name are saved through NBT, and getShooter finds the shooter again
 * by name after loading.
 */
package unnamed;

import java.util.List;

public abstract class AbstractProjectile extends Entity implements LookTarget {
	/**
	 * Coordinates of the block the projectile is stuck in. Every constructor sets them to -1, and
	 * readEntityFromNBT restores them. tick compares the block at this spot with inTile to tell
	 * whether the projectile is still lodged.
	 */
	private int tileX;
	private int tileY;
	private int tileZ;
	private Block inTile;
	protected boolean inGround;
	/**
	 * Counts down by one per tick until it reaches zero. It is saved as a byte and read back
	 * masked to 0–255.
	 */
	public int arrowShake;
	private LivingEntity shooter;
	/**
	 * Lets the shooter be looked up again after loading. An empty name is treated as no name.
	 */
	private String shooterName;
	private int ticksInGround;
	/**
	 * Counts the ticks spent flying. The shooter cannot be hit until this reaches 5.
	 */
	private int ticksInAir;
	/**
	 * Table of tag keys and a particle name, used by fixed index in tick and in the NBT methods.
	 * The static initializer fills it once.
	 */
	private static final String[] dataStrings;

	public AbstractProjectile(World world) {
		super(world);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		this.setSize(0.25F, 0.25F);
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isInRange(double distanceSq) {
		// For the 0.25 box set by the constructors, the range is 0.25 * 4 * 64 = 64, so any
		// squared distance below 4096 counts as in range.
		double range = this.boundingBox.getAverageEdgeLength() * (double)4.0F;
		range *= (double)64.0F;
		return distanceSq < range * range;
	}

	/**
	 * Launches from the shooter's eye, moved 0.16 sideways and 0.1 down, along the shooter's look
	 * direction. The motion built at speed 0.4 only sets the direction, because setTarget
	 * normalises it and rescales it to getInitialSpeed.
	 */
	public AbstractProjectile(World world, LivingEntity shooter) {
		super(world);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		this.shooter = shooter;
		this.setSize(0.25F, 0.25F);
		this.setLocationAndAngles(shooter.posX, shooter.posY + (double)shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
		// With yaw 0, cos is 1 and sin is 0, so the start point moves 0.16 in -X and not at all in
		// Z.
		this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.posY -= (double)0.1F;
		this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.fallDistance = 0.0F;
		float speed = 0.4F;
		this.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		this.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		// getPitchOffset tilts only the vertical part of the launch. It is zero here.
		this.motionY = (double)(-MathHelper.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * 3.1415927F) * speed);
		this.setTarget(this.motionX, this.motionY, this.motionZ, this.getInitialSpeed(), 1.0F);
	}

	/**
	 * Spawns at a fixed point with no shooter and with motion left at the Entity default.
	 */
	public AbstractProjectile(World world, double x, double y, double z) {
		super(world);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		this.ticksInGround = 0;
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
		this.fallDistance = 0.0F;
	}

	/**
	 * Speed that the shooter constructor passes to setTarget. Subclasses can override it.
	 */
	protected float getInitialSpeed() {
		return 1.5F;
	}

	protected float getPitchOffset() {
		return 0.0F;
	}

	@Override
	public void setTarget(double x, double y, double z, float velocity, float inaccuracy) {
		float length = MathHelper.sqrt(x * x + y * y + z * z);
		x /= (double)length;
		y /= (double)length;
		z /= (double)length;
		x += this.rand.nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		y += this.rand.nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		z += this.rand.nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		x *= (double)velocity;
		y *= (double)velocity;
		z *= (double)velocity;
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		float horizontal = MathHelper.sqrt(x * x + z * z);
		// Setting the previous and current angles together means the smoothing in tick starts from
		// this facing instead of blending in an earlier one.
		this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * (double)180.0F / Math.PI);
		this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, (double)horizontal) * (double)180.0F / Math.PI);
		this.ticksInGround = 0;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		// Facing is derived only while both previous angles are exactly zero. Otherwise only the
		// motion changes, and tick turns the projectile toward it gradually.
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathHelper.sqrt(x * x + z * z);
			this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * (double)180.0F / Math.PI);
			this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, (double)horizontal) * (double)180.0F / Math.PI);
		}

	}

	@Override
	public void tick() {
		// The previous position is saved before anything moves the projectile this tick.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		super.tick();
		if (this.arrowShake > 0) {
			--this.arrowShake;
		}

		// While lodged, the projectile stays still as long as the block at its stored spot is
		// still inTile. After 1200 such ticks it is removed.
		if (this.inGround) {
			if (this.world.getBlock(this.tileX, this.tileY, this.tileZ) == this.inTile) {
				++this.ticksInGround;
				if (this.ticksInGround == 1200) {
					this.setDead();
				}

				return;
			}

			// The block has changed, so the projectile drops free. Each motion axis is scaled by a
			// random 0–0.2 and both counters reset.
			this.inGround = false;
			this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
			this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
			this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
			this.ticksInGround = 0;
			this.ticksInAir = 0;
		} else {
			++this.ticksInAir;
		}

		// Traces the segment covered by this tick's motion against blocks first.
		Vec3 start = this.world.getVec3Pool().create(this.posX, this.posY, this.posZ);
		Vec3 end = this.world.getVec3Pool().create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		HitResult hit = this.world.rayTraceBlocks(start, end);
		// The segment is rebuilt and, if a block was hit, cut short at the hit point. Only
		// entities in front of that block can then be chosen.
		start = this.world.getVec3Pool().create(this.posX, this.posY, this.posZ);
		end = this.world.getVec3Pool().create(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		if (hit != null) {
			end = this.world.getVec3Pool().create(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
		}

		// Entity hits are searched only when world.isRemote is false. The search box is the
		// projectile box stretched by the motion and grown by 1 on every side.
		if (!this.world.isRemote) {
			Entity closest = null;
			List candidates = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(this.motionX, this.motionY, this.motionZ).grow((double)1.0F, (double)1.0F, (double)1.0F));
			double closestDistance = 0.0F;
			LivingEntity thrower = this.getShooter();

			for(int i = 0; i < candidates.size(); ++i) {
				Entity candidate = (Entity)candidates.get(i);
				// ticksInAir is at least 1 here, so the shooter is skipped until it reaches 5.
				if (candidate.canBeCollidedWith() && (candidate != thrower || this.ticksInAir >= 5)) {
					float margin = 0.3F;
					// Each candidate box is enlarged by 0.3 on every side before the intercept
					// test.
					AxisAlignedBB box = candidate.boundingBox.grow((double)margin, (double)margin, (double)margin);
					HitResult intercept = box.rayTrace(start, end);
					if (intercept != null) {
						double distance = start.distanceTo(intercept.hitVec);
						// Keeps the nearest intercept. A closestDistance of zero also means
						// nothing has been found yet.
						if (distance < closestDistance || closestDistance == (double)0.0F) {
							closest = candidate;
							closestDistance = distance;
						}
					}
				}
			}

			if (closest != null) {
				// An entity hit replaces any block hit, because the segment already ends at that
				// block.
				hit = new HitResult(closest);
			}
		}

		if (hit != null) {
			// A block hit on a portal removes the projectile through onKillCommand and does not
			// report an impact.
			if (hit.typeOfHit == HitResult.Type.BLOCK && this.world.getBlock(hit.blockX, hit.blockY, hit.blockZ) == Blocks.portal) {
				this.onKillCommand();
			} else {
				this.onImpact(hit);
			}
		}

		// The position moves by the full motion after any impact handling.
		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * (double)180.0F / Math.PI);

		// The previous angles are shifted by whole turns until they are within 180 degrees of the
		// new ones, so the blend takes the short way round. For a previous yaw of 170 and a new
		// yaw of -170, the previous yaw becomes -190 and the gap is 20, not -340.
		for(this.rotationPitch = (float)(Math.atan2(this.motionY, (double)horizontal) * (double)180.0F / Math.PI); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
		}

		while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		// Each tick the facing moves only 20 percent of the way toward the motion direction.
		this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
		this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
		// In air, drag keeps 99 percent of the motion per tick. In water it keeps 80 percent, and
		// four particles trail behind the projectile.
		float drag = 0.99F;
		float gravity = this.getGravityVelocity();
		if (this.isInWater()) {
			for(int i = 0; i < 4; ++i) {
				float trail = 0.25F;
				this.world.spawnParticle(dataStrings[7], this.posX - this.motionX * (double)trail, this.posY - this.motionY * (double)trail, this.posZ - this.motionZ * (double)trail, this.motionX, this.motionY, this.motionZ);
			}

			drag = 0.8F;
		}

		this.motionX *= (double)drag;
		this.motionY *= (double)drag;
		this.motionZ *= (double)drag;
		// Gravity is applied after drag, so a resting projectile gains the full getGravityVelocity
		// of downward speed each tick.
		this.motionY -= (double)gravity;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/**
	 * Downward speed added each tick. Subclasses can override it.
	 */
	protected float getGravityVelocity() {
		return 0.03F;
	}

	/**
	 * Called with the nearest entity hit when one is found, otherwise with the block hit, and
	 * never for a portal block.
	 */
	protected abstract void onImpact(HitResult hit);

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		// Coordinates are cut to shorts, and the block id and shake to bytes. readEntityFromNBT
		// masks the bytes back to 0–255.
		tag.setShort(dataStrings[1], (short)this.tileX);
		tag.setShort(dataStrings[4], (short)this.tileY);
		tag.setShort(dataStrings[3], (short)this.tileZ);
		tag.setByte(dataStrings[0], (byte)Block.getIdFromBlock(this.inTile));
		tag.setByte(dataStrings[2], (byte)this.arrowShake);
		tag.setByte(dataStrings[6], (byte)(this.inGround ? 1 : 0));
		// A missing name is copied from the live shooter only when that shooter is a Player2.
		// Other shooters are saved with an empty string.
		if ((this.shooterName == null || this.shooterName.length() == 0) && this.shooter != null && this.shooter instanceof Player2) {
			this.shooterName = this.shooter.getName();
		}

		tag.setString(dataStrings[5], this.shooterName == null ? "" : this.shooterName);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		this.tileX = tag.getShort(dataStrings[1]);
		this.tileY = tag.getShort(dataStrings[4]);
		this.tileZ = tag.getShort(dataStrings[3]);
		this.inTile = Block.getBlockById(tag.getByte(dataStrings[0]) & 255);
		this.arrowShake = tag.getByte(dataStrings[2]) & 255;
		this.inGround = tag.getByte(dataStrings[6]) == 1;
		this.shooterName = tag.getString(dataStrings[5]);
		// An empty saved name becomes null, so getShooter does not look a player up by it.
		if (this.shooterName != null && this.shooterName.length() == 0) {
			this.shooterName = null;
		}

	}

	@Override
	public float getShadowSize() {
		return 0.0F;
	}

	public LivingEntity getShooter() {
		// Looks the shooter up by saved name and keeps any non-null result. A null result is tried
		// again on the next call.
		if (this.shooter == null && this.shooterName != null && this.shooterName.length() > 0) {
			this.shooter = this.world.getPlayerEntityByName(this.shooterName);
		}

		return this.shooter;
	}

	// Builds the key table by XOR-decoding each entry in turn.
	static {
		// Each pass of the outer loop writes one slot, in order from 0 to 7, and then advances
		// slot and step.
		String[] table = new String[8];
		String[] target = table;
		int slot = 0;
		String encoded = "";
		int step = -1;
		outer:
		while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int mode;
			if (length == 1) {
				mode = 0;
			} else {
				mode = 1;
			}

			while (true) {
				if (mode == 0) {
					char[] work = buffer;
					int at = pos;

					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
						case 0:
							key = 10;
							break;
						case 1:
							key = 23;
							break;
						case 2:
							key = 95;
							break;
						case 3:
							key = 48;
							break;
						default:
							key = 63;
							break;
						}

						work[at] = (char)(c ^ key);
						pos++;
						if (end != 0) {
							break;
						}

						work = buffer;
						at = end;
					}

					mode = 1;
					continue;
				}

				if (end <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = table;
						slot = 2;
						encoded = "";
						step = 1;
						continue outer;
					case 1:
						target[slot] = value;
						target = table;
						slot = 3;
						encoded = "";
						step = 2;
						continue outer;
					case 2:
						target[slot] = value;
						target = table;
						slot = 4;
						encoded = "";
						step = 3;
						continue outer;
					case 3:
						target[slot] = value;
						target = table;
						slot = 5;
						encoded = "";
						step = 4;
						continue outer;
					case 4:
						target[slot] = value;
						target = table;
						slot = 6;
						encoded = "";
						step = 5;
						continue outer;
					case 5:
						target[slot] = value;
						target = table;
						slot = 7;
						encoded = "";
						step = 6;
						continue outer;
					case 6:
						target[slot] = value;
						break outer;
					default:
						target[slot] = value;
						target = table;
						slot = 1;
						encoded = "";
						step = 0;
						continue outer;
					}
				}

				mode = 0;
			}
		}

		// The table is assigned to dataStrings only after all eight slots are written.
		dataStrings = table;
	}
}
