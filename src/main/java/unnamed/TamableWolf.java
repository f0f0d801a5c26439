/*
 * A wolf-like mob that a player tames by feeding it bones. Once tamed it follows its owner, sits
 * or stands when the owner uses it, can be healed with wolf food, and can have its collar dyed.
 * Its state is held in data-watcher slots: bit 1 of byte 16 marks it angry, float 18 copies its
 * health every AI tick, byte 19 marks begging, and the low four bits of byte 20 hold the collar
 * colour. After being in water, a wet wolf standing still on the ground starts shaking. The server
 * sends status 8 so clients run the same shake animation. setLocked sets the taming flag and sets
 * max health to 20 or 8. The render getters turn the animation counters into angles using the
 * partial tick.
 */
package unnamed;

public class TamableWolf extends TameableMob {
	/**
	 * begProgress eases 40% of the way toward 1 each tick while begging, and toward 0 otherwise.
	 * The previous value is kept for interpolation.
	 */
	private float begProgress, prevBegProgress;
	private boolean wet;
	private boolean shaking;
	/**
	 * shakeTicks rises by 0.05 per tick while shaking. prevShakeTicks is the previous tick's
	 * value, used for interpolation and for ending the shake.
	 */
	private float shakeTicks, prevShakeTicks;

	public TamableWolf(World world) {
		super(world);
		this.setSize(0.6F, 0.8F);
		this.getNavigator().setAvoidWater(true);
		// The number is the goal's priority. Two goals in this first list share priority 9.
		this.lookControl.addTask(1, new SwimGoal(this));
		this.lookControl.addTask(2, this.sitGoal);
		this.lookControl.addTask(3, new MoveTowardsTargetGoal(this, 0.4f));
		this.lookControl.addTask(4, new MeleeAttackGoal(this, 1.0, true));
		this.lookControl.addTask(5, new FollowOwnerGoal(this, 1.0, 10.0F, 2.0F));
		this.lookControl.addTask(6, new TargetStrikeGoal(this, 1.0));
		this.lookControl.addTask(7, new WanderGoal3(this, 1.0));
		this.lookControl.addTask(8, new LookAtPlayerGoal(this, 8.0f));
		this.lookControl.addTask(9, new NearestTargetGoal(this, Player2.class, 8.0F));
		this.lookControl.addTask(9, new RandomWanderGoal(this));
		this.moveControl.addTask(1, new FollowTargetGoal(this));
		this.moveControl.addTask(2, new OwnerHurtByGoal(this));
		this.moveControl.addTask(3, new HurtByGoal(this, true));
		this.moveControl.addTask(4, new ConditionalTargetGoal(this, DyeColors.class, 200, false));
		// Starting untamed sets max health to 8.
		this.setLocked(false);
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
		if (this.isLocked())
			this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(20.0D);
		else this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(8.0D);
	}

	@Override
	public boolean canFly() {
		return true;
	}

	@Override
	public void setAttackTarget(LivingEntity toTame) {
		super.setAttackTarget(toTame);
		// Clearing the target always calms the wolf. Setting a target makes it angry only when it
		// is untamed.
		if (toTame == null)
			setAngry(false);
		else if (!this.isLocked())
			setAngry(true);
	}

	@Override
	protected void updateAITick() {
		// Health is copied to slot 18 every AI tick. getIdleSound, tryUse and getHeadAngle read
		// this slot rather than calling getHealth.
		this.dataWatcher.update(18, Float.valueOf(this.getHealth()));
	}

	/**
	 * Initialises the object.
	 */
	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.set(18, new Float(this.getHealth()));
		this.dataWatcher.set(19, new Byte((byte) 0));
		this.dataWatcher.set(20, new Byte((byte) BlockColored.invertColorIndex(1)));
	}

	@Override
	protected void playStepSound(int x, int y, int z, Block block) {
		this.playSound(this.strings[0], 0.15F, 1.0F);
	}

	/**
	 * Write the entity to NBT.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag nbt) {
		super.writeEntityToNBT(nbt);
		nbt.setBoolean(this.strings[5], this.isAngry());
		// Reading applies the collar only when hasKey with type code 99 succeeds. Otherwise the
		// colour set in entityInit stays.
		nbt.setByte(this.strings[4], (byte) this.getCollarColor());
	}

	/**
	 * Read the entity from NBT.
	 */
	@Override
	public void readEntityFromNBT(CompoundTag nbt) {
		super.readEntityFromNBT(nbt);
		this.setAngry(nbt.getBoolean(this.strings[5]));
		if (nbt.hasKey(this.strings[4], 99))
			this.setCollarColor(nbt.getByte(this.strings[4]));
	}

	@Override
	protected String getIdleSound() {
		// An angry wolf uses index 7. Otherwise, on a 1-in-3 roll, a tamed wolf below 10 health
		// uses 8 and any other wolf uses 6. Without the roll it uses 9.
		return this.isAngry() ? this.strings[7] : this.rand.nextInt(3) == 0 ? this.isLocked() && this.dataWatcher.getFloat(18) < 10.0F ? this.strings[8] : this.strings[6] : this.strings[9];
	}

	@Override
	protected String getHurtSound() {
		return this.strings[10];
	}

	@Override
	protected String getDeathSound() {
		return this.strings[3];
	}

	/**
	 * Get the volume multiplier for the sounds that the entity emits.
	 */
	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	/**
	 * Returns the item the mob drops on death.
	 */
	@Override
	protected Item2 getLootTable() {
		return Item2.byId(-1);
	}

	@Override
	public void updateMovementState() {
		super.updateMovementState();
		// A shake starts only on the server, for a wet wolf that is not already shaking, has no
		// path and is on the ground. Status 8 tells clients to start the same animation.
		if (!this.world.isRemote && this.wet && !this.shaking && !this.hasPath() && this.onGround) {
			this.shaking = true;
			this.shakeTicks = 0.0F;
			this.prevShakeTicks = 0.0F;
			this.world.setEntityState(this, (byte) 8);
		}
	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		this.prevBegProgress = this.begProgress;
		if (this.isBegging())
			this.begProgress += (1.0F - this.begProgress) * 0.4F;
		else this.begProgress += (0.0F - this.begProgress) * 0.4F;
		if (this.isBegging())
			this.attackTimer = 10;
		// Being in water marks the wolf wet and cancels any shake in progress, so the shake can
		// begin only after it leaves the water.
		if (this.isInWater()) {
			this.wet = true;
			this.shaking = false;
			this.shakeTicks = 0.0F;
			this.prevShakeTicks = 0.0F;
		} else if ((this.wet || this.shaking) && this.shaking) {
			// The sound plays once, when the counter is at 0, with a pitch between 0.8 and 1.2.
			if (this.shakeTicks == 0.0F)
				this.playSound(this.strings[2], this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			this.prevShakeTicks = this.shakeTicks;
			this.shakeTicks += 0.05F;
			// The shake ends once the previous counter reaches 2.0, about 40 ticks of 0.05 steps.
			// Ending it also clears wet.
			if (this.prevShakeTicks >= 2.0F) {
				this.wet = false;
				this.shaking = false;
				this.prevShakeTicks = 0.0F;
				this.shakeTicks = 0.0F;
			}
			// The particle count is sin((t - 0.4)π) * 7, truncated. At t = 0.9 it is 7, at t = 1.4
			// it is 0, and after that the sine is negative, so no particles appear.
			if (this.shakeTicks > 0.4F) {
				float extra = (float) this.boundingBox.minY;
				int xx = (int) (MathHelper.sin((this.shakeTicks - 0.4F) * 3.1415927F) * 7.0F);
				for (int i = 0; i < xx; ++i) {
					// Offsets stay within half the width on each horizontal axis, and particles
					// use the wolf's own motion.
					float xOffset = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
					float zOffset = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
					this.world.spawnParticle(this.strings[1], this.posX + xOffset, extra + 0.8F, this.posZ + zOffset, this.motionX, this.motionY, this.motionZ);
				}
			}
		}
	}

	public boolean isWet() {
		return this.wet;
	}

	public float getTailScale(float n) {
		// Scales from 0.75 at an interpolated shake of 0 up to 1.0 at 2.0.
		return 0.75F + (this.prevShakeTicks + (this.shakeTicks - this.prevShakeTicks) * n) / 2.0F * 0.25F;
	}

	public float getWetShake(float partialTick, float offset) {
		// The interpolated shake plus the offset is divided by 1.8 and clamped to 0..1. A slow
		// sine then multiplies one eleven times faster, with an amplitude of 0.15π.
		float val = (this.prevShakeTicks + (this.shakeTicks - this.prevShakeTicks) * partialTick + offset) / 1.8F;
		if (val < 0.0F)
			val = 0.0F;
		else if (val > 1.0F)
			val = 1.0F;
		return MathHelper.sin(val * 3.1415927F) * MathHelper.sin(val * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
	}

	public float getBegAngle(float partialTick) {
		// The angle grows from 0 to 0.15π as the interpolated begProgress goes from 0 to 1.
		return (this.prevBegProgress + (this.begProgress - this.prevBegProgress) * partialTick) * 0.15F * 3.1415927F;
	}

	/**
	 * Returns the height of the eyes. Used for look-related operations, such as
	 * truesight and look AI.
	 */
	@Override
	public float getEyeHeight() {
		return this.height * 0.8F;
	}

	@Override
	public int getSightRange() {
		return this.isSitting() ? 20 : super.getSightRange();
	}

	@Override
	public boolean attackEntityFrom(DamageSource damage, float amount) {
		Entity entity;
		if (this.isEntityInvulnerable())
			return false;
		entity = damage.getEntity();
		// Any damage that gets past the invulnerability check makes the wolf stand up first.
		this.sitGoal.setSitting(false);
		// A hit from an entity that is neither Player2 nor Monster2 becomes (amount + 1) / 2, so 5
		// becomes 3. A hit with no source entity keeps its full amount.
		if (entity != null && !(entity instanceof Player2) && !(entity instanceof Monster2))
			amount = (amount + 1.0F) / 2.0F;
		return super.attackEntityFrom(damage, amount);
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		int damage = this.isLocked() ? 4 : 2;
		return entity.attackEntityFrom(DamageSource.causeMobDamage(this), (float) damage);
	}

	@Override
	public void setLocked(boolean tame) {
		super.setLocked(tame);
		// Only max health changes here. The taming path in tryUse sets current health to 20 on its
		// own.
		if (tame)
			this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(20.0D);
		else this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(8.0D);
	}

	@Override
	public boolean tryUse(Player2 player) {
		ItemStack2 itemstack = player.inventory.getCurrentItem();
		// A tamed wolf first tries food, then dye. If neither is consumed, an owner may toggle
		// sitting, and the call still goes on to super.tryUse.
		if (this.isLocked()) {
			if (itemstack != null) {
				if (itemstack.getType() instanceof ItemFood) {
					ItemFood itemfood = (ItemFood) itemstack.getType();
					// Food works only while the health copied in slot 18 is below 20. The
					// emptied-stack check runs in creative too, where the stack size is unchanged.
					if (itemfood.isWolfFood() && this.dataWatcher.getFloat(18) < 20.0F) {
						if (!player.abilities.creativeMode)
							--itemstack.stackSize;
						this.heal(itemfood.getHealAmount(itemstack));
						if (itemstack.stackSize <= 0)
							player.inventory.setStack(player.inventory.currentItem, (ItemStack2) null);
						return true;
					}
				} else if (itemstack.getType() == Items.DYE) {
					int i = BlockColored.invertColorIndex(itemstack.getDamageValue());
					if (i != this.getCollarColor()) {
						this.setCollarColor(i);
						// The short-circuit means creative players never lose the dye. A dye
						// matching the current collar does nothing here.
						if (!player.abilities.creativeMode && --itemstack.stackSize <= 0)
							player.inventory.setStack(player.inventory.currentItem, (ItemStack2) null);
						return true;
					}
				}
			}
			// Owner names are compared ignoring case. A null owner name never matches. Holding a
			// breeding item skips the sit toggle, so food is not wasted on a wolf at full health.
			if (player.getDisplayName().equalsIgnoreCase(this.getOwnerUsername()) && !this.world.isRemote && !this.isBreedingItem(itemstack)) {
				this.sitGoal.setSitting(!this.isSitting());
				this.isJumping = false;
				this.setPathToEntity((PathEntity) null);
				this.setAttackTarget(null);
				this.setTamer(null);
			}
		} else if (itemstack != null && itemstack.getType() == Items.BONE && !this.isAngry()) {
			if (!player.abilities.creativeMode)
				--itemstack.stackSize;
			if (itemstack.stackSize <= 0)
				player.inventory.setStack(player.inventory.currentItem, (ItemStack2) null);
			if (!this.world.isRemote)
				if (this.rand.nextInt(3) == 0) {
					// On success the wolf becomes tamed, its path and tamer are cleared, it sits,
					// its health is set to 20 and the player becomes owner. Status 7 is sent on
					// success and status 6 on failure.
					this.setLocked(true);
					this.setPathToEntity((PathEntity) null);
					this.setTamer(null);
					this.sitGoal.setSitting(true);
					this.setHealth(20.0F);
					this.setOwnerUsername(player.getDisplayName());
					this.playTameEffect(true);
					this.world.setEntityState(this, (byte) 7);
				} else {
					this.playTameEffect(false);
					this.world.setEntityState(this, (byte) 6);
				}
			return true;
		}
		return super.tryUse(player);
	}

	@Override
	public void handleStatusUpdate(byte status) {
		// The client-side start of the shake begun by the server in updateMovementState. Other
		// statuses go to super.
		if (status == 8) {
			this.shaking = true;
			this.shakeTicks = 0.0F;
			this.prevShakeTicks = 0.0F;
		} else super.handleStatusUpdate(status);
	}

	public float getHeadAngle() {
		// For a tamed wolf the tilt falls with lost health: slot-18 health 20 gives 0.55π and
		// health 10 gives 0.35π. Angry and wild wolves use fixed angles.
		return this.isAngry() ? 1.5393804F : this.isLocked() ? (0.55F - (20.0F - this.dataWatcher.getFloat(18)) * 0.02F) * 3.1415927F : 0.62831855F;
	}

	@Override
	public boolean isBreedingItem(ItemStack2 stkt) {
		// Only wolf food counts. Null stacks and non-food items are rejected.
		return stkt == null ? false : !(stkt.getType() instanceof ItemFood) ? false : ((ItemFood) stkt.getType()).isWolfFood();
	}

	@Override
	public int getMaxStackCount() {
		return 8;
	}

	public boolean isAngry() {
		// Bit 1 (value 2) of the shared flag byte. setAngry sets it with OR 2 and clears it with
		// AND -3, keeping the other bits.
		if ((this.dataWatcher.getByte(16) & 2) != 0)
			return true;return false;
	}

	public void setAngry(boolean isSitting) {
		byte flags = this.dataWatcher.getByte(16);
		if (isSitting)
			this.dataWatcher.update(16, Byte.valueOf((byte) (flags | 2)));
		else this.dataWatcher.update(16, Byte.valueOf((byte) (flags & -3)));
	}

	public int getCollarColor() {
		// Masked to 0..15. setCollarColor masks the same way on write.
		return this.dataWatcher.getByte(20) & 15;
	}

	public void setCollarColor(int color) {
		this.dataWatcher.update(20, Byte.valueOf((byte) (color & 15)));
	}

	/**
	 * This function is used when two same-species entities breed to produce a
	 * baby.
	 */
	@Override
	public TamableWolf createThrown(PullableEntity child) {
		// The baby is tamed and gets the owner's name only when that name is non-null and not
		// blank. Otherwise it stays wild.
		TamableWolf baby = new TamableWolf(this.world);
		String hostName = this.getOwnerUsername();
		if (hostName != null && hostName.trim().length() > 0) {
			baby.setOwnerUsername(hostName);
			baby.setLocked(true);
		}
		return baby;
	}

	public void setBegging(boolean isBegging) {
		if (isBegging)
			this.dataWatcher.update(19, Byte.valueOf((byte) 1));
		else this.dataWatcher.update(19, Byte.valueOf((byte) 0));
	}

	/**
	 * Returns true if the mob is currently able to mate with the specified
	 * mob.
	 *
	 * @param other The entity to breed with.
	 */
	@Override
	public boolean canMateWith(BreedingAnimal other) {
		// Both wolves must be tamed, the other must not be sitting, and both must be in love.
		// Non-wolves and the wolf itself are refused.
		if (other == this)
			return false;
		if (!this.isLocked())
			return false;
		if (!(other instanceof TamableWolf))
			return false;
		TamableWolf wolf = (TamableWolf) other;
		return !wolf.isLocked() ? false : wolf.isSitting() ? false : this.isInLove() && wolf.isInLove();
	}

	public boolean isBegging() {
		return this.dataWatcher.getByte(19) == 1;
	}

	@Override
	protected boolean canDespawnNow() {
		// Tamed wolves never despawn here. Wild ones may despawn after more than 2400 idle ticks.
		return !this.isLocked() && this.idleTicks > 2400;
	}

	@Override
	public boolean shouldAttack(LivingEntity entity, LivingEntity target) {
		// Refuses creepers, ghasts, a tamed wolf whose owner is the target, a player the target
		// player may not attack, and a tame horse. Every other entity is allowed.
		if (entity instanceof Creeper || entity instanceof Ghast)
			return false;
		if (entity instanceof TamableWolf) {
			TamableWolf wolf = (TamableWolf) entity;
			if (wolf.isLocked() && wolf.getOwnerEntity() == target)
				return false;
		}
		if (entity instanceof Player2 && target instanceof Player2 && !((Player2) target).canAttackPlayer((Player2) entity))
			return false;
		return !(entity instanceof Horse) || !((Horse) entity).isTame();
	}

	/**
	 * Index 0 is the step sound, 1 the shake particle, 2 the shake sound, 3 the death sound, 4 and
	 * 5 the collar and anger NBT keys, 6 to 9 the idle sounds, and 10 the hurt sound.
	 */
	private static final String[] strings;

	// Decodes the XOR-obfuscated string table
	static {
		String[] values = new String[11];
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
								key = 43;
								break;
							case 1:
								key = 6;
								break;
							case 2:
								key = 52;
								break;
							case 3:
								key = 31;
								break;
							default:
								key = 14;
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
							target = values;
							index = 4;
							encoded = "";
							step = 3;
							continue outer;
						case 3:
							target[index] = value;
							target = values;
							index = 5;
							encoded = "";
							step = 4;
							continue outer;
						case 4:
							target[index] = value;
							target = values;
							index = 6;
							encoded = "";
							step = 5;
							continue outer;
						case 5:
							target[index] = value;
							target = values;
							index = 7;
							encoded = "";
							step = 6;
							continue outer;
						case 6:
							target[index] = value;
							target = values;
							index = 8;
							encoded = "";
							step = 7;
							continue outer;
						case 7:
							target[index] = value;
							target = values;
							index = 9;
							encoded = "";
							step = 8;
							continue outer;
						case 8:
							target[index] = value;
							target = values;
							index = 10;
							encoded = "";
							step = 9;
							continue outer;
						case 9:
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
