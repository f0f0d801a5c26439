/*
 * A hostile mob that swells up and explodes. The data watcher holds the swell direction in slot
 * 16, the powered flag in slot 17 and the ignited flag in slot 18. onEntityUpdate adds the
 * direction to swell each tick and calls explode once swell reaches maxSwell. Lightning powers it
 * for a double radius, flint and steel or a saved flag ignites it, and a fall swells it part of
 * the way. maxSwell, radius, powered and ignited are all saved.
 */
package unnamed;

public class Creeper extends HostileMob {
	/**
	 * swell climbs toward maxSwell, which is 30 by default. prevSwell holds last tick's value for
	 * the flash interpolation.
	 */
	private int prevSwell;
	private int swell;
	private int maxSwell;
	/**
	 * Explosion strength, doubled when powered.
	 */
	private int explosionRadius;
	/**
	 * Tag keys, sound names and a game rule name, used by fixed index. The static initializer
	 * fills it once.
	 */
	private static final String[] dataStrings;

	public Creeper(World world) {
		super(world);
		this.maxSwell = 30;
		this.explosionRadius = 3;
		// Behaviour goals go on lookControl and targeting goals on moveControl, each with a
		// priority number. Two goals share priority 6.
		this.lookControl.addTask(1, new SwimGoal(this));
		this.lookControl.addTask(2, new ChaseTargetGoal(this));
		this.lookControl.addTask(3, new KeepAwayGoal(this, RabbitMob.class, 6.0F, (double)1.0F, 1.2D));
		this.lookControl.addTask(4, new MeleeAttackGoal(this, (double)1.0F, false));
		this.lookControl.addTask(5, new WanderGoal3(this, 0.8D));
		this.lookControl.addTask(6, new NearestTargetGoal(this, Player2.class, 8.0F));
		this.lookControl.addTask(6, new RandomWanderGoal(this));
		this.moveControl.addTask(1, new NearestAttackableTargetGoal(this, Player2.class, 0, true));
		this.moveControl.addTask(2, new HurtByGoal(this, false));
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue((double)0.25F);
	}

	@Override
	public boolean canFly() {
		return true;
	}

	@Override
	public int getDamageResistance() {
		// With no target the resistance is 3. With a target it grows with health: 20 health gives
		// 3 + 19 = 22.
		return this.getAttackTarget() == null ? 3 : 3 + (int)(this.getHealth() - 1.0F);
	}

	@Override
	protected void handleFallDamage(float distance) {
		super.handleFallDamage(distance);
		// A fall adds 1.5 swell per block fallen, capped 5 below maxSwell, so the fall itself
		// never reaches maxSwell. A 20 block fall would add 30 but stops at 25.
		this.swell = (int)((float)this.swell + distance * 1.5F);
		if (this.swell > this.maxSwell - 5) {
			this.swell = this.maxSwell - 5;
		}

	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Direction starts at -1, so swell shrinks until something sets it positive. Powered and
		// ignited both start at 0.
		this.dataWatcher.set(16, (byte)-1);
		this.dataWatcher.set(17, (byte)0);
		this.dataWatcher.set(18, (byte)0);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// The powered key is written only when the flag is set.
		if (this.dataWatcher.getByte(17) == 1) {
			tag.setBoolean(dataStrings[4], true);
		}

		tag.setShort(dataStrings[3], (short)this.maxSwell);
		tag.setByte(dataStrings[5], (byte)this.explosionRadius);
		tag.setBoolean(dataStrings[2], this.isIgnited());
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.dataWatcher.update(17, (byte)(tag.getBoolean(dataStrings[4]) ? 1 : 0));
		// When a key is missing, the constructor defaults of 30 and 3 stay in place.
		if (tag.hasKey(dataStrings[3], 99)) {
			this.maxSwell = tag.getShort(dataStrings[3]);
		}

		if (tag.hasKey(dataStrings[5], 99)) {
			this.explosionRadius = tag.getByte(dataStrings[5]);
		}

		if (tag.getBoolean(dataStrings[2])) {
			this.ignite();
		}

	}

	@Override
	public void onEntityUpdate() {
		if (this.isEntityAlive()) {
			this.prevSwell = this.swell;
			// Ignition forces the direction to 1 on every tick, so swell keeps rising.
			if (this.isIgnited()) {
				this.setSwellDirection(1);
			}

			int direction = this.getSwellDirection();
			// The sound plays only when swell starts rising from zero.
			if (direction > 0 && this.swell == 0) {
				this.playSound(dataStrings[8], 1.0F, 0.5F);
			}

			this.swell += direction;
			if (this.swell < 0) {
				this.swell = 0;
			}

			// Reaching maxSwell clamps swell and calls explode, which removes the creeper only
			// when world.isRemote is false.
			if (this.swell >= this.maxSwell) {
				this.swell = this.maxSwell;
				this.explode();
			}
		}

		super.onEntityUpdate();
	}

	@Override
	protected String getHurtSound() {
		return dataStrings[6];
	}

	@Override
	protected String getDeathSound() {
		return dataStrings[0];
	}

	@Override
	public void onDeath(DamageSource source) {
		super.onDeath(source);
		// When killed by a SpawnedMob, it drops one item picked uniformly from the ids between
		// record13 and recordWait, inclusive. Ids 10 and 21 would give nextInt(12), an offset of
		// 0–11.
		if (source.getEntity() instanceof SpawnedMob) {
			int firstId = Item2.getIdFromItem(Items.record13);
			int lastId = Item2.getIdFromItem(Items.recordWait);
			this.dropItem(Item2.byId(firstId + this.rand.nextInt(lastId - firstId + 1)), 1);
		}

	}

	@Override
	public boolean attackEntityAsMob(Entity target) {
		// Returns true without doing anything to the target.
		return true;
	}

	public boolean isPowered() {
		return this.dataWatcher.getByte(17) == 1;
	}

	public float getFlashIntensity(float partialTicks) {
		// Interpolates swell between ticks and divides by maxSwell - 2, so the result passes 1
		// just before the explosion. With maxSwell 30 it is 1.0 at swell 28 and about 1.07 at
		// swell 30.
		return ((float)this.prevSwell + (float)(this.swell - this.prevSwell) * partialTicks) / (float)(this.maxSwell - 2);
	}

	@Override
	protected Item2 getLootTable() {
		return Items.gunpowder;
	}

	public int getSwellDirection() {
		// Read straight from watcher slot 16. A negative value shrinks swell and a positive one
		// grows it.
		return this.dataWatcher.getByte(16);
	}

	public void setSwellDirection(int direction) {
		this.dataWatcher.update(16, (byte)direction);
	}

	@Override
	public void onStruckByLightning(LightningTrapEntity lightning) {
		super.onStruckByLightning(lightning);
		// Sets the powered flag, which doubles the radius in explode.
		this.dataWatcher.update(17, (byte)1);
	}

	@Override
	protected boolean tryUse(Player2 player) {
		ItemStack2 stack = player.inventory.getCurrentItem();
		// The sound and arm swing happen on both sides, but ignition and item damage happen only
		// when world.isRemote is false. The client falls through to super.tryUse.
		if (stack != null && stack.getType() == Items.flintAndSteel) {
			this.world.playSound(this.posX + (double)0.5F, this.posY + (double)0.5F, this.posZ + (double)0.5F, dataStrings[7], 1.0F, this.rand.nextFloat() * 0.4F + 0.8F);
			player.swingArm();
			if (!this.world.isRemote) {
				this.ignite();
				stack.damageItem(1, player);
				return true;
			}
		}

		return super.tryUse(player);
	}

	private void explode() {
		if (!this.world.isRemote) {
			// A game rule read by name supplies the last createExplosion argument.
			boolean ruleEnabled = this.world.getGameRules().getBoolean(dataStrings[1]);
			if (this.isPowered()) {
				this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius * 2, ruleEnabled);
			} else {
				this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius, ruleEnabled);
			}

			this.setDead();
		}

	}

	public boolean isIgnited() {
		// Any nonzero byte counts as ignited.
		return this.dataWatcher.getByte(18) != 0;
	}

	public void ignite() {
		this.dataWatcher.update(18, (byte)1);
	}

	// Builds the key table by XOR-decoding each entry in turn.
	static {
		// Each pass of the outer loop writes one slot, in order from 0 to 8, before the table is
		// assigned to dataStrings.
		String[] table = new String[9];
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
							key = 89;
							break;
						case 1:
							key = 20;
							break;
						case 2:
							key = 74;
							break;
						case 3:
							key = 124;
							break;
						default:
							key = 7;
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
						target = table;
						slot = 8;
						encoded = "";
						step = 7;
						continue outer;
					case 7:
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

		dataStrings = table;
	}
}
