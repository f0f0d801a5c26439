/*
 * Implements the shared behaviour of living creatures. This covers health kept in watcher slot 6
 * and clamped to the MAX_HEALTH base value, damage reduced by armor, potions, enchantment
 * protection and absorption, timed potion effects, death with experience and loot drops, and
 * movement physics on land, in water and lava, and on climbable blocks. onLivingUpdate handles
 * fire, air, the combat timers and updatePotionEffects. onEntityUpdate, on the server, tracks
 * stuck arrows and equipment changes, then calls updateMovementState, which interpolates network
 * positions, applies jumping and feeds the decayed inputs into moveFlying. attackEntityFrom is the
 * damage entry point: it enforces the hurt-resistance window, calls damageEntity, records revenge
 * target and attacking player, and triggers knockBack, sounds and onDeath. The timers it sets feed
 * getAttackTarget and the drop rules in onDeath and onDeathUpdate.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class LivingEntity extends Entity {
	/**
	 * Call sites throughout the class index into these 29 strings. They serve as NBT keys (0 to
	 * 7), sounds, particle names, profiler section names, the loot game-rule key (13) and the
	 * sprint modifier name (28), so reordering the array changes what every call site uses.
	 */
	private static final String[] encodedStrings = { decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

	/**
	 * nameUUIDFromBytes derives the same UUID from the same bytes on every run, so setSprinting
	 * can find the modifier by this id with getModifier.
	 */
	private static final UUID SPRINTING_SPEED_ID = UUID.nameUUIDFromBytes(decode("").getBytes());

	/**
	 * One modifier instance is shared by every entity of the class: amount 0.3 with operation 2 on
	 * MOVEMENT_SPEED, applied and removed only by setSprinting.
	 */
	private static final AttributeModifier sprintingSpeedModifier = new AttributeModifier(SPRINTING_SPEED_ID,
			encodedStrings[28], 0.30000001192092896D, 2).setEnabled(false);

	/**
	 * Holds the attribute map, which getAttributeMap creates lazily. The constructor reaches
	 * getAttributeMap through registerAttributes and getWidth, while writeEntityToNBT and
	 * onEntityUpdate read this field directly.
	 */
	private AbstractRegistry inventory;
	private final CombatTracker combatTracker = new CombatTracker(this);

	/**
	 * Keyed by each effect's getType() id, so there is at most one entry per type; addPotionEffect
	 * merges a second effect of the same type into the stored one through combine.
	 */
	public final HashMap activePotions = new HashMap();
	/**
	 * Holds copies of what getEquipmentInSlot returned for slots 0 to 4 at the last server update;
	 * onEntityUpdate compares against them to detect changes.
	 */
	private final ItemStack2[] lastEquipment = new ItemStack2[5];

	public boolean isSwinging;

	/**
	 * Counts up while swinging; swingArm sets it to -1 so the next updateArmSwingProgress makes it
	 * 0.
	 */
	public int swingProgressTicks;

	/**
	 * Counts the updates until onEntityUpdate removes one stuck arrow; it is refilled to 20*(30 -
	 * count) whenever it runs out.
	 */
	public int arrowRemovalTimer;

	/**
	 * Health recorded just before the last hit that opened a new hurt-resistance window.
	 */
	public float lastHealth;

	public int hurtTime;

	public int maxHurtTime;

	/**
	 * Direction of the last hit in degrees, relative to rotationYaw.
	 */
	public float attackedAtYaw;

	public int deathTime;

	public int attackCooldown;

	public float prevSwingProgress;

	public float swingProgress;

	public float prevLimbSwingAmount;

	public float limbSwingAmount;

	public float limbSwing;

	/**
	 * Length of the window opened by a fresh hit. attackEntityFrom treats hits in its first half
	 * (hurtResistantTime above 10 for the default 20) as follow-ups that only deal their excess
	 * over lastDamage.
	 */
	public int maxHurtResistantTime = 20;

	public float prevRenderYawOffset;

	public float renderYawOffset;

	public float randomOffset;

	public float idleSpeed;
	public float renderYawHead;
	public float prevRenderYawHead;
	public float renderBodyYaw;
	public float prevRenderBodyYaw;
	public float airSpeed;

	/**
	 * Paired with attackingPlayerTimer: a player hit sets both, and experience and player-only
	 * loot require the timer to be positive.
	 */
	protected Player2 attackingPlayer;

	/**
	 * Set to 100 by a player hit; onLivingUpdate counts it down and clears attackingPlayer once it
	 * is already 0.
	 */
	protected int attackingPlayerTimer;

	protected boolean deathHandled;

	public int idleTicks;

	protected float prevLandMovementFactor;

	/**
	 * Eases 30% per update toward 1 while walking on the ground and toward 0 otherwise;
	 * prevLandMovementFactor keeps the previous value.
	 */
	protected float landMovementFactor;
	protected float walkDistance;
	protected float prevWalkDistance;
	protected float lastFallDistance;
	protected int experienceValue;
	/**
	 * Amount of the strongest hit accepted in the current resistance window; a follow-up must
	 * exceed it to do anything.
	 */
	protected float lastDamage;
	protected boolean isJumping;

	public float moveStrafing;

	public float moveForward;

	protected float moveVertical;

	/**
	 * Number of updates left over which updateMovementState moves toward interpX through
	 * interpPitch; 0 means no interpolation.
	 */
	protected int interpSteps;

	protected double interpX;

	protected double interpY;

	protected double interpZ;

	protected double interpYaw;

	protected double interpPitch;
	/**
	 * Starts true, so the first updatePotionEffects publishes color and ambient flag, even for
	 * effects loaded from NBT; adding, changing or finishing an effect sets it again.
	 */
	private boolean potionsDirty = true;
	private LivingEntity revengeTarget;
	/**
	 * Holds ticksExisted at the moment the revenge target was set; onLivingUpdate drops the target
	 * once more than 100 ticks have passed.
	 */
	private int revengeTimer;
	private LivingEntity lastAttackedEntity;
	private int lastAttackedEntityTime;
	public float flyingSpeed;

	/**
	 * Set to 10 after a land jump and reset to 0 whenever jumping stops.
	 */
	private int jumpCooldown;

	/**
	 * Damage buffer that damageEntity consumes before health; setAbsorptionAmount keeps it at 0 or
	 * above.
	 */
	private float absorptionAmount;

	// Reverses the XOR obfuscation applied to the string constants.
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys chosen by its index modulo 5, so applying
		// the method twice returns the input; intern makes equal results share one instance.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 121;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 90;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public LivingEntity(World world) {
		super(world);
		this.airSpeed = 0.02F;
		// registerAttributes must run before setHealth, because setHealth clamps against getWidth,
		// which reads the MAX_HEALTH instance registered here; the call starts the entity at its
		// full base maximum.
		this.registerAttributes();
		this.setHealth(this.getWidth());
		this.preventEntitySpawning = true;
		// Gives a value in [0.01, 0.02).
		this.idleSpeed = (float) (Math.random() + 1.0D) * 0.01F;
		this.setPosition(this.posX, this.posY, this.posZ);
		this.randomOffset = (float) Math.random() * 12398.0F;
		// A random value in [0, 2π); renderBodyYaw starts equal to it.
		this.rotationYaw = (float) (Math.random() * 3.141592653589793D * 2.0D);
		this.renderBodyYaw = this.rotationYaw;
		this.stepHeight = 0.5F;
	}

	/**
	 * Sets defaults for the watcher slots this class uses: 6 health as a float, 7 potion color as
	 * an int, 8 ambient flag as a byte, 9 stuck-arrow count as a byte.
	 */
	@Override
	protected void entityInit() {
		this.dataWatcher.set(7, Integer.valueOf(0));
		this.dataWatcher.set(8, Byte.valueOf((byte) 0));
		this.dataWatcher.set(9, Byte.valueOf((byte) 0));
		this.dataWatcher.set(6, Float.valueOf(1.0F));
	}

	protected void registerAttributes() {
		this.getAttributeMap().registerAttribute(Attributes.MAX_HEALTH);
		this.getAttributeMap().registerAttribute(Attributes.KNOCKBACK_RESISTANCE);
		this.getAttributeMap().registerAttribute(Attributes.MOVEMENT_SPEED);
		// Only entities that cannot fly get a base MOVEMENT_SPEED of 0.1.
		if (!this.canFly()) {
			this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
		}

	}

	/**
	 * The block effects below read fallDistance as it stands before super.fall runs.
	 */
	@Override
	protected void fall(double distance, boolean onGround) {
		if (!this.isInWater()) {
			this.handleWaterMovement();
		}

		if (onGround && this.fallDistance > 0.0F) {
			int x = MathHelper.floor(this.posX);
			// The landing block is the one 0.2 below the feet, adjusted by yOffset.
			int y = MathHelper.floor(this.posY - 0.20000000298023224D - this.yOffset);
			int z = MathHelper.floor(this.posZ);
			Block block = this.world.getBlock(x, y, z);
			// When that block is air, the block one lower replaces it only if its metadata is 11,
			// 32 or 21; otherwise the air block itself receives onFallenUpon.
			if (block.getMaterial() == BlockMaterial.AIR_TYPE) {
				int metadata = this.world.getBlock(x, y - 1, z).getMetadata();
				if (metadata == 11 || metadata == 32 || metadata == 21) {
					block = this.world.getBlock(x, y - 1, z);
				}
			} else if (!this.world.isRemote && this.fallDistance > 3.0F) {
				this.world.playAuxSFX(2006, x, y, z, MathHelper.ceil(this.fallDistance - 3.0F));
			}

			block.onFallenUpon(this.world, x, y, z, this, this.fallDistance);
		}

		super.fall(distance, onGround);
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	/**
	 * prevSwingProgress is saved before the base update, and getSwingProgress interpolates from
	 * it.
	 */
	@Override
	public void onLivingUpdate() {
		this.prevSwingProgress = this.swingProgress;
		super.onLivingUpdate();
		this.world.profiler.startSection(encodedStrings[11]);
		// Burning deals 1.0 on each call. For entities whose hurtResistantTime is decremented
		// below, equal 1.0 hits in the first half of the 20-tick window are rejected, so one lands
		// every 10 updates.
		if (this.isEntityAlive() && this.isBurning()) {
			this.attackEntityFrom(DamageSource.ON_FIRE, 1.0F);
		}

		if (this.isWet() || this.world.isRemote) {
			this.extinguish();
		}

		boolean creative = this instanceof Player2 && ((Player2) this).abilities.disableDamage;
		int i1;
		float f;
		float f1;
		float f2;
		// While inside SAND_TYPE material, air falls through getNextAir. On reaching -20 it resets
		// to 0 and 2 drowning damage is dealt, so once air is exhausted a hit comes every 20
		// decrements.
		if (this.isEntityAlive() && this.isInsideOfMaterial(BlockMaterial.SAND_TYPE)) {
			if (!this.canBreatheUnderwater() && !this.isPotionActiveById(Potion.POTION_13.id) && !creative) {
				this.setAir(this.getNextAir(this.getAir()));
				if (this.getAir() == -20) {
					this.setAir(0);

					for (i1 = 0; i1 < 8; ++i1) {
						f = this.rand.nextFloat() - this.rand.nextFloat();
						f1 = this.rand.nextFloat() - this.rand.nextFloat();
						f2 = this.rand.nextFloat() - this.rand.nextFloat();
						this.world.spawnParticle(encodedStrings[12], this.posX + f,
								this.posY + f1, this.posZ + f2, this.motionX, this.motionY, this.motionZ);
					}

					this.attackEntityFrom(DamageSource.DROWN, 2.0F);
				}
			}

			// On the server an entity riding a LivingEntity is dismounted while inside this
			// material.
			if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof LivingEntity) {
				this.mountEntity((Entity) null);
			}
		} else {
			// Outside the material, air refills to 300 in a single step.
			this.setAir(300);
		}

		if (this.isEntityAlive() && this.isInRain()) {
			this.extinguish();
		}

		this.prevRenderYawOffset = this.renderYawOffset;
		if (this.attackCooldown > 0) {
			--this.attackCooldown;
		}

		if (this.hurtTime > 0) {
			--this.hurtTime;
		}

		// ServerPlayer2 instances are excluded from this countdown.
		if (this.hurtResistantTime > 0 && !(this instanceof ServerPlayer2)) {
			--this.hurtResistantTime;
		}

		// onDeathUpdate runs on every update while health is 0 or below, advancing deathTime.
		if (this.getHealth() <= 0.0F) {
			this.onDeathUpdate();
		}

		// The timer is checked before it is decremented, so attackingPlayer is cleared on the
		// update after the timer reaches 0.
		if (this.attackingPlayerTimer > 0) {
			--this.attackingPlayerTimer;
		} else {
			this.attackingPlayer = null;
		}

		if (this.lastAttackedEntity != null && !this.lastAttackedEntity.isEntityAlive()) {
			this.lastAttackedEntity = null;
		}

		// The revenge target is forgotten once it is dead or more than 100 ticks after
		// setRevengeTarget stamped it.
		if (this.revengeTarget != null) {
			if (!this.revengeTarget.isEntityAlive()) {
				this.setRevengeTarget(null);
			} else if (this.ticksExisted - this.revengeTimer > 100) {
				this.setRevengeTarget(null);
			}
		}

		this.updatePotionEffects();
		this.prevWalkDistance = this.walkDistance;
		this.prevRenderYawHead = this.renderYawHead;
		this.prevRenderBodyYaw = this.renderBodyYaw;
		this.prevRotationYaw = this.rotationYaw;
		this.prevRotationPitch = this.rotationPitch;
		this.world.profiler.endSection();
	}

	public boolean isChild() {
		return false;
	}

	protected void onDeathUpdate() {
		++this.deathTime;
		// The drop-and-remove block runs on the update where deathTime becomes exactly 20.
		if (this.deathTime == 20) {
			// Experience requires the server, a player hit within the last 100 ticks (or
			// isPlayer), shouldDropLoot, and a true game rule under encodedStrings[13].
			if (!this.world.isRemote && (this.attackingPlayerTimer > 0 || this.isPlayer())
					&& this.shouldDropLoot() && this.world.getGameRules().getBoolean(encodedStrings[13])) {
				int experience = this.getExperiencePoints(this.attackingPlayer);

				// The total is split into orbs: each pass takes the chunk snapPowerTier returns
				// and spawns a DriftingMob holding it until nothing is left; the default
				// getExperiencePoints of 0 spawns none.
				while (experience > 0) {
					int tier = DriftingMob.snapPowerTier(experience);
					experience -= tier;
					this.world.spawnEntity(
							new DriftingMob(this.world, this.posX, this.posY, this.posZ, tier));
				}
			}

			this.setDead();

			// Twenty particles appear in a box twice the width across and the height tall, centred
			// on x and z, with Gaussian velocities of standard deviation 0.02.
			for (int amount = 0; amount < 20; ++amount) {
				double dx = this.rand.nextGaussian() * 0.02D;
				double dy = this.rand.nextGaussian() * 0.02D;
				double dz = this.rand.nextGaussian() * 0.02D;
				this.world.spawnParticle(encodedStrings[14], this.posX + this.rand.nextFloat() * this.width
						* 2.0F - this.width, this.posY + this.rand.nextFloat() * this.height,
						this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, dx, dy, dz);
			}
		}

	}

	protected boolean shouldDropLoot() {
		return !this.isChild();
	}

	/**
	 * With level L above 0 from getSmiteLevel, air is kept whenever nextInt(L+1) is non-zero, so
	 * it drops on only 1 in L+1 calls; at L = 3 air is lost a quarter of the time.
	 */
	protected int getNextAir(int air) {
		int level = EnchantmentHelper.getSmiteLevel(this);
		return level > 0 && this.rand.nextInt(level + 1) > 0 ? air : air - 1;
	}

	protected int getExperiencePoints(Player2 player) {
		return 0;
	}

	protected boolean isPlayer() {
		return false;
	}

	public Random getRandom() {
		return this.rand;
	}

	public LivingEntity getRevengeTarget() {
		return this.revengeTarget;
	}

	public int getRevengeTimer() {
		return this.revengeTimer;
	}

	/**
	 * Stamps ticksExisted so onLivingUpdate can expire the target after 100 ticks; passing null
	 * still updates the stamp.
	 */
	public void setRevengeTarget(LivingEntity revengeTarget) {
		this.revengeTarget = revengeTarget;
		this.revengeTimer = this.ticksExisted;
	}

	public LivingEntity getLastAttackedEntity() {
		return this.lastAttackedEntity;
	}

	public int getLastAttackedEntityTime() {
		return this.lastAttackedEntityTime;
	}

	/**
	 * Entities that are not LivingEntity clear the field, but the timestamp is updated either way.
	 */
	public void setLastAttackedEntity(Entity entity) {
		if (entity instanceof LivingEntity) {
			this.lastAttackedEntity = (LivingEntity) entity;
		} else {
			this.lastAttackedEntity = null;
		}

		this.lastAttackedEntityTime = this.ticksExisted;
	}

	public int getIdleTime() {
		return this.idleTicks;
	}

	/**
	 * Health is written twice: as a float under encodedStrings[1] and as ceil(health) in a short
	 * under encodedStrings[7], so 7.2 is stored as 8.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag nbt) {
		nbt.setFloat(encodedStrings[1], this.getHealth());
		nbt.setShort(encodedStrings[7], (short) ((int) Math.ceil((double) this.getHealth())));
		nbt.setShort(encodedStrings[3], (short) this.hurtTime);
		nbt.setShort(encodedStrings[4], (short) this.deathTime);
		nbt.setShort(encodedStrings[6], (short) this.attackCooldown);
		nbt.setFloat(encodedStrings[5], this.getAbsorptionAmount());
		ItemStack2[] armor = this.getArmorInventory();
		int length = armor.length;

		int index;
		ItemStack2 stack;
		// Armor modifiers pass through loadEntries before the attribute map is saved and through
		// loadAndSync afterwards. onEntityUpdate uses the same pairing for an old and a new stack,
		// so the saved attributes are captured between the two passes.
		for (index = 0; index < length; ++index) {
			stack = armor[index];
			if (stack != null) {
				this.inventory.loadEntries(stack.getAttributeModifiers());
			}
		}

		nbt.setTag(encodedStrings[2],
				Attributes.saveAttributes(this.getAttributeMap()));
		armor = this.getArmorInventory();
		length = armor.length;

		for (index = 0; index < length; ++index) {
			stack = armor[index];
			if (stack != null) {
				this.inventory.loadAndSync(stack.getAttributeModifiers());
			}
		}

		// The effect list is written only when effects exist; readEntityFromNBT treats a missing
		// list as no effects.
		if (!this.activePotions.isEmpty()) {
			ListTag list = new ListTag();
			Iterator iterator = this.activePotions.values().iterator();

			while (iterator.hasNext()) {
				ItemStack effect = (ItemStack) iterator.next();
				CompoundTag ctag = effect.save(new CompoundTag());
				list.appendTag(ctag);
			}

			nbt.setTag(encodedStrings[0], list);
		}

	}

	@Override
	public void readEntityFromNBT(CompoundTag nbt) {
		this.setAbsorptionAmount(nbt.getFloat(encodedStrings[5]));
		NbtBase tag;
		// Attributes load only when the tag is a list (type 9) of compounds and the world exists
		// and is not remote.
		if (nbt.hasKey(encodedStrings[2], 9) && this.world != null && !this.world.isRemote) {
			Attributes.loadAttributes(this.getAttributeMap(),
					nbt.getTagList(encodedStrings[2], 10));
		}

		// Loaded effects go straight into the map without onNewPotionEffect, so their attribute
		// hooks do not run here; entries for which ItemStack.load returns null are skipped.
		if (nbt.hasKey(encodedStrings[0], 9)) {
			ListTag list = nbt.getTagList(encodedStrings[0], 10);

			for (int instance = 0; instance < list.tagCount(); ++instance) {
				CompoundTag potionTag = list.getCompoundTagAt(instance);
				ItemStack entry = ItemStack.load(potionTag);
				if (entry != null) {
					this.activePotions.put(entry.getType(), entry);
				}
			}
		}

		// Health prefers encodedStrings[1] and otherwise falls back to encodedStrings[7], read as
		// a float tag (id 5) or a numeric short (id 2). A missing tag gives full health from
		// getWidth, and any other id leaves health as the constructor set it.
		if (nbt.hasKey(encodedStrings[1], 99)) {
			this.setHealth(nbt.getFloat(encodedStrings[1]));
		} else {
			tag = nbt.getTag(encodedStrings[7]);
			if (tag == null) {
				this.setHealth(this.getWidth());
			} else if (tag.getId() == 5) {
				this.setHealth(((FloatTag) tag).asFloat());
			} else if (tag.getId() == 2) {
				this.setHealth((float) ((NbtBase.NumericTag) tag).asShort());
			}
		}

		this.hurtTime = nbt.getShort(encodedStrings[3]);
		this.deathTime = nbt.getShort(encodedStrings[4]);
		this.attackCooldown = nbt.getShort(encodedStrings[6]);
	}

	/**
	 * Effects whose tryUse returns false are removed, with onFinishedPotionEffect, only on the
	 * server; clients keep them here.
	 */
	protected void updatePotionEffects() {
		Iterator iterator = this.activePotions.keySet().iterator();

		Integer integer;
		ItemStack effect;
		while (iterator.hasNext()) {
			integer = (Integer) iterator.next();
			effect = (ItemStack) this.activePotions.get(integer);
			if (!effect.tryUse(this)) {
				if (!this.world.isRemote) {
					iterator.remove();
					this.onFinishedPotionEffect(effect);
				}
			} else if (effect.getAmount() % 600 == 0) {
				this.onChangedPotionEffect(effect, false);
			}
		}

		int color;
		// Only the server writes the color (slot 7) and ambient flag (slot 8) and sets
		// invisibility from POTION_14. The dirty flag clears on both sides, and clients then read
		// whatever the watcher holds.
		if (this.potionsDirty) {
			if (!this.world.isRemote) {
				if (this.activePotions.isEmpty()) {
					this.dataWatcher.update(8, Byte.valueOf((byte) 0));
					this.dataWatcher.update(7, Integer.valueOf(0));
					this.setInvisible(false);
				} else {
					color = FlagParser.averageColor(this.activePotions.values());
					this.dataWatcher.update(8,
							Byte.valueOf((byte) (FlagParser.noneHidden(this.activePotions.values())
									? 1
									: 0)));
					this.dataWatcher.update(7, Integer.valueOf(color));
					this.setInvisible(this.isPotionActiveById(Potion.POTION_14.id));
				}
			}

			this.potionsDirty = false;
		}

		// Particle chance per update is 1 in 2 when visible and 1 in 15 when invisible, further
		// cut to a fifth of that when ambient; a color of 0 spawns none.
		color = this.dataWatcher.getInt(7);
		boolean ambient = this.dataWatcher.getByte(8) > 0;
		if (color > 0) {
			boolean nextBoolean;
			if (!this.isInvisible()) {
				nextBoolean = this.rand.nextBoolean();
			} else {
				nextBoolean = this.rand.nextInt(15) == 0;
			}

			if (ambient) {
				nextBoolean &= this.rand.nextInt(5) == 0;
			}

			if (nextBoolean && color > 0) {
				// Color channels become values from 0 to 1: 0xFF8000 gives 1.0, about 0.502, and
				// 0.0 for red, green and blue.
				this.world.spawnParticle(ambient ? encodedStrings[23] : encodedStrings[24],
						this.posX + (this.rand.nextDouble() - 0.5D) * (double) this.width,
						this.posY + this.rand.nextDouble() * (double) this.height - (double) this.yOffset,
						this.posZ + (this.rand.nextDouble() - 0.5D) * (double) this.width,
						(double) (color >> 16 & 255) / 255.0D, (double) (color >> 8 & 255) / 255.0D,
						(double) (color >> 0 & 255) / 255.0D);
			}
		}

	}

	/**
	 * On a client the loop removes nothing, so the map stays intact.
	 */
	public void clearActivePotions() {
		Iterator iterator = this.activePotions.keySet().iterator();

		while (iterator.hasNext()) {
			Integer integer = (Integer) iterator.next();
			ItemStack effect = (ItemStack) this.activePotions.get(integer);
			if (!this.world.isRemote) {
				iterator.remove();
				this.onFinishedPotionEffect(effect);
			}
		}

	}

	/**
	 * Returns the map's live values view, so later changes to the map show up for callers.
	 */
	public Collection getActivePotionEffects() {
		return this.activePotions.values();
	}

	public boolean isPotionActiveById(int id) {
		return this.activePotions.containsKey(id);
	}

	public boolean isPotionActive(Potion potion) {
		return this.activePotions.containsKey(potion.id);
	}

	public ItemStack getActivePotionEffect(Potion potion) {
		return (ItemStack) this.activePotions.get(potion.id);
	}

	/**
	 * A second effect of a type already present is merged into the stored object through combine
	 * and reported with remove true so its attributes are re-applied; otherwise the passed object
	 * itself becomes the stored entry.
	 */
	public void addPotionEffect(ItemStack effect) {
		if (this.canBePotionAffected(effect)) {
			if (this.activePotions.containsKey(effect.getType())) {
				((ItemStack) this.activePotions.get(effect.getType())).combine(effect);
				this.onChangedPotionEffect((ItemStack) this.activePotions
						.get(Integer.valueOf(effect.getType())), true);
			} else {
				this.activePotions.put(effect.getType(), effect);
				this.onNewPotionEffect(effect);
			}
		}

	}

	/**
	 * Undead creatures reject the REGENERATION and DAMAGE_OVER_TIME ids; every other effect is
	 * accepted.
	 */
	public boolean canBePotionAffected(ItemStack effect) {
		if (this.getCreatureAttribute() == CreatureType.UNDEAD) {
			int type = effect.getType();
			if (type == Potion.REGENERATION.id || type == Potion.DAMAGE_OVER_TIME.id) {
				return false;
			}
		}

		return true;
	}

	public boolean isUndead() {
		return this.getCreatureAttribute() == CreatureType.UNDEAD;
	}

	/**
	 * Unlike removePotionEffect, this skips onFinishedPotionEffect, so potionsDirty is not set and
	 * no attribute hook runs.
	 */
	public void clearPotionEffect(int id) {
		this.activePotions.remove(Integer.valueOf(id));
	}

	public void removePotionEffect(int id) {
		ItemStack effect = (ItemStack) this.activePotions.remove(Integer.valueOf(id));
		if (effect != null) {
			this.onFinishedPotionEffect(effect);
		}

	}

	/**
	 * On the server a new effect calls removeAttributes with its getDamage() value, a finished one
	 * calls addAttributes, and a changed one calls addAttributes then removeAttributes so the
	 * stored level is applied afresh.
	 */
	protected void onNewPotionEffect(ItemStack effect) {
		this.potionsDirty = true;
		if (!this.world.isRemote) {
			Potion.REGISTRY[effect.getType()].removeAttributes(this, this.getAttributeMap(),
					effect.getDamage());
		}

	}

	protected void onChangedPotionEffect(ItemStack effect, boolean remove) {
		this.potionsDirty = true;
		if (remove && !this.world.isRemote) {
			Potion.REGISTRY[effect.getType()].addAttributes(this, this.getAttributeMap(),
					effect.getDamage());
			Potion.REGISTRY[effect.getType()].removeAttributes(this, this.getAttributeMap(),
					effect.getDamage());
		}

	}

	protected void onFinishedPotionEffect(ItemStack effect) {
		this.potionsDirty = true;
		if (!this.world.isRemote) {
			Potion.REGISTRY[effect.getType()].addAttributes(this, this.getAttributeMap(),
					effect.getDamage());
		}

	}

	/**
	 * An entity at 0 health cannot be healed; setHealth clamps the result, so 18 + 5 with a base
	 * maximum of 20 gives 20.
	 */
	public void heal(float amount) {
		float health = this.getHealth();
		if (health > 0.0F) {
			this.setHealth(health + amount);
		}

	}

	public final float getHealth() {
		return this.dataWatcher.getFloat(6);
	}

	/**
	 * Clamps to the range from 0 to getWidth(); negative values become 0.
	 */
	public void setHealth(float health) {
		this.dataWatcher.update(6,
				Float.valueOf(MathHelper.clamp(health, 0.0F, this.getWidth())));
	}

	/**
	 * Returns true whenever damage is processed, including follow-up hits that deal only their
	 * excess; false means the hit was ignored entirely.
	 */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isEntityInvulnerable()) {
			return false;
		} else if (this.world.isRemote) {
			return false;
		} else {
			this.idleTicks = 0;
			if (this.getHealth() <= 0.0F) {
				return false;
			} else if (source.isFireDamage() && this.isPotionActive(Potion.POTION_12)) {
				return false;
			} else {
				// Anvils and falling blocks wear the slot-4 item by four to six times the amount
				// and pass 75% on to the entity: 4 damage wears 16 to 23 points and leaves 3.
				if ((source == DamageSource.ANVIL || source == DamageSource.FALLING_BLOCK)
						&& this.getEquipmentInSlot(4) != null) {
					this.getEquipmentInSlot(4).damageItem(
							(int) (amount * 4.0F + this.rand.nextFloat() * amount * 2.0F), this);
					amount *= 0.75F;
				}

				this.limbSwingAmount = 1.5F;
				boolean flag = true;
				// In the first half of the window only a stronger hit counts, and only its excess:
				// a 4 then a 6 applies 4 then 2, and a following 3 is rejected.
				if ((float) this.hurtResistantTime > (float) this.maxHurtResistantTime / 2.0F) {
					if (amount <= this.lastDamage) {
						return false;
					}

					this.damageEntity(source, amount - this.lastDamage);
					this.lastDamage = amount;
					flag = false;
				} else {
					// A fresh hit opens a full window of maxHurtResistantTime and starts a 10-tick
					// hurt animation.
					this.lastDamage = amount;
					this.lastHealth = this.getHealth();
					this.hurtResistantTime = this.maxHurtResistantTime;
					this.damageEntity(source, amount);
					this.maxHurtTime = 10;
					this.hurtTime = this.maxHurtTime;
				}

				this.attackedAtYaw = 0.0F;
				Entity attacker = source.getEntity();
				if (attacker != null) {
					if (attacker instanceof LivingEntity) {
						this.setRevengeTarget((LivingEntity) attacker);
					}

					// A player hit starts the 100-tick window that enables experience and player
					// loot; a hit from a sitting TamableWolf starts the window with no player
					// recorded.
					if (attacker instanceof Player2) {
						this.attackingPlayerTimer = 100;
						this.attackingPlayer = (Player2) attacker;
					} else if (attacker instanceof TamableWolf
							&& ((TamableWolf) attacker).isSitting()) {
						this.attackingPlayerTimer = 100;
						this.attackingPlayer = null;
					}
				}

				if (flag) {
					// State byte 2 matches the hurt branch of handleStatusUpdate.
					this.world.setEntityState(this, (byte) 2);
					if (source != DamageSource.DROWN) {
						this.updateKnockbackState();
					}

					// The knockback direction runs from this entity toward the attacker. When the
					// two nearly coincide (squared distance under 1e-4), both components are
					// rerolled to small random values so knockBack never divides by a zero length.
					if (attacker != null) {
						double dx = attacker.posX - this.posX;

						double dz;
						for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math
								.random() - Math.random()) * 0.01D) {
							dx = (Math.random() - Math.random()) * 0.01D;
						}

						// The angle is in degrees relative to the entity's own yaw; without an
						// attacker it is 0 or 180 at random.
						this.attackedAtYaw = (float) (Math.atan2(dz, dx) * 180.0D
								/ 3.141592653589793D) - this.rotationYaw;
						this.knockBack(attacker, amount, dx, dz);
					} else {
						this.attackedAtYaw = (int) (Math.random() * 2.0D) * 180;
					}
				}

				// Sounds play only for fresh hits, but a death from either kind of hit calls
				// onDeath.
				String hurtSound1;
				if (this.getHealth() <= 0.0F) {
					hurtSound1 = this.getDeathSound();
					if (flag && hurtSound1 != null) {
						this.playSound(hurtSound1, this.getSoundVolume(), this.getSoundPitch());
					}

					this.onDeath(source);
				} else {
					hurtSound1 = this.getHurtSound();
					if (flag && hurtSound1 != null) {
						this.playSound(hurtSound1, this.getSoundVolume(), this.getSoundPitch());
					}
				}

				return true;
			}
		}
	}

	/**
	 * Spawns five particles. Each velocity v1 and offset v2 is rotated by pitch and then yaw into
	 * the entity's facing, the offset is placed at eye height, and the particle name is
	 * encodedStrings[21] followed by the item's id.
	 */
	public void spawnItemBreakParticles(ItemStack2 stack) {
		this.playSound(encodedStrings[22], 0.8F,
				0.8F + this.world.rand.nextFloat() * 0.4F);

		for (int i = 0; i < 5; ++i) {
			Vec3 v1 = this.world.getVec3Pool().create(((double) this.rand.nextFloat() - 0.5D) * 0.1D,
					Math.random() * 0.1D + 0.1D, 0.0D);
			v1.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
			v1.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
			Vec3 v2 = this.world.getVec3Pool().create(
					((double) this.rand.nextFloat() - 0.5D) * 0.3D, (double) (-this.rand.nextFloat()) * 0.6D
							- 0.3D, 0.6D);
			v2.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
			v2.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
			Vec3 v3 = v2.addVector(this.posX, this.posY + this.getEyeHeight(), this.posZ);
			this.world.spawnParticle(
					new StringBuilder(encodedStrings[21])
							.append(Item2.getIdFromItem(stack.getType())).toString(),
					v3.x, v3.y, v3.z, v1.x, v1.y + 0.05D, v1.z);
		}

	}

	public void onDeath(DamageSource source) {
		Entity attacker = source.getEntity();
		LivingEntity target = this.getAttackTarget();
		// Kill score goes to getAttackTarget, not to the damage source's entity, which instead
		// receives onKillEntity.
		if (this.experienceValue >= 0 && target != null) {
			target.awardKillScore(this, this.experienceValue);
		}

		if (attacker != null) {
			attacker.onKillEntity(this);
		}

		this.deathHandled = true;
		if (!this.world.isRemote) {
			int looting = 0;
			// The looting level comes from getFortuneLevel only when the killer is a Player2.
			if (attacker instanceof Player2) {
				looting = EnchantmentHelper.getFortuneLevel((LivingEntity) attacker);
			}

			if (this.shouldDropLoot() && this.world.getGameRules()
					.getBoolean(encodedStrings[13])) {
				this.dropEquipment(this.attackingPlayerTimer > 0, looting);
				this.dropFewItems(this.attackingPlayerTimer > 0, looting);
				if (this.attackingPlayerTimer > 0) {
					// A rare drop happens when nextInt(200) minus looting is below 5, and a result
					// of 0 or less passes 1. With looting 0 that is 5 chances in 200; looting 3
					// widens it to 8 in 200, 4 of which pass 1.
					int rare = this.rand.nextInt(200) - looting;
					if (rare < 5) {
						this.dropRareDrop(rare <= 0 ? 1 : 0);
					}
				}
			}
		}

		// State byte 3 matches the death branch of handleStatusUpdate.
		this.world.setEntityState(this, (byte) 3);
	}

	protected void dropRareDrop(int i) {
	}

	protected void dropFewItems(boolean recentlyHit, int looting) {
	}

	/**
	 * Knockback resistance is a chance to ignore the push: a base value of 0.6 leaves a 40% chance
	 * of knockback. Current motion is halved, then 0.4 is added away from the attacker along the
	 * normalized (dx, dz) and 0.4 upward, capped at 0.4: motionY 0.2 becomes 0.1 + 0.4 = 0.5, then
	 * 0.4.
	 */
	public void knockBack(Entity attacker, float amount, double dx, double dz) {
		if (this.rand
				.nextDouble() >= this.getAttributeInstance(Attributes.KNOCKBACK_RESISTANCE)
						.getBaseValue()) {
			this.isAirBorne = true;
			float f = MathHelper.sqrt(dx * dx + dz * dz);
			float f1 = 0.4F;
			this.motionX /= 2.0D;
			this.motionY /= 2.0D;
			this.motionZ /= 2.0D;
			this.motionX -= dx / (double) f * (double) f1;
			this.motionY += (double) f1;
			this.motionZ -= dz / (double) f * (double) f1;
			if (this.motionY > 0.4000000059604645D) {
				this.motionY = 0.4000000059604645D;
			}
		}

	}

	protected String getHurtSound() {
		return encodedStrings[27];
	}

	protected String getDeathSound() {
		return encodedStrings[8];
	}

	protected void dropEquipment(boolean recentlyHit, int looting) {
	}

	/**
	 * Checks only the block at the feet (boundingBox.minY) against LADDER and VINE.
	 */
	public boolean isOnClimbable() {
		int x = MathHelper.floor(this.posX);
		int y = MathHelper.floor(this.boundingBox.minY);
		int z = MathHelper.floor(this.posZ);
		Block block = this.world.getBlock(x, y, z);
		return block == Blocks.LADDER || block == Blocks.VINE;
	}

	@Override
	public boolean isEntityAlive() {
		return !this.isDead && this.getHealth() > 0.0F;
	}

	@Override
	protected void handleFallDamage(float distance) {
		super.handleFallDamage(distance);
		ItemStack effect = this.getActivePotionEffect(Potion.POTION_8);
		// Damage is ceil(distance - 3), further reduced by getDamage()+1 while POTION_8 is active:
		// a 7.5 fall with getDamage() 0 deals ceil(3.5) = 4.
		int damage = MathHelper.ceil(distance - 3.0F - (effect != null
				? (float) (effect.getDamage() + 1)
				: 0.0F));
		if (damage > 0) {
			this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
			this.attackEntityFrom(DamageSource.FALL, (float) damage);
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY - 0.20000000298023224D - this.yOffset);
			int z = MathHelper.floor(this.posZ);
			Block block = this.world.getBlock(x, y, z);
			// The landing block's step sound plays at half volume and three-quarter pitch.
			if (block.getMaterial() != BlockMaterial.AIR_TYPE) {
				Block.StepSound stepSound = block.stepSound;
				this.playSound(stepSound.getStepSound(), stepSound.getVolume() * 0.5F,
						stepSound.getPitch() * 0.75F);
			}
		}

	}

	/**
	 * Damage above 4 selects encodedStrings[26]; anything else selects encodedStrings[25].
	 */
	protected String getFallSound(int damage) {
		return damage > 4 ? encodedStrings[26] : encodedStrings[25];
	}

	/**
	 * Sets the hurt timers without dealing damage or playing a sound.
	 */
	@Override
	public void performHurtAnimation() {
		this.maxHurtTime = 10;
		this.hurtTime = this.maxHurtTime;
		this.attackedAtYaw = 0.0F;
	}

	/**
	 * Sums armorTier over every ArmorItem2 stack; other items and empty slots add nothing.
	 */
	public int getTotalArmorValue() {
		int val = 0;
		ItemStack2[] armorStacks = this.getArmorInventory();
		int length = armorStacks.length;

		for (int index = 0; index < length; ++index) {
			ItemStack2 stack = armorStacks[index];
			if (stack != null && stack.getType() instanceof ArmorItem2) {
				ArmorItem2 armor = (ArmorItem2) stack.getType();
				val += armor.armorTier;
			}
		}

		return val;
	}

	protected void damageArmor(float damage) {
	}

	/**
	 * Each armor point removes 1/25 of the damage: armor 10 turns 8 into 8*15/25 = 4.8.
	 * damageArmor receives the unreduced amount, and unblockable sources skip both steps.
	 */
	protected float applyArmorCalculations(DamageSource source, float amount) {
		if (!source.isUnblockable()) {
			int q = 25 - this.getTotalArmorValue();
			float p = amount * (float) q;
			this.damageArmor(amount);
			amount = p / 25.0F;
		}

		return amount;
	}

	protected float applyPotionDamageCalculations(DamageSource source, float amount) {
		if (source.isDamageAbsolute()) {
			return amount;
		} else {
			float p;
			// POTION_11 removes 5/25 per level unless the source is OUT_OF_WORLD: getDamage() 0
			// keeps 80%, and 4 or more leaves nothing, which returns 0.
			if (this.isPotionActive(Potion.POTION_11) && source != DamageSource.OUT_OF_WORLD) {
				p = 25 - (this.getActivePotionEffect(Potion.POTION_11).getDamage() + 1) * 5;
				amount = amount * p / 25.0F;
			}

			if (amount <= 0.0F) {
				return 0.0F;
			} else {
				int protection = EnchantmentHelper.getProtectionAmount(this.getArmorInventory(),
						source);
				// Enchantment protection is capped at 20 and scales damage by (25 - p)/25, so it
				// removes at most 80%.
				if (protection > 20) {
					protection = 20;
				}

				if (protection > 0 && protection <= 20) {
					p = 25 - protection;
					amount = amount * p / 25.0F;
				}

				return amount;
			}
		}
	}

	/**
	 * Armor applies first, then potions and enchantments; absorption then soaks the rest before
	 * health, so 6 damage against 4 absorption leaves 2 for health and 0 absorption. The combat
	 * tracker receives health as it was before the hit.
	 */
	protected void damageEntity(DamageSource source, float amount) {
		if (!this.isEntityInvulnerable()) {
			float damage = this.applyPotionDamageCalculations(source,
					this.applyArmorCalculations(source, amount));
			float f1 = damage;
			damage = Math.max(damage - this.getAbsorptionAmount(), 0.0F);
			this.setAbsorptionAmount(this.getAbsorptionAmount() - (f1 - damage));
			if (damage != 0.0F) {
				float health = this.getHealth();
				this.setHealth(health - damage);
				this.getCombatTracker().recordDamage(source, health, damage);
				this.setAbsorptionAmount(this.getAbsorptionAmount() - damage);
			}

		}
	}

	public CombatTracker getCombatTracker() {
		return this.combatTracker;
	}

	/**
	 * Priority order: the combat tracker's killer, then the attacking player, then the revenge
	 * target, else null.
	 */
	public LivingEntity getAttackTarget() {
		return this.combatTracker.getKiller() != null
				? this.combatTracker.getKiller()
				: (this.attackingPlayer != null
						? this.attackingPlayer
						: (this.revengeTarget != null ? this.revengeTarget : null));
	}

	/**
	 * Returns the MAX_HEALTH base value, which setHealth, the constructor and readEntityFromNBT
	 * use as the health ceiling or default.
	 */
	public final float getWidth() {
		return (float) this.getAttributeInstance(Attributes.MAX_HEALTH).getBaseValue();
	}

	/** The health as the boss bar reads it (Dimensions' name for getHealth). */
	public float getHeight() {
		return this.getHealth();
	}

	/** The name as the boss bar shows it (Dimensions' name for the display name). */
	public Expression getBounds() {
		return new LiteralExpression(this.getDisplayName());
	}

	public final int getArrowCount() {
		return this.dataWatcher.getByte(9);
	}

	/**
	 * The count is cast to a byte, so values above 127 wrap to negatives (200 becomes -56), and
	 * onEntityUpdate only counts down positive values.
	 */
	public final void setArrowCount(int count) {
		this.dataWatcher.update(9, Byte.valueOf((byte) count));
	}
	/**
	 * A swing lasts 6 updates. FAST_DIG shortens it by level+1 (getDamage() 2 gives 3); otherwise
	 * FAST_HEAL lengthens it by 2 per level+1 (getDamage() 0 gives 8). FAST_DIG wins when both are
	 * active.
	 */
	private int getArmSwingDuration() {
		return this.isPotionActive(Potion.FAST_DIG)
				? 6 - (1 + this.getActivePotionEffect(Potion.FAST_DIG).getDamage()) * 1
				: (this.isPotionActive(Potion.FAST_HEAL)
						? 6 + (1 + this.getActivePotionEffect(Potion.FAST_HEAL).getDamage())
								* 2
						: 6);
	}

	/**
	 * A swing restarts only if the entity is idle, past half the duration, or below 0; the -1
	 * becomes 0 on the next updateArmSwingProgress. Only a ServerWorld broadcasts the
	 * SetStatePacket.
	 */
	public void swingArm() {
		if (!this.isSwinging || this.swingProgressTicks >= this.getArmSwingDuration() / 2
				|| this.swingProgressTicks < 0) {
			this.swingProgressTicks = -1;
			this.isSwinging = true;
			if (this.world instanceof ServerWorld) {
				((ServerWorld) this.world).getEntityTracker().sendToAllTracking(this,
						new SetStatePacket(this, 0));
			}
		}

	}

	/**
	 * Byte 2 replays the hurt effects, and the attackEntityFrom call then returns at its remote
	 * check whenever world.isRemote holds. Byte 3 zeroes health and runs onDeath, whose drop block
	 * is server-only.
	 */
	@Override
	public void handleStatusUpdate(byte val) {
		if (val == 2) {
			this.limbSwingAmount = 1.5F;
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.maxHurtTime = 10;
			this.hurtTime = this.maxHurtTime;
			this.attackedAtYaw = 0.0F;
			this.playSound(this.getHurtSound(), this.getSoundVolume(),
					(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			this.attackEntityFrom(DamageSource.GENERIC, 0.0F);
		} else if (val == 3) {
			this.playSound(this.getDeathSound(), this.getSoundVolume(),
					(this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			this.setHealth(0.0F);
			this.onDeath(DamageSource.GENERIC);
		} else {
			super.handleStatusUpdate(val);
		}

	}

	/**
	 * Deals 4 OUT_OF_WORLD damage per call, a source that skips the POTION_11 reduction.
	 */
	@Override
	protected void onKillCommand() {
		this.attackEntityFrom(DamageSource.OUT_OF_WORLD, 4.0F);
	}
	/**
	 * swingProgress is ticks divided by duration, so tick 3 of a 6-tick swing reads 0.5; it never
	 * reaches 1 because ticks reset to 0 at the duration.
	 */
	protected void updateArmSwingProgress() {
		int duration = this.getArmSwingDuration();
		if (this.isSwinging) {
			++this.swingProgressTicks;
			if (this.swingProgressTicks >= duration) {
				this.swingProgressTicks = 0;
				this.isSwinging = false;
			}
		} else {
			this.swingProgressTicks = 0;
		}

		this.swingProgress = (float) this.swingProgressTicks / (float) duration;
	}
	public AttributeInstance getAttributeInstance(Attribute attribute) {
		return this.getAttributeMap().getAttributeInstance(attribute);
	}

	/**
	 * Creates an AttributeRegistry on first use, so registerAttributes and getWidth work during
	 * construction.
	 */
	public AbstractRegistry getAttributeMap() {
		if (this.inventory == null) {
			this.inventory = new AttributeRegistry();
		}

		return this.inventory;
	}

	public CreatureType getCreatureAttribute() {
		return CreatureType.UNDEFINED;
	}

	public abstract ItemStack2 getHeldItem();

	public abstract ItemStack2 getEquipmentInSlot(int slot);

	@Override
	public abstract void setEquipmentItem(int slot, ItemStack2 stack);

	/**
	 * Whenever a modifier with the sprint id is present it is removed first, and the shared
	 * modifier is re-applied only when sprinting.
	 */
	@Override
	public void setSprinting(boolean sprinting) {
		super.setSprinting(sprinting);
		AttributeInstance attribute = this.getAttributeInstance(Attributes.MOVEMENT_SPEED);
		if (attribute.getModifier(SPRINTING_SPEED_ID) != null) {
			attribute.removeModifier(sprintingSpeedModifier);
		}

		if (sprinting) {
			attribute.applyModifier(sprintingSpeedModifier);
		}

	}

	@Override
	public abstract ItemStack2[] getArmorInventory();

	protected float getSoundVolume() {
		return 1.0F;
	}

	/**
	 * Adults get a pitch in [0.8, 1.2) and children in [1.3, 1.7).
	 */
	protected float getSoundPitch() {
		return this.isChild()
				? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F
				: (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
	}

	protected boolean isDying() {
		return this.getHealth() <= 0.0F;
	}

	public void moveToPosition(double x, double y, double z) {
		this.setPositionAndRotation(x, y, z, this.rotationYaw, this.rotationPitch);
	}

	/**
	 * Scans dx from -3 to 3 and dz from -3 to 2 around this entity, skipping the centre. An offset
	 * whose box, raised one block, has no collisions wins at once if there is solid ground at the
	 * current level. An offset with solid ground or SAND_TYPE material one level lower is
	 * remembered, later ones overwriting earlier ones. Without any match the entity goes to the
	 * top of the target's box.
	 */
	public void moveToSafeSpotNear(Entity target) {
		double targetX = target.posX;
		double targetY = target.boundingBox.minY + (double) target.height;
		double targetZ = target.posZ;
		int range = 3;

		for (int dx = -range; dx <= range; ++dx) {
			for (int dz = -range; dz < range; ++dz) {
				if (dx != 0 || dz != 0) {
					int bx = (int) (this.posX + (double) dx);
					int bz = (int) (this.posZ + (double) dz);
					AxisAlignedBB box = this.boundingBox.offset(dx, 1.0D, dz);
					if (this.world.getCollidingBoundingBoxes(this, box).isEmpty()) {
						if (World.isSolidGroundAt(this.world, bx, (int) this.posY, bz)) {
							this.moveToPosition(this.posX + (double) dx, this.posY + 1.0D,
									this.posZ + (double) dz);
							return;
						}

						if (World.isSolidGroundAt(this.world, bx, (int) this.posY - 1, bz)
								|| this.world.getBlock(bx, (int) this.posY - 1, bz)
										.getMaterial() == BlockMaterial.SAND_TYPE) {
							targetX = this.posX + (double) dx;
							targetY = this.posY + 1.0D;
							targetZ = this.posZ + (double) dz;
						}
					}
				}
			}
		}

		this.moveToPosition(targetX, targetY, targetZ);
	}

	public boolean isOnLadder() {
		return false;
	}

	/**
	 * Uses the item type's own icon for the damage value when it has a custom icon, otherwise the
	 * stack's model.
	 */
	public Icon getItemIcon(ItemStack2 stack, int damage) {
		return stack.getType().hasCustomIcon()
				? stack.getType().getIcon(stack.getDamageValue(), damage)
				: stack.getModel();
	}

	/**
	 * Base lift is 0.42; POTION_8 adds 0.1 per level+1. Sprinting adds 0.2 toward the yaw, so yaw
	 * 90 subtracts 0.2 from motionX.
	 */
	protected void jump() {
		this.motionY = 0.41999998688697815D;
		if (this.isPotionActive(Potion.POTION_8)) {
			this.motionY += (double) ((float) (this.getActivePotionEffect(Potion.POTION_8).getDamage() + 1) * 0.1F);
		}

		if (this.isSprinting()) {
			float f = this.rotationYaw * 0.017453292F;
			this.motionX -= (double) (MathHelper.sin(f) * 0.2F);
			this.motionZ += (double) (MathHelper.cos(f) * 0.2F);
		}

		this.isAirBorne = true;
	}

	public void moveFlying(float strafe, float forward) {
		double posY;
		// In water, acceleration is 0.04 for entities that canFly and 0.02 otherwise, with 0.8
		// drag and 0.02 sinking; lava uses 0.02 acceleration and 0.5 drag. Flying players skip
		// both branches.
		if (this.isInWater() && (!(this instanceof Player2) || !((Player2) this).abilities.flying)) {
			posY = this.posY;
			this.moveFlying(strafe, forward, this.canFly() ? 0.04F : 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.800000011920929D;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= 0.800000011920929D;
			this.motionY -= 0.02D;
			// The check point includes this update's vertical change, and when
			// isOffsetPositionInLiquid holds there, a horizontally blocked swimmer gets motionY
			// 0.3.
			if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX,
					this.motionY + 0.6000000238418579D - this.posY + posY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInLava() && (!(this instanceof Player2) || !((Player2) this).abilities.flying)) {
			posY = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
			this.motionY -= 0.02D;
			if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX,
					this.motionY + 0.6000000238418579D - this.posY + posY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else {
			float friction = 0.91F;
			if (this.onGround) {
				friction = this.world.getBlock(MathHelper.floor(this.posX),
						MathHelper.floor(this.boundingBox.minY) - 1,
						MathHelper.floor(this.posZ)).slipperiness * 0.91F;
			}

			// Ground acceleration scales by 0.16277136 divided by friction cubed. Slipperiness 0.6
			// gives friction 0.546 and a factor of about 1.0, while 0.98 gives friction 0.8918 and
			// about 0.23, so slippery blocks accelerate less but keep more speed through
			// frictionAfter.
			float speedFactor = 0.16277136F / (friction * friction * friction);
			float moveSpeed;
			if (this.onGround) {
				moveSpeed = this.getAIMoveSpeed() * speedFactor;
			} else {
				moveSpeed = this.airSpeed;
			}

			this.moveFlying(strafe, forward, moveSpeed);
			float frictionAfter = 0.91F;
			if (this.onGround) {
				frictionAfter = this.world.getBlock(MathHelper.floor(this.posX),
						MathHelper.floor(this.boundingBox.minY) - 1,
						MathHelper.floor(this.posZ)).slipperiness * 0.91F;
			}

			// Climbing clamps horizontal speed to ±0.15, clears fall distance, limits descent to
			// 0.15 and stops sneaking players from sliding down.
			if (this.isOnClimbable()) {
				float maxSpeed = 0.15F;
				if (this.motionX < -maxSpeed) {
					this.motionX = -maxSpeed;
				}

				if (this.motionX > maxSpeed) {
					this.motionX = maxSpeed;
				}

				if (this.motionZ < -maxSpeed) {
					this.motionZ = -maxSpeed;
				}

				if (this.motionZ > maxSpeed) {
					this.motionZ = maxSpeed;
				}

				this.fallDistance = 0.0F;
				if (this.motionY < -0.15D) {
					this.motionY = -0.15D;
				}

				boolean sneaking = this.isSneaking() && this instanceof Player2;
				if (sneaking && this.motionY < 0.0D) {
					this.motionY = 0.0D;
				}
			}

			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// Moving into a climbable block while collided horizontally climbs at 0.2.
			if (this.isCollidedHorizontally && this.isOnClimbable()) {
				this.motionY = 0.2D;
			}

			// On a client whose chunk is not loaded, the entity sinks at 0.1 while above y 0 and
			// holds still otherwise, instead of the normal 0.08 gravity.
			if (this.world.isRemote && (!this.world.isBlockLoaded((int) this.posX, 0, (int) this.posZ)
					|| !this.world.getChunk((int) this.posX, (int) this.posZ).isChunkLoaded)) {
				if (this.posY > 0.0D) {
					this.motionY = -0.1D;
				} else {
					this.motionY = 0.0D;
				}
			} else {
				this.motionY -= 0.08D;
			}

			this.motionY *= 0.9800000190734863D;
			this.motionX *= (double) frictionAfter;
			this.motionZ *= (double) frictionAfter;
		}

		this.prevLimbSwingAmount = this.limbSwingAmount;
		// posY is reused here for the x delta. Horizontal distance times 4, capped at 1, is eased
		// into limbSwingAmount by 40%: moving 0.1 from rest gives 0.4 and an amount of 0.16.
		posY = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		float limbDelta = MathHelper.sqrt(posY * posY + dz * dz) * 4.0F;
		if (limbDelta > 1.0F) {
			limbDelta = 1.0F;
		}

		this.limbSwingAmount += (limbDelta - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}

	protected boolean canFly() {
		return false;
	}

	/**
	 * Flyers use flyingSpeed; everything else moves at 0.1.
	 */
	public float getAIMoveSpeed() {
		return this.canFly() ? this.flyingSpeed : 0.1F;
	}

	public void setFlyingSpeed(float flyingSpeed) {
		this.flyingSpeed = flyingSpeed;
	}

	/**
	 * Only records the target through setLastAttackedEntity and reports false.
	 */
	public boolean setRotationYawHeadAndMove(Entity target) {
		this.setLastAttackedEntity(target);
		return false;
	}

	public boolean isInMaterialLiquid() {
		return false;
	}

	@Override
	public void onEntityUpdate() {
		super.onEntityUpdate();
		if (!this.world.isRemote) {
			int air = this.getArrowCount();

			int slot;
			ItemStack2 oldStack;
			ItemStack2 newStack;
			// The timer refills to 20*(30 - count), so 3 arrows wait 540 updates for a removal and
			// fewer arrows wait longer; 30 or more refill to 0 or below and lose an arrow on the
			// same update.
			if (air > 0) {
				if (this.arrowRemovalTimer <= 0) {
					this.arrowRemovalTimer = 20 * (30 - air);
				}

				--this.arrowRemovalTimer;
				if (this.arrowRemovalTimer <= 0) {
					this.setArrowCount(air - 1);
				}
			}

			for (slot = 0; slot < 5; ++slot) {
				oldStack = this.lastEquipment[slot];
				newStack = this.getEquipmentInSlot(slot);
				// A changed slot sends an EquipmentPacket, swaps attribute modifiers old-for-new,
				// and keeps newStack.copy() as the new comparison base.
				if (!ItemStack2.areStacksMatching(newStack, oldStack)) {
					((ServerWorld) this.world).getEntityTracker().sendToAllTracking(this,
							new EquipmentPacket(this.getEntityId(), slot, newStack));
					if (oldStack != null) {
						this.inventory.loadEntries(oldStack.getAttributeModifiers());
					}

					if (newStack != null) {
						this.inventory.loadAndSync(newStack.getAttributeModifiers());
					}

					this.lastEquipment[slot] = newStack == null ? null : newStack.copy();
				}
			}
		}

		this.updateMovementState();
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		// dist is the squared horizontal move; above 0.0025 (0.05 blocks per update) the entity
		// counts as walking, facing its movement direction with a swing of 3 times the distance.
		float dist = (float) (dx * dx + dz * dz);
		float yawTarget = this.renderYawHead;
		float swing = 0.0F;
		this.prevLandMovementFactor = this.landMovementFactor;
		float f3 = 0.0F;
		if (dist > 0.0025000002F) {
			f3 = 1.0F;
			swing = (float) Math.sqrt((double) dist) * 3.0F;
			yawTarget = (float) Math.atan2(dz, dx) * 180.0F / 3.1415927F - 90.0F;
		}

		// During an arm swing the body aims at rotationYaw instead.
		if (this.swingProgress > 0.0F) {
			yawTarget = this.rotationYaw;
		}

		if (!this.onGround) {
			f3 = 0.0F;
		}

		this.landMovementFactor += (f3 - this.landMovementFactor) * 0.3F;
		this.world.profiler.startSection(encodedStrings[9]);
		float walked = this.updateRotation(yawTarget, swing);
		this.world.profiler.endSection();
		this.world.profiler.startSection(encodedStrings[10]);

		// Each previous angle is shifted by whole turns to lie within 180 degrees of the current
		// one, so interpolation takes the short way: prev 350 with current 10 becomes prev -10.
		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		while (this.renderYawHead - this.prevRenderYawHead < -180.0F) {
			this.prevRenderYawHead -= 360.0F;
		}

		while (this.renderYawHead - this.prevRenderYawHead >= 180.0F) {
			this.prevRenderYawHead += 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
			this.prevRotationPitch -= 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while (this.renderBodyYaw - this.prevRenderBodyYaw < -180.0F) {
			this.prevRenderBodyYaw -= 360.0F;
		}

		while (this.renderBodyYaw - this.prevRenderBodyYaw >= 180.0F) {
			this.prevRenderBodyYaw += 360.0F;
		}

		this.world.profiler.endSection();
		this.walkDistance += walked;
	}

	/**
	 * renderYawHead first moves 30% of the wrapped way toward f. It is then held within 75 degrees
	 * of rotationYaw, and when more than 50 degrees off it is pulled 20% back. A gap of 90 or more
	 * before clamping negates the returned swing. For example, rotationYaw 100 with renderYawHead
	 * 0 after the first step gives a gap of 100, clamped to 75, so the head goes to 25, then 40,
	 * and the swing is negated.
	 */
	protected float updateRotation(float f, float f1) {
		float headDelta = MathHelper.wrapDegrees(f - this.renderYawHead);
		this.renderYawHead += headDelta * 0.3F;
		float bodyDelta = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawHead);
		boolean backwards = bodyDelta < -90.0F || bodyDelta >= 90.0F;
		if (bodyDelta < -75.0F) {
			bodyDelta = -75.0F;
		}

		if (bodyDelta >= 75.0F) {
			bodyDelta = 75.0F;
		}

		this.renderYawHead = this.rotationYaw - bodyDelta;
		if (bodyDelta * bodyDelta > 2500.0F) {
			this.renderYawHead += bodyDelta * 0.2F;
		}

		if (backwards) {
			f1 *= -1.0F;
		}

		return f1;
	}

	public void updateMovementState() {
		if (this.jumpCooldown > 0) {
			--this.jumpCooldown;
		}

		// Interpolation covers 1/interpSteps of the remaining gap per call, so moving from 0 to 9
		// over 3 steps passes 3, 6 and 9; yaw uses the wrapped difference to turn the short way.
		if (this.interpSteps > 0) {
			double targetX = this.posX + (this.interpX - this.posX) / (double) this.interpSteps;
			double targetY = this.posY + (this.interpY - this.posY) / (double) this.interpSteps;
			double targetZ = this.posZ + (this.interpZ - this.posZ) / (double) this.interpSteps;
			double yawDiff = MathHelper.wrapDegrees(this.interpYaw - (double) this.rotationYaw);
			this.rotationYaw = (float) ((double) this.rotationYaw + yawDiff / (double) this.interpSteps);
			this.rotationPitch = (float) ((double) this.rotationPitch
					+ (this.interpPitch - (double) this.rotationPitch) / (double) this.interpSteps);
			--this.interpSteps;
			this.setPosition(targetX, targetY, targetZ);
			this.setRotation(this.rotationYaw, this.rotationPitch);
		} else if (!this.isServerWorld()) {
			this.motionX *= 0.98D;
			this.motionY *= 0.98D;
			this.motionZ *= 0.98D;
		}

		// Any component below 0.005 snaps to zero.
		if (Math.abs(this.motionX) < 0.005D) {
			this.motionX = 0.0D;
		}

		if (Math.abs(this.motionY) < 0.005D) {
			this.motionY = 0.0D;
		}

		if (Math.abs(this.motionZ) < 0.005D) {
			this.motionZ = 0.0D;
		}

		this.world.profiler.startSection(encodedStrings[16]);
		// Dying entities lose all input. On the server, flyers run updateFlying, while the rest
		// count idle time and snap renderBodyYaw to rotationYaw.
		if (this.isDying()) {
			this.isJumping = false;
			this.moveStrafing = 0.0F;
			this.moveForward = 0.0F;
			this.moveVertical = 0.0F;
		} else if (this.isServerWorld()) {
			if (this.canFly()) {
				this.world.profiler.startSection(encodedStrings[19]);
				this.updateFlying();
				this.world.profiler.endSection();
			} else {
				this.world.profiler.startSection(encodedStrings[15]);
				this.incrementIdleTime();
				this.world.profiler.endSection();
				this.renderBodyYaw = this.rotationYaw;
			}
		}

		this.world.profiler.endSection();
		this.world.profiler.startSection(encodedStrings[18]);
		// Land jumps need ground contact and a zero cooldown, then wait 10 updates; in water or
		// lava, holding jump adds 0.04 upward per update; releasing jump clears the cooldown.
		if (this.isJumping) {
			if (!this.isInWater() && !this.isInLava()) {
				if (this.onGround && this.jumpCooldown == 0) {
					this.jump();
					this.jumpCooldown = 10;
				}
			} else {
				this.motionY += 0.03999999910593033D;
			}
		} else {
			this.jumpCooldown = 0;
		}

		this.world.profiler.endSection();
		this.world.profiler.startSection(encodedStrings[20]);
		// Inputs decay before moveFlying consumes them.
		this.moveStrafing *= 0.98F;
		this.moveForward *= 0.98F;
		this.moveVertical *= 0.9F;
		this.moveFlying(this.moveStrafing, this.moveForward);
		this.world.profiler.endSection();
		this.world.profiler.startSection(encodedStrings[17]);
		if (!this.world.isRemote) {
			this.collideWithNearbyEntities();
		}

		this.world.profiler.endSection();
	}
	protected void updateFlying() {
	}

	/**
	 * Each entity within 0.2 horizontally that canBePushed receives applyEntityCollision with this
	 * entity.
	 */
	protected void collideWithNearbyEntities() {
		List list = this.world.getEntitiesWithinAABBExcludingEntity(this,
				this.boundingBox.grow(0.20000000298023224D, 0.0D, 0.20000000298023224D));
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); ++i) {
				Entity entity = (Entity) list.get(i);
				if (entity.canBePushed()) {
					this.collideWithEntity(entity);
				}
			}

		}
	}

	protected void collideWithEntity(Entity entity) {
		entity.applyEntityCollision(this);
	}

	@Override
	public void onLanded() {
		super.onLanded();
		this.prevLandMovementFactor = this.landMovementFactor;
		this.landMovementFactor = 0.0F;
		this.fallDistance = 0.0F;
	}

	/**
	 * Stores a target that updateMovementState approaches over steps calls; steps of 0 disables
	 * it, and yOffset is zeroed.
	 */
	@Override
	public void setPositionAndRotationInterp(double x, double y, double z, float yaw, float pitch,
			int steps) {
		this.yOffset = 0.0F;
		this.interpX = x;
		this.interpY = y;
		this.interpZ = z;
		this.interpYaw = yaw;
		this.interpPitch = pitch;
		this.interpSteps = steps;
	}

	protected void updateAITick() {
	}

	protected void incrementIdleTime() {
		++this.idleTicks;
	}

	public void setJumping(boolean jumping) {
		this.isJumping = jumping;
	}

	/**
	 * Runs only on the server and only for entities not yet dead; item, Monster2 and DriftingMob
	 * pickups each broadcast a CollectPacket naming the collected entity and this collector.
	 */
	public void sendPickupPacket(Entity entity, int count) {
		if (!entity.isDead && !this.world.isRemote) {
			EntityTracker tracker = ((ServerWorld) this.world).getEntityTracker();
			if (entity instanceof ItemEntity) {
				tracker.sendToAllTracking(entity,
						new CollectPacket(entity.getEntityId(), this.getEntityId()));
			}

			if (entity instanceof Monster2) {
				tracker.sendToAllTracking(entity,
						new CollectPacket(entity.getEntityId(), this.getEntityId()));
			}

			if (entity instanceof DriftingMob) {
				tracker.sendToAllTracking(entity,
						new CollectPacket(entity.getEntityId(), this.getEntityId()));
			}
		}

	}

	/**
	 * Traces a ray from eye to eye; a null result, meaning no block was hit, counts as visible.
	 */
	public boolean canEntityBeSeen(Entity entity) {
		return this.world.rayTraceBlocks(
				this.world.getVec3Pool().create(this.posX, this.posY + (double) this.getEyeHeight(),
						this.posZ),
				this.world.getVec3Pool().create(entity.posX,
						entity.posY + (double) entity.getEyeHeight(), entity.posZ)) == null;
	}

	@Override
	public Vec3 getLook() {
		return this.getVectorForRotation(1.0F);
	}

	/**
	 * Returns a unit look vector: partialTicks of 1 uses current angles, any other value
	 * interpolates from the previous ones. Yaw 0 with pitch 0 gives (0, 0, 1), and pitch 90 gives
	 * (0, -1, 0).
	 */
	public Vec3 getVectorForRotation(float partialTicks) {
		float f1;
		float f2;
		float f3;
		float f4;
		if (partialTicks == 1.0F) {
			f4 = MathHelper.cos(-this.rotationYaw * 0.017453292F - 3.1415927F);
			f3 = MathHelper.sin(-this.rotationYaw * 0.017453292F - 3.1415927F);
			f2 = -MathHelper.cos(-this.rotationPitch * 0.017453292F);
			f1 = MathHelper.sin(-this.rotationPitch * 0.017453292F);
			return this.world.getVec3Pool().create((double) (f3 * f2), (double) f1,
					(double) (f4 * f2));
		} else {
			f1 = this.prevRotationPitch
					+ (this.rotationPitch - this.prevRotationPitch) * partialTicks;
			f2 = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
			f4 = MathHelper.cos(-f2 * 0.017453292F - 3.1415927F);
			f3 = MathHelper.sin(-f2 * 0.017453292F - 3.1415927F);
			float f5 = -MathHelper.cos(-f1 * 0.017453292F);
			float f6 = MathHelper.sin(-f1 * 0.017453292F);
			return this.world.getVec3Pool().create((double) (f3 * f5), (double) f6, (double) (f4 * f5));
		}
	}

	/**
	 * When the swing has wrapped back to 0, the delta gets +1 so interpolation keeps moving
	 * forward: prev 0.8, current 0 and partial 0.5 give 0.9.
	 */
	public float getSwingProgress(float partialTicks) {
		float f1 = this.swingProgress - this.prevSwingProgress;
		if (f1 < 0.0F) {
			++f1;
		}

		return this.prevSwingProgress + f1 * partialTicks;
	}

	/**
	 * Returns the interpolated position itself, with no getEyeHeight offset.
	 */
	public Vec3 getPositionEyes(float partialTicks) {
		if (partialTicks == 1.0F) {
			return this.world.getVec3Pool().create(this.posX, this.posY, this.posZ);
		} else {
			double x = this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks;
			double y = this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks;
			double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks;
			return this.world.getVec3Pool().create(x, y, z);
		}
	}

	/**
	 * Casts from getPositionEyes along the interpolated look vector for the given distance.
	 */
	public HitResult rayTrace(double distance, float partialTicks) {
		Vec3 start = this.getPositionEyes(partialTicks);
		Vec3 look = this.getVectorForRotation(partialTicks);
		Vec3 end = start.addVector(look.x * distance, look.y * distance, look.z * distance);
		return this.world.rayTraceBlocks(start, end, false, false, true);
	}

	public boolean isServerWorld() {
		return !this.world.isRemote;
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	@Override
	public boolean canBePushed() {
		return !this.isDead;
	}

	/**
	 * Eye height is 85% of height, so 1.8 gives 1.53.
	 */
	@Override
	public float getEyeHeight() {
		return this.height * 0.85F;
	}

	/**
	 * Uses the same resistance roll as knockBack.
	 */
	@Override
	protected void updateKnockbackState() {
		this.knockbackEnabled = this.rand.nextDouble() >= this
				.getAttributeInstance(Attributes.KNOCKBACK_RESISTANCE).getBaseValue();
	}

	/**
	 * Head yaw both reads and writes renderBodyYaw.
	 */
	@Override
	public float getRotationYawHead() {
		return this.renderBodyYaw;
	}

	@Override
	public void setRotationYawHead(float yaw) {
		this.renderBodyYaw = yaw;
	}

	public float getAbsorptionAmount() {
		return this.absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		if (amount < 0.0F) {
			amount = 0.0F;
		}

		this.absorptionAmount = amount;
	}

	public Team getTeam() {
		return null;
	}

	public boolean isOnSameTeam(LivingEntity entity) {
		return this.isOnTeam(entity.getTeam());
	}

	/**
	 * Having no team always yields false, even against a null team.
	 */
	public boolean isOnTeam(Team team) {
		return this.getTeam() != null ? this.getTeam().isSameTeam(team) : false;
	}

}
