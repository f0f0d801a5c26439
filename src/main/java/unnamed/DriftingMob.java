/*
 * Models a small floating entity that carries a power value. Each tick it falls, is pulled toward
 * the nearest player within 8 units, bounces and slows by friction, and removes itself after 6000
 * ticks. When it touches a player on the server and neither it nor the player is on cooldown, the
 * player gains its power as experience and the entity is removed. Health, lifetime and power
 * persist through NBT under keys from a five-entry string table that the static initializer fills;
 * the same table holds both sound names. getPowerTier and snapPowerTier share one ladder of power
 * thresholds.
 */
package unnamed;

public class DriftingMob extends Entity {
	private static final String[] encodedStrings;

	/**
	 * tickCount paces the target rescans. lifeTicks counts toward removal at 6000 and is saved.
	 * cooldown blocks pickup while it is positive and drops by one each tick.
	 */
	public int tickCount;
	public int lifeTicks;
	public int cooldown;
	private int health;
	private int power;
	private Player2 target;
	private int lastTargetScan;

	protected boolean canTriggerWalking()
	{
		return false;
	}

	public DriftingMob(World world, double d, double d1, double d2, int power)
	{
		super(world);
		health = 5;
		setSize(0.5F, 0.5F);
		yOffset = height / 2.0F;
		setPosition(d, d1, d2);
		rotationYaw = (float)(Math.random() * 360D);
		// Spawn velocity: each horizontal part lies within about ±0.2 and the vertical part lies
		// in 0 to 0.4, so the entity always starts moving upward.
		motionX = (float)(Math.random() * 0.20000000298023221D - 0.10000000149011611D) * 2.0F;
		motionY = (float)(Math.random() * 0.2D) * 2.0F;
		motionZ = (float)(Math.random() * 0.20000000298023221D - 0.10000000149011611D) * 2.0F;
		this.power = power;
	}

	/**
	 * Leaves the position unset and power at 0; readEntityFromNBT fills in health, lifetime and
	 * power.
	 */
	public DriftingMob(World world)
	{
		super(world);
		health = 5;
		setSize(0.25F, 0.25F);
		yOffset = height / 2.0F;
	}

	protected void entityInit()
	{}

	public int getBrightnessForRender(float f)
	{
		float f1 = 0.5F;
		if (f1 < 0.0F)
		{
			f1 = 0.0F;
		}
		if (f1 > 1.0F)
		{
			f1 = 1.0F;
		}
		// The packed value keeps one light level in its low byte and another at bit 16. Only the
		// low byte is raised, by 0.5 * 15 * 16 = 120, and capped at 240: 64 becomes 184, and 200
		// becomes 240.
		int i = super.getBrightnessForRender(f);
		int j = i & 255;
		int k = i >> 16 & 255;
		j += (int)(f1 * 15F * 16F);
		if (j > 240)
		{
			j = 240;
		}
		return j | k << 16;
	}

	public void onEntityUpdate()
	{
		super.onEntityUpdate();
		if (cooldown > 0)
		{
			cooldown--;
		}
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// Gravity of 0.03 per tick is applied before the move.
		motionY -= 0.029999999329447746D;
		// Inside a water-material block the entity is flung up at 0.2 with a random horizontal
		// push of up to ±0.2, and it plays sound entry 4.
		if (world.getBlock(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ)).getMaterial() == BlockMaterial.WATER_TYPE)
		{
			motionY = 0.20000000298023221D;
			motionX = (rand.nextFloat() - rand.nextFloat()) * 0.2F;
			motionZ = (rand.nextFloat() - rand.nextFloat()) * 0.2F;
			playSound(encodedStrings[4], 0.4F, 2.0F + rand.nextFloat() * 0.4F);
		}
		pushOutOfBlocks(posX, (boundingBox.minY + boundingBox.maxY) / 2D, posZ);
		double d = 8D;
		// A rescan runs once lastTargetScan falls below tickCount - 20 + id % 100; with id 5 that
		// is about every 16 ticks. The current target is kept while it stays within 8 units.
		if (lastTargetScan < tickCount - 20 + getEntityId() % 100)
		{
			if (target == null || target.getDistanceSqToEntity(this) > d * d)
			{
				target = world.getClosestPlayerToEntity(this, d);
			}
			lastTargetScan = tickCount;
		}
		if (target != null) {
			// The offsets are divided by 8, so distSqr is the distance in 8-unit steps and the
			// pull is 0.1 * (1 - distance)² along the unit direction. At 4 units, 0.5 gives a
			// factor of 0.25, so the pull is 0.025 per tick. At 8 units or beyond the factor is
			// not positive and there is no pull.
			double dx = (target.posX - posX) / d;
			double dy = (target.posY + target.getEyeHeight() - posY) / d;
			double dz = (target.posZ - posZ) / d;
			double distSqr = Math.sqrt(dx * dx + dy * dy + dz * dz);
			double factor = 1.0D - distSqr;
	
			if (factor > 0.0D) {
				factor *= factor;
				motionX += dx / distSqr * factor * 0.10000000000000001D;
				motionY += dy / distSqr * factor * 0.10000000000000001D;
				motionZ += dz / distSqr * factor * 0.10000000000000001D;
			}
		}
		moveEntity(motionX, motionY, motionZ);
		// Air friction is 0.98; on the ground the horizontal factor is the slipperiness of the
		// block below times 0.98.
		float f1 = 0.98F;
		if (onGround)
		{
			f1 = world.getBlock(MathHelper.floor(posX), MathHelper.floor(boundingBox.minY) - 1, MathHelper.floor(posZ)).slipperiness * 0.98F;
		}
		motionX *= f1;
		motionY *= 0.98000001907348633D;
		motionZ *= f1;
		// Landing flips vertical speed and keeps 90% of it, which makes the entity bounce.
		if (onGround)
		{
			motionY *= -0.89999997615814209D;
		}
		tickCount++;
		lifeTicks++;
		if (lifeTicks >= 6000)
		{
			setDead();
		}
	}

	public boolean isInWater()
	{
		return world.isMaterialInBB(boundingBox, BlockMaterial.SAND_TYPE, this);
	}

	protected void causeFallDamage(int i)
	{
		attackEntityFrom(DamageSource.FALL, i);
	}

	public boolean attackEntityFrom(DamageSource damagesource, float f1)
	{
		if (isEntityInvulnerable())
		{
			return false;
		}
		markVelocityChanged();
		// health is an int, so the compound subtraction truncates: 5 - 2.5 leaves 2. The method
		// returns false on every path.
		health -= f1;
		if (health <= 0)
		{
			setDead();
		}
		return false;
	}

	public void writeEntityToNBT(CompoundTag nbttagcompound)
	{
		// Health is narrowed to a byte and masked to 0 to 255 on reading, so 300 round-trips as 44
		// and -3 as 253. lifeTicks and power wrap above 32767.
		nbttagcompound.setShort(encodedStrings[0], (short)(byte)health);
		nbttagcompound.setShort(encodedStrings[2], (short)lifeTicks);
		nbttagcompound.setShort(encodedStrings[1], (short)power);
	}

	public void readEntityFromNBT(CompoundTag nbttagcompound)
	{
		health = nbttagcompound.getShort(encodedStrings[0]) & 255;
		lifeTicks = nbttagcompound.getShort(encodedStrings[2]);
		power = nbttagcompound.getShort(encodedStrings[1]);
	}

	public void onCollideWithPlayer(Player2 entityplayer)
	{
		// Pickup happens only on the server, with cooldown at zero and the player's pickupDelay at
		// zero. The sound pitch falls between 0.55 and 1.25.
		if (world.isRemote)
		{
			return;
		}
		if (cooldown != 0)
		{
			return;
		}
		if (entityplayer.pickupDelay == 0)
		{
			entityplayer.pickupDelay = 2;
			world.playSoundAtEntity(entityplayer, encodedStrings[3], 0.1F, 0.5F * ((rand.nextFloat() - rand.nextFloat()) * 0.7F + 1.8F));
			entityplayer.onItemPickup(this, 1);
			entityplayer.addExperience(power);
			setDead();
		}
	}

	public int getPower()
	{
		return power;
	}

	public int getPowerTier()
	{
		// Each threshold maps to one tier: power 100 is at least 73 but below 149, so it gives
		// tier 5. Power below 3 gives 0.
		return power >= 2477 ? 10 : power >= 1237 ? 9 : power >= 617 ? 8 : power >= 307 ? 7 : power >= 149 ? 6 : power >= 73 ? 5 : power >= 37 ? 4 : power >= 17 ? 3 : power >= 7 ? 2 : power >= 3 ? 1 : 0;
	}

	public static int snapPowerTier(int i)
	{
		// Returns the largest threshold not above i: 100 gives 73, and anything below 3 gives 1.
		return i >= 2477 ? 2477 : i >= 1237 ? 1237 : i >= 617 ? 617 : i >= 307 ? 307 : i >= 149 ? 149 : i >= 73 ? 73 : i >= 37 ? 37 : i >= 17 ? 17 : i >= 7 ? 7 : i >= 3 ? 3 : 1;
	}

	public boolean canBeAttacked()
	{
		return false;
	}

	static
	{
		// decodes the XOR-obfuscated string table
		String[] table = new String[5];
		String[] slot = table;
		int index = 0;
		String encoded = "";
		int step = -1;
		// Each pass turns encoded into chars, XORs every char once with a key chosen by its
		// position modulo 5, interns the result and stores it at slot[index]. The switch on
		// currentStep then sets the next index: steps -1, 0, 1, 2 and 3 fill entries 0 to 4, and
		// case 3 publishes the table to encodedStrings.
		decodeAll: while (true)
		{
			int currentStep = step;
			char[] source = encoded.toCharArray();
			int length = source.length;
			int pos = 0;
			int limit = length;
			char[] chars = source;
			int ready;
			if (length == 1)
			{
				ready = 0;
			}
			else
			{
				ready = 1;
			}
			while (true)
			{
				if (ready == 0)
				{
					char[] work = chars;
					int at = pos;
					while (true)
					{
						char c = work[at];
						int key;
						switch (pos % 5)
						{
							case 0:
								key = 27;
								break;
							case 1:
								key = 93;
								break;
							case 2:
								key = 64;
								break;
							case 3:
								key = 1;
								break;
							default:
								key = 58;
								break;
						}
						work[at] = (char)(c ^ key);
						pos++;
						if ((limit = limit) != 0)
						{
							break;
						}
						work = chars;
						at = limit;
					}
					ready = 1;
					continue;
				}
				if ((limit = limit) <= pos)
				{
					String value = new String(chars).intern();
					int end = limit;
					switch (currentStep)
					{
						case 0:
							slot[index] = value;
							slot = table;
							index = 2;
							encoded = "";
							step = 1;
							continue decodeAll;
						case 1:
							slot[index] = value;
							slot = table;
							index = 3;
							encoded = "";
							step = 2;
							continue decodeAll;
						case 2:
							slot[index] = value;
							slot = table;
							index = 4;
							encoded = "";
							step = 3;
							continue decodeAll;
						case 3:
							slot[index] = value;
							encodedStrings = table;
							break decodeAll;
						default:
							slot[index] = value;
							slot = table;
							index = 1;
							encoded = "";
							step = 0;
							continue decodeAll;
					}
				}
				ready = 0;
			}
		}
	}
}
