/*
 * Defines a base for armored mobs that ties together per-tick AI, equipment, persistence and leash
 * ownership. The server tick runs updateFlying, which runs the despawn check and then the control,
 * navigation and goal helpers in a fixed order. updateMovementState picks up nearby dropped items
 * into a five-slot equipment array, with slot 0 for the held item and slots 1 to 4 for armor. Each
 * slot has a drop chance that governs death drops, experience and despawning. The owner link is
 * saved with writeEntityToNBT, kept as a compound by readEntityFromNBT, and resolved on the next
 * server tick by updateOwnerState.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class ArmoredMob extends LivingEntity {
   /**
    * Idle-sound counter: onLivingUpdate increments it each call and resets it to a negative value
    * after a sound plays.
    */
   public int attackCooldown2;
   /**
    * Base reward for getExperiencePoints; when it is zero or negative, no armor bonus is added.
    */
   protected int baseExperience;
   private LookHelper attackGoal;
   private TargetGoal2 targetGoal;
   private MoveToGoal moveGoal;
   /**
    * Driven from updateRotation only when canFly returns true.
    */
   private BodyRotationController jumpHelper;
   private PathNavigate navigator;
   protected final ControlHelper lookControl;
   protected final ControlHelper moveControl;
   /**
    * When null, getDamageResistance returns a flat 3; otherwise the value is scaled by health and
    * difficulty.
    */
   private Player2 tamer;
   private EntityCache senses;
   /**
    * Equipment slots: index 0 is the held item, and indices 1 to 4 run from boots to helmet,
    * matching getArmorItem and getStackPriority.
    */
   private ItemStack2[] inventory2 = new ItemStack2[5];
   /**
    * Per-slot drop chance, parallel to inventory2. Values above 1.0 mark picked-up items, which
    * always drop on death and earn no experience bonus.
    */
   protected float[] dropChances = new float[5];
   /**
    * Gates item pickup in updateMovementState; it is read and written through NBT.
    */
   private boolean spawnedNaturally;
   /**
    * Once true, checkDespawn keeps resetting idleTicks and never removes the mob; picking up an
    * item or calling markProvoked sets it.
    */
   private boolean provoked;
   protected float baseRotation;
   /**
    * Entity the idle look logic in incrementIdleTime turns toward; it is cleared when its timer
    * runs out, it dies, or it moves beyond 8 blocks.
    */
   private Entity attackTarget;
   protected int attackTimer;
   private boolean tamed;
   private Entity owner;
   /**
    * Owner compound read from NBT and kept until the next server tick, when restoreOwner resolves
    * it and sets it back to null.
    */
   private CompoundTag savedOwner;
   /**
    * Filled once by the static initializer and indexed by fixed positions for profiler section
    * names, NBT keys and the game rule name.
    */
   private static final String[] lookupStrings;

   public ArmoredMob(World world) {
      super(world);
      // The profiler is passed when the world has one and null otherwise, so the constructor also
      // accepts a null world.
      this.lookControl = new ControlHelper(world != null && world.profiler != null ? world.profiler : null);
      this.moveControl = new ControlHelper(world != null && world.profiler != null ? world.profiler : null);
      this.attackGoal = new LookHelper(this);
      this.targetGoal = new TargetGoal2(this);
      this.moveGoal = new MoveToGoal(this);
      this.jumpHelper = new BodyRotationController(this);
      this.navigator = new PathNavigate(this, world);
      this.senses = new EntityCache(this);

      // Every slot starts at 0.085, below 1.0, so at spawn no slot gets the guaranteed drop and
      // each occupied armor slot counts toward the experience bonus.
      for(int i = 0; i < this.dropChances.length; ++i) {
         this.dropChances[i] = 0.085F;
      }

   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      // Follow range is registered with a base of 16; applyAttackBonus later adds a small random
      // modifier to it.
      this.getAttributeMap().registerAttribute(Attributes.FOLLOW_RANGE).setBaseValue((double)16.0F);
   }

   public LookHelper getAttackGoal() {
      return this.attackGoal;
   }

   public TargetGoal2 getTargetGoal() {
      return this.targetGoal;
   }

   public MoveToGoal getMoveGoal() {
      return this.moveGoal;
   }

   public PathNavigate getNavigator() {
      return this.navigator;
   }

   public EntityCache getSenses() {
      return this.senses;
   }

   public Player2 getTamer() {
      return this.tamer;
   }

   public void setTamer(Player2 tamer) {
      this.tamer = tamer;
   }

   /**
    * Compares exact classes, so only Ghast and Golem themselves are excluded and their subclasses
    * can still be targeted.
    */
   public boolean canTargetType(Class<?> type) {
      return Ghast.class != type && Golem.class != type;
   }

   public void onDeathTick() {
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 11 holds the sit flag as a byte and slot 10 holds the owner name as a string. Both
      // must be registered here before setSitFlag or setOwnerName call update on them.
      this.dataWatcher.set(11, (byte)0);
      this.dataWatcher.set(10, "");
   }

   /**
    * Sets how many ticks must pass after an idle sound: onLivingUpdate resets the counter to minus
    * this value.
    */
   public int getSpawnCooldown() {
      return 80;
   }

   public void playIdleSound() {
      String sound = this.getIdleSound();
      if (sound != null) {
         this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
      }

   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      this.world.profiler.startSection(lookupStrings[22]);
      // The chance grows as the counter climbs, because nextInt(1000) must fall below the old
      // counter value. After a reset to -80, at least 81 calls pass before another sound can play.
      if (this.isEntityAlive() && this.rand.nextInt(1000) < this.attackCooldown2++) {
         this.attackCooldown2 = -this.getSpawnCooldown();
         this.playIdleSound();
      }

      this.world.profiler.endSection();
   }

   @Override
   protected int getExperiencePoints(Player2 player) {
      // Each occupied slot whose drop chance is at or below 1.0 adds 1 to 3. For example, a base
      // of 5 with two such armor pieces yields between 7 and 11.
      if (this.baseExperience > 0) {
         int experience = this.baseExperience;
         ItemStack2[] armor = this.getArmorInventory();

         for(int index = 0; index < armor.length; ++index) {
            if (armor[index] != null && (double)this.dropChances[index] <= (double)1.0F) {
               experience += 1 + this.rand.nextInt(3);
            }
         }

         return experience;
      } else {
         return this.baseExperience;
      }
   }

   public void spawnParticles() {
      for(int i = 0; i < 20; ++i) {
         double motionX = this.rand.nextGaussian() * 0.02;
         double motionY = this.rand.nextGaussian() * 0.02;
         double motionZ = this.rand.nextGaussian() * 0.02;
         // Each particle starts ten ticks of motion behind its random spot inside the body box, so
         // it drifts back toward the body.
         double speed = (double)10.0F;
         this.world.spawnParticle(lookupStrings[1], this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - motionX * speed, this.posY + (double)(this.rand.nextFloat() * this.height) - motionY * speed, this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width - motionZ * speed, motionX, motionY, motionZ);
      }

   }

   @Override
   public void onEntityUpdate() {
      super.onEntityUpdate();
      // Owner resolution runs only on the server, since releaseOwner and setOwner also send
      // packets and drop items only there.
      if (!this.world.isRemote) {
         this.updateOwnerState();
      }

   }

   @Override
   protected float updateRotation(float first, float second) {
      // canFly returns false here, so this branch runs only when a subclass overrides it. In that
      // case the body rotation helper replaces the parent's rotation logic and the second argument
      // is returned unchanged.
      if (this.canFly()) {
         this.jumpHelper.update();
         return second;
      } else {
         return super.updateRotation(first, second);
      }
   }

   protected String getIdleSound() {
      return null;
   }

   protected Item2 getLootTable() {
      return Item2.byId(0);
   }

   @Override
   protected void dropEquipment(boolean recentlyHit, int lootingLevel) {
      Item2 lootItem = this.getLootTable();
      // getLootTable may yield null for id 0; in that case nothing drops.
      if (lootItem == null) {
         return;
      }

      // The count is 0 to 2, plus 0 up to lootingLevel more. With looting 2, up to 4 items drop,
      // each through its own dropItem call.
      int count = this.rand.nextInt(3);
      if (lootingLevel > 0) {
         count += this.rand.nextInt(lootingLevel + 1);
      }

      for(int index = 0; index < count; ++index) {
         this.dropItem(lootItem, 1);
      }

   }

   @Override
   public void writeEntityToNBT(CompoundTag nbt) {
      super.writeEntityToNBT(nbt);
      nbt.setBoolean(lookupStrings[20], this.isSpawnedNaturally());
      nbt.setBoolean(lookupStrings[18], this.provoked);
      // An empty compound is written for each empty slot, so the list always has five entries and
      // each index still matches its slot when read back.
      ListTag inventoryList = new ListTag();

      for(int i = 0; i < this.inventory2.length; ++i) {
         CompoundTag stackTag = new CompoundTag();
         if (this.inventory2[i] != null) {
            this.inventory2[i].writeToTag(stackTag);
         }

         inventoryList.appendTag(stackTag);
      }

      nbt.setTag(lookupStrings[15], inventoryList);
      ListTag dropList = new ListTag();

      for(int i = 0; i < this.dropChances.length; ++i) {
         dropList.appendTag(new FloatTag(this.dropChances[i]));
      }

      nbt.setTag(lookupStrings[14], dropList);
      // The owner name is written even when empty; readEntityFromNBT restores it only when it is
      // non-empty.
      nbt.setString(lookupStrings[19], this.getOwnerName());
      nbt.setBoolean(lookupStrings[21], this.getSitFlag());
      nbt.setBoolean(lookupStrings[17], this.tamed);
      // A player owner is saved by UUID halves. A hanging-entity owner is saved by block
      // coordinates. Other owner types produce an empty compound, which restoreOwner treats by
      // releasing the lead.
      if (this.owner != null) {
         CompoundTag ownerTag = new CompoundTag();
         if (this.owner instanceof Player2) {
            ownerTag.setLong(lookupStrings[13], this.owner.getUniqueID().getMostSignificantBits());
            ownerTag.setLong(lookupStrings[12], this.owner.getUniqueID().getLeastSignificantBits());
         } else if (this.owner instanceof HangingEntity) {
            HangingEntity hangingEntity = (HangingEntity)this.owner;
            ownerTag.setInteger("", hangingEntity.blockX);
            ownerTag.setInteger("", hangingEntity.blockY);
            ownerTag.setInteger("", hangingEntity.blockZ);
         }

         nbt.setTag(lookupStrings[16], ownerTag);
      }

   }

   @Override
   public void readEntityFromNBT(CompoundTag nbt) {
      super.readEntityFromNBT(nbt);
      this.setSpawnedNaturally(nbt.getBoolean(lookupStrings[20]));
      this.provoked = nbt.getBoolean(lookupStrings[18]);
      // The name is applied only when the key holds a non-empty string, so an empty value leaves
      // the name already in slot 10 untouched.
      if (nbt.hasKey(lookupStrings[19], 8) && nbt.getString(lookupStrings[19]).length() > 0) {
         this.setOwnerName(nbt.getString(lookupStrings[19]));
      }

      this.setSitFlag(nbt.getBoolean(lookupStrings[21]));
      if (nbt.hasKey(lookupStrings[15], 9)) {
         ListTag list = nbt.getTagList(lookupStrings[15], 10);

         // The list is read by index into the five slots; a missing or empty entry produces
         // whatever readFromTag returns for it.
         for(int i = 0; i < this.inventory2.length; ++i) {
            this.inventory2[i] = ItemStack2.readFromTag(list.getCompoundTagAt(i));
         }
      }

      if (nbt.hasKey(lookupStrings[14], 9)) {
         ListTag dropList = nbt.getTagList(lookupStrings[14], 5);

         // Copies as many floats as the list holds, starting at slot 0.
         for(int i = 0; i < dropList.tagCount(); ++i) {
            this.dropChances[i] = dropList.getFloatAt(i);
         }
      }

      this.tamed = nbt.getBoolean(lookupStrings[17]);
      // The owner compound is only kept for later here, because resolving it needs a search of
      // nearby entities; updateOwnerState does that on the next server tick.
      if (this.tamed && nbt.hasKey(lookupStrings[16], 10)) {
         this.savedOwner = nbt.getCompound(lookupStrings[16]);
      }

   }

   public void setMoveSpeed(float speed) {
      this.moveForward = speed;
   }

   @Override
   public void setFlyingSpeed(float speed) {
      super.setFlyingSpeed(speed);
      this.setMoveSpeed(speed);
   }

   @Override
   public void updateMovementState() {
      super.updateMovementState();
      this.world.profiler.startSection(lookupStrings[23]);
      // Pickup happens only on the server, for a mob flagged by isSpawnedNaturally that is not
      // dead-handled, and only when the game rule named by the lookup table is on.
      if (!this.world.isRemote && this.isSpawnedNaturally() && !this.deathHandled && this.world.getGameRules().getBoolean(lookupStrings[24])) {
         // The search box is the mob's own box widened by one block on X and Z but not on Y.
         for(ItemEntity entity : (List<ItemEntity>)this.world.getEntitiesWithinAABB(ItemEntity.class, this.boundingBox.expand((double)1.0F, (double)0.0F, (double)1.0F))) {
            if (!entity.isDead && entity.getEntityItem() != null) {
               ItemStack2 stack = entity.getEntityItem();
               // The priority doubles as the target slot: 0 for the hand, 1 to 4 for armor, with
               // pumpkins and skulls going to 4.
               int priority = getStackPriority(stack);
               if (priority > -1) {
                  boolean replace = true;
                  // An empty target slot keeps replace true, so any item, swords or not, fills an
                  // empty hand and any armor fills its empty slot.
                  ItemStack2 current = this.getEquipmentInSlot(priority);
                  if (current != null) {
                     // A hand item is swapped only for a sword: a higher attack damage wins, and
                     // on a tie the higher damage value wins, or an item with NBT beats one
                     // without.
                     if (priority == 0) {
                        if (stack.getType() instanceof ItemSword && !(current.getType() instanceof ItemSword)) {
                           replace = true;
                        } else if (stack.getType() instanceof ItemSword && current.getType() instanceof ItemSword) {
                           ItemSword sword1 = (ItemSword)stack.getType();
                           ItemSword sword2 = (ItemSword)current.getType();
                           if (sword1.getAttackDamage() == sword2.getAttackDamage()) {
                              replace = stack.getDamageValue() > current.getDamageValue() || stack.hasNbt() && !current.hasNbt();
                           } else {
                              replace = sword1.getAttackDamage() > sword2.getAttackDamage();
                           }
                        } else {
                           replace = false;
                        }
                     } else if (stack.getType() instanceof ArmorItem2 && !(current.getType() instanceof ArmorItem2)) {
                        replace = true;
                     } else if (stack.getType() instanceof ArmorItem2 && current.getType() instanceof ArmorItem2) {
                        ArmorItem2 armor1 = (ArmorItem2)stack.getType();
                        ArmorItem2 armor2 = (ArmorItem2)current.getType();
                        if (armor1.armorTier == armor2.armorTier) {
                           replace = stack.getDamageValue() > current.getDamageValue() || stack.hasNbt() && !current.hasNbt();
                        } else {
                           replace = armor1.armorTier > armor2.armorTier;
                        }
                     } else {
                        replace = false;
                     }
                  }

                  if (replace) {
                     // The old item drops when nextFloat minus 0.1 falls under its drop chance. At
                     // the default 0.085 that is about an 18.5 percent chance; an earlier pickup
                     // with chance 2.0 always drops.
                     if (current != null && this.rand.nextFloat() - 0.1F < this.dropChances[priority]) {
                        this.dropItem(current, 0.0F);
                     }

                     // Picking up a diamond thrown by a named player who is still online awards
                     // that player a stat.
                     if (stack.getType() == Items.DIAMOND && entity.getThrowerName() != null) {
                        Player2 player = this.world.getPlayerEntityByName(entity.getThrowerName());
                        if (player != null) {
                           player.addStat(Achievements.x);
                        }
                     }

                     this.setEquipmentItem(priority, stack);
                     // Setting the chance to 2.0 makes this item always drop on death and removes
                     // it from the experience bonus.
                     this.dropChances[priority] = 2.0F;
                     // A mob that picked something up is provoked, so checkDespawn never removes
                     // it and the item is not lost.
                     this.provoked = true;
                     this.sendPickupPacket(entity, 1);
                     // The item entity is killed after the pickup packet is sent, so the same item
                     // cannot be taken twice.
                     entity.setDead();
                  }
               }
            }
         }
      }

      this.world.profiler.endSection();
   }

   @Override
   protected boolean canFly() {
      return false;
   }

   /**
    * Subclasses can return false to stop both despawn paths in checkDespawn.
    */
   protected boolean canDespawnNow() {
      return true;
   }

   public void checkDespawn() {
      // While provoked, the idle counter is reset every call, so the 600-tick threshold is never
      // reached.
      if (this.provoked) {
         this.idleTicks = 0;
      } else {
         Player2 player = this.world.getClosestPlayerToEntity(this, (double)-1.0F);
         if (player != null) {
            double dx = player.posX - this.posX;
            double dy = player.posY - this.posY;
            double dz = player.posZ - this.posZ;
            double distSq = dx * dx + dy * dy + dz * dz;
            // 16384 is 128 squared: beyond 128 blocks from the closest player, a despawnable mob
            // is removed at once.
            if (this.canDespawnNow() && distSq > (double)16384.0F) {
               this.setDead();
            }

            // 1024 is 32 squared. Past 600 idle ticks and beyond 32 blocks, there is a 1 in 800
            // chance per call. Within 32 blocks the idle counter resets.
            if (this.idleTicks > 600 && this.rand.nextInt(800) == 0 && distSq > (double)1024.0F && this.canDespawnNow()) {
               this.setDead();
            } else if (distSq < (double)1024.0F) {
               this.idleTicks = 0;
            }
         }
      }

   }

   @Override
   protected void updateFlying() {
      // Counts AI ticks for checkDespawn, which runs right after the increment.
      ++this.idleTicks;
      this.world.profiler.startSection(lookupStrings[4]);
      this.checkDespawn();
      this.world.profiler.endSection();
      this.world.profiler.startSection(lookupStrings[9]);
      // The senses cache is cleared before the controls, navigation and goals run, so they query a
      // cache emptied on this tick.
      this.senses.clearCache();
      this.world.profiler.endSection();
      this.world.profiler.startSection(lookupStrings[6]);
      this.moveControl.update();
      this.world.profiler.endSection();
      this.world.profiler.startSection(lookupStrings[2]);
      this.lookControl.update();
      this.world.profiler.endSection();
      this.world.profiler.startSection(lookupStrings[11]);
      this.navigator.onUpdateNavigation();
      this.world.profiler.endSection();
      this.world.profiler.startSection(lookupStrings[8]);
      this.onEndHurt();
      this.world.profiler.endSection();
      // The three goals run under one outer profiler section in a fixed order: the target goal
      // first, then the attack goal, then the move goal.
      this.world.profiler.startSection(lookupStrings[3]);
      this.world.profiler.startSection(lookupStrings[7]);
      this.targetGoal.update();
      this.world.profiler.endStartSection(lookupStrings[5]);
      this.attackGoal.tick();
      this.world.profiler.endStartSection(lookupStrings[10]);
      this.moveGoal.update();
      this.world.profiler.endSection();
      this.world.profiler.endSection();
   }

   @Override
   protected void incrementIdleTime() {
      super.incrementIdleTime();
      // Movement input is cleared first, so this idle path only turns the head and can set
      // jumping.
      this.moveStrafing = 0.0F;
      this.moveForward = 0.0F;
      this.checkDespawn();
      float range = 8.0F;
      // There is a 2 percent chance per call to either lock onto a player within 8 blocks for 10
      // to 29 ticks, or pick a new yaw spin between -10 and 10 degrees per tick.
      if (this.rand.nextFloat() < 0.02F) {
         Player2 player = this.world.getClosestPlayerToEntity(this, (double)range);
         if (player != null) {
            this.attackTarget = player;
            this.attackTimer = 10 + this.rand.nextInt(20);
         } else {
            this.moveVertical = (this.rand.nextFloat() - 0.5F) * 20.0F;
         }
      }

      if (this.attackTarget != null) {
         this.lookAtEntity(this.attackTarget, 10.0F, (float)this.getSightRange());
         // The timer is compared before it is decremented, and 64 is the square of the 8-block
         // range, so the look target is dropped once its time is up, it dies, or it moves beyond 8
         // blocks.
         if (this.attackTimer-- <= 0 || this.attackTarget.isDead || this.attackTarget.getDistanceSqToEntity(this) > (double)(range * range)) {
            this.attackTarget = null;
         }
      } else {
         if (this.rand.nextFloat() < 0.05F) {
            this.moveVertical = (this.rand.nextFloat() - 0.5F) * 20.0F;
         }

         // Without a target, the mob spins by moveVertical degrees per tick, rerolled with a 5
         // percent chance, while its pitch is held at baseRotation.
         this.rotationYaw += this.moveVertical;
         this.rotationPitch = this.baseRotation;
      }

      boolean isInWater = this.isInWater();
      boolean isInLava = this.isInLava();
      // In water or lava, jumping is rerolled each call with an 80 percent chance.
      if (isInWater || isInLava) {
         this.isJumping = this.rand.nextFloat() < 0.8F;
      }

   }

   public int getSightRange() {
      return 40;
   }

   /**
    * The step limits are in degrees per call, applied through rotateTowards; this class passes 10
    * for yaw and getSightRange for pitch.
    */
   public void lookAtEntity(Entity entity, float maxYawSpeed, float maxPitchSpeed) {
      double dx = entity.posX - this.posX;
      double dz = entity.posZ - this.posZ;
      double dy;
      // For players, the aim is eye level; for other entities it is the middle of their bounding
      // box. Both are measured from this mob's eye height.
      if (entity instanceof Player2) {
         Player2 living = (Player2)entity;
         dy = living.posY + (double)living.getEyeHeight() - (this.posY + (double)this.getEyeHeight());
      } else {
         dy = (entity.boundingBox.minY + entity.boundingBox.maxY) / (double)2.0F - (this.posY + (double)this.getEyeHeight());
      }

      double horizontal = MathHelper.sqrt(dx * dx + dz * dz);
      // The 90-degree offset maps a target straight along +Z (atan2 of 90 degrees) to a yaw of 0.
      float yaw = (float)(Math.atan2(dz, dx) * (double)180.0F / Math.PI) - 90.0F;
      // Pitch is negated, so a target above the mob gives a negative pitch.
      float pitch = (float)(-(Math.atan2(dy, horizontal) * (double)180.0F / Math.PI));
      this.rotationPitch = this.rotateTowards(this.rotationPitch, pitch, maxPitchSpeed);
      this.rotationYaw = this.rotateTowards(this.rotationYaw, yaw, maxYawSpeed);
   }

   private float rotateTowards(float current, float target, float maxStep) {
      // The difference is wrapped first, then clamped to plus or minus maxStep. For example,
      // current 0, target 45 and step 10 yields 10, so the turn finishes over several calls.
      float delta = MathHelper.wrapDegrees(target - current);
      if (delta > maxStep) {
         delta = maxStep;
      }

      if (delta < -maxStep) {
         delta = -maxStep;
      }

      return current + delta;
   }

   /**
    * Spawning requires that the box touches no entities, collides with no blocks and contains no
    * liquid.
    */
   public boolean canSpawnHere() {
      return this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox);
   }

   public float getArmSwingDuration() {
      return 1.0F;
   }

   public int getMaxStackCount() {
      return 4;
   }

   @Override
   public int getDamageResistance() {
      if (this.getTamer() == null) {
         return 3;
      } else {
         // Example: health 20 and width 0.6 give (int)19.802, which is 19. A difficulty value of 3
         // subtracts 0, so the result is 22; a value of 1 subtracts 8, so the result is 14.
         // Negative values are floored to 0 before adding 3.
         int value = (int)(this.getHealth() - this.getWidth() * 0.33F) - (3 - this.world.difficulty.func_151525_a()) * 4;
         if (value < 0) {
            value = 0;
         }

         return value + 3;
      }
   }

   @Override
   public ItemStack2 getHeldItem() {
      return this.inventory2[0];
   }

   @Override
   public ItemStack2 getEquipmentInSlot(int index) {
      return this.inventory2[index];
   }

   /**
    * Skips the hand slot: index 0 to 3 maps to armor slots 1 to 4, so the index must stay within 0
    * to 3.
    */
   public ItemStack2 getOffsetStack(int index) {
      return this.inventory2[index + 1];
   }

   @Override
   public void setEquipmentItem(int index, ItemStack2 stack) {
      this.inventory2[index] = stack;
   }

   /**
    * Returns the slot array itself, so writes through it change this mob's equipment.
    */
   @Override
   public ItemStack2[] getArmorInventory() {
      return this.inventory2;
   }

   /**
    * Whether a slot drops depends on its own drop chance, and a picked-up item's chance above 1.0
    * bypasses the recentlyHit requirement.
    */
   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      for(int index = 0; index < this.getArmorInventory().length; ++index) {
         ItemStack2 stack = this.getEquipmentInSlot(index);
         boolean highChance = (double)this.dropChances[index] > (double)1.0F;
         // Each looting level lowers the roll by 0.01. At the default 0.085 with looting 3, a slot
         // drops when nextFloat is under 0.115.
         if (stack != null && (recentlyHit || highChance) && this.rand.nextFloat() - (float)lootingLevel * 0.01F < this.dropChances[index]) {
            // Only items with a tag that were not picked up get new damage before dropping;
            // picked-up items keep their exact state.
            if (!highChance && stack.hasTag()) {
               int max = Math.max(stack.getMaxDamageValue() - 25, 1);
               // Example: a max damage of 100 gives max 75, and newDamage falls between 26 and 100
               // before clamping. The clamps below then keep it between 1 and 75.
               int newDamage = stack.getMaxDamageValue() - this.rand.nextInt(this.rand.nextInt(max) + 1);
               if (newDamage > max) {
                  newDamage = max;
               }

               if (newDamage < 1) {
                  newDamage = 1;
               }

               stack.setDamage(newDamage);
            }

            this.dropItem(stack, 0.0F);
         }
      }

   }

   /**
    * Runs only with a chance of 0.15 times the light brightness at the mob. The tier starts at 0
    * or 1 and rises by one for each of three 9.5 percent rolls, so it ranges from 0 (leather) to 4
    * (diamond).
    */
   protected void equipRandomly() {
      if (this.rand.nextFloat() < 0.15F * this.world.getLightBrightness(this.posX, this.posY, this.posZ)) {
         int tier = this.rand.nextInt(2);
         // This is the chance to stop equipping at each slot below the helmet: 0.1 on hard and
         // 0.25 otherwise.
         float chance = this.world.difficulty == Difficulty.HARD ? 0.1F : 0.25F;
         if (this.rand.nextFloat() < 0.095F) {
            ++tier;
         }

         if (this.rand.nextFloat() < 0.095F) {
            ++tier;
         }

         if (this.rand.nextFloat() < 0.095F) {
            ++tier;
         }

         // Slots are filled from helmet down to boots. The helmet is never skipped by the stop
         // roll, and the first successful stop roll ends the whole method, leaving the lower slots
         // empty.
         for(int i = 3; i >= 0; --i) {
            ItemStack2 stack = this.getOffsetStack(i);
            if (i < 3 && this.rand.nextFloat() < chance) {
               return;
            }

            // Only empty slots are filled, so existing equipment is never overwritten.
            if (stack == null) {
               Item2 item = getArmorItem(i + 1, tier);
               if (item != null) {
                  this.setEquipmentItem(i + 1, new ItemStack2(item));
               }
            }
         }

      }
   }

   public static int getStackPriority(ItemStack2 stack) {
      // Pumpkins and skulls go to the helmet slot 4. Armor type 0 to 3 maps to slot 4 down to 1.
      // Any other item goes to the hand slot 0.
      if (stack.getType() != Item2.fromBlock(Blocks.PUMPKIN) && stack.getType() != Items.SKULL) {
         if (stack.getType() instanceof ArmorItem2) {
            switch (((ArmorItem2)stack.getType()).armorType) {
               case 0:
                  return 4;
               case 1:
                  return 3;
               case 2:
                  return 2;
               case 3:
                  return 1;
            }
         }

         return 0;
      } else {
         return 4;
      }
   }

   public static Item2 getArmorItem(int priority, int variant) {
      // Slot 1 is boots up to slot 4 helmet, and variant 0 to 4 runs from leather to diamond; a
      // slot outside 1 to 4 returns null.
      switch (priority) {
         case 1:
            if (variant == 0) {
               return Items.LEATHER_BOOTS;
            } else if (variant == 1) {
               return Items.GOLDEN_BOOTS;
            } else if (variant == 2) {
               return Items.CHAINMAIL_BOOTS;
            } else if (variant == 3) {
               return Items.IRON_BOOTS;
            } else if (variant == 4) {
               return Items.DIAMOND_BOOTS;
            }
         case 2:
            if (variant == 0) {
               return Items.LEATHER_LEGGINGS;
            } else if (variant == 1) {
               return Items.GOLDEN_LEGGINGS;
            } else if (variant == 2) {
               return Items.CHAINMAIL_LEGGINGS;
            } else if (variant == 3) {
               return Items.IRON_LEGGINGS;
            } else if (variant == 4) {
               return Items.DIAMOND_LEGGINGS;
            }
         case 3:
            if (variant == 0) {
               return Items.LEATHER_CHESTPLATE;
            } else if (variant == 1) {
               return Items.GOLDEN_CHESTPLATE;
            } else if (variant == 2) {
               return Items.CHAINMAIL_CHESTPLATE;
            } else if (variant == 3) {
               return Items.IRON_CHESTPLATE;
            } else if (variant == 4) {
               return Items.DIAMOND_CHESTPLATE;
            }
         case 4:
            if (variant == 0) {
               return Items.LEATHER_HELMET;
            } else if (variant == 1) {
               return Items.GOLDEN_HELMET;
            } else if (variant == 2) {
               return Items.CHAINMAIL_HELMET;
            } else if (variant == 3) {
               return Items.IRON_HELMET;
            } else if (variant == 4) {
               return Items.DIAMOND_HELMET;
            }
         default:
            return null;
      }
   }

   protected void enchantEquipment() {
      float brightness = this.world.getLightBrightness(this.posX, this.posY, this.posZ);
      if (this.getHeldItem() != null && this.rand.nextFloat() < 0.25F * brightness) {
         // The level is 5 plus brightness times a roll from 0 to 17, truncated; for example,
         // brightness 0.5 with a roll of 10 gives level 10. The held item's chance is 0.25 times
         // brightness, and each armor piece's chance is 0.5 times brightness.
         EnchantmentHelper.enchantItem(this.rand, this.getHeldItem(), (int)(5.0F + brightness * (float)this.rand.nextInt(18)));
      }

      for(int i = 0; i < 4; ++i) {
         ItemStack2 stack = this.getOffsetStack(i);
         if (stack != null && this.rand.nextFloat() < 0.5F * brightness) {
            EnchantmentHelper.enchantItem(this.rand, stack, (int)(5.0F + brightness * (float)this.rand.nextInt(18)));
         }
      }

   }

   public SpawnData applyAttackBonus(SpawnData spawnData) {
      // Adds a small Gaussian modifier, with a standard deviation of 0.05, to follow range. The
      // spawn data is returned unchanged.
      this.getAttributeInstance(Attributes.FOLLOW_RANGE).applyModifier(new AttributeModifier(lookupStrings[0], this.rand.nextGaussian() * 0.05, 1));
      return spawnData;
   }

   public boolean canBeLeashed() {
      return false;
   }

   @Override
   public String getDisplayName() {
      return this.hasOwnerName() ? this.getOwnerName() : super.getDisplayName();
   }

   public void markProvoked() {
      this.provoked = true;
   }

   /**
    * Stored in data watcher slot 10, so the name reaches clients and drives getDisplayName once
    * non-empty.
    */
   public void setOwnerName(String name) {
      this.dataWatcher.update(10, name);
   }

   public String getOwnerName() {
      return this.dataWatcher.getString(10);
   }

   public boolean hasOwnerName() {
      if (this.dataWatcher.getString(10).length() > 0) {
         return true;
      }
      return false;
   }

   /**
    * Stored as a byte in slot 11; getSitFlag treats only the value 1 as true.
    */
   public void setSitFlag(boolean sitting) {
      this.dataWatcher.update(11, (byte)(sitting ? 1 : 0));
   }

   public boolean getSitFlag() {
      if (this.dataWatcher.getByte(11) == 1) {
         return true;
      }
      return false;
   }

   /**
    * The sit flag is what this class reports as item use.
    */
   @Override
   public boolean isUsingItem() {
      return this.getSitFlag();
   }

   public void setDropChance(int index, float chance) {
      this.dropChances[index] = chance;
   }

   public boolean isSpawnedNaturally() {
      return this.spawnedNaturally;
   }

   public void setSpawnedNaturally(boolean spawned) {
      this.spawnedNaturally = spawned;
   }

   public boolean hasProvoked() {
      return this.provoked;
   }

   @Override
   public final boolean processInteract(Player2 player) {
      // Interacting as the current owner releases the lead. It drops a lead item unless the player
      // is in creative mode.
      if (this.isTamed() && this.getOwner() == player) {
         this.releaseOwner(true, !player.abilities.creativeMode);
         return true;
      } else {
         ItemStack2 stack = player.inventory.getCurrentItem();
         // Leashing needs a lead in hand and canBeTamed. A locked TameableMob also requires the
         // player's display name to match its owner username, ignoring case.
         if (stack != null && stack.getType() == Items.LEAD && this.canBeTamed()) {
            if (this instanceof TameableMob && ((TameableMob)this).isLocked()) {
               if (player.getDisplayName().equalsIgnoreCase(((TameableMob)this).getOwnerUsername())) {
                  this.setOwner(player, true);
                  // One lead is consumed from the held stack on each successful leash.
                  --stack.stackSize;
                  return true;
               }
            } else {
               this.setOwner(player, true);
               --stack.stackSize;
               return true;
            }
         }

         // If no leash action applies, tryUse gets the interaction first, and the parent handles
         // it only when tryUse returns false.
         return this.tryUse(player) ? true : super.processInteract(player);
      }
   }

   protected boolean tryUse(Player2 player) {
      return false;
   }

   protected void updateOwnerState() {
      // A pending saved owner is resolved first, so the check below sees the result; if resolution
      // found no owner, the lead is released on this same tick.
      if (this.savedOwner != null) {
         this.restoreOwner();
      }

      // A dead or missing owner releases the lead with a notify and a dropped lead item.
      if (this.tamed && (this.owner == null || this.owner.isDead)) {
         this.releaseOwner(true, true);
      }

   }

   public void releaseOwner(boolean notifyTrackers, boolean dropItems) {
      // Does nothing when not tamed, so repeated calls drop at most one lead.
      if (this.tamed) {
         this.tamed = false;
         this.owner = null;
         if (!this.world.isRemote && dropItems) {
            this.dropItem(Items.LEAD, 1);
         }

         // A packet with a null entity tells tracking clients the lead is gone.
         if (!this.world.isRemote && notifyTrackers && this.world instanceof ServerWorld) {
            ((ServerWorld)this.world).getEntityTracker().sendToAllTracking(this, new OwnerPacket(1, this, (Entity)null));
         }
      }

   }

   public boolean canBeTamed() {
      // Mobs that are already tamed or implement Targetable cannot be leashed.
      if (!this.isTamed() && !(this instanceof Targetable)) {
         return true;
      }
      return false;
   }

   public boolean isTamed() {
      return this.tamed;
   }

   public Entity getOwner() {
      return this.owner;
   }

   /**
    * Marks the mob tamed even when called on the client, but sends the owner packet only from a
    * server world when sendPacket is true.
    */
   public void setOwner(Entity newOwner, boolean sendPacket) {
      this.tamed = true;
      this.owner = newOwner;
      if (!this.world.isRemote && sendPacket && this.world instanceof ServerWorld) {
         ((ServerWorld)this.world).getEntityTracker().sendToAllTracking(this, new OwnerPacket(1, this, this.owner));
      }

   }

   private void restoreOwner() {
      if (this.tamed && this.savedOwner != null) {
         // A player owner is looked up by UUID among players within 10 blocks of the mob. If none
         // matches, owner stays null, and updateOwnerState then releases the lead and drops it.
         if (this.savedOwner.hasKey(lookupStrings[13], 4) && this.savedOwner.hasKey(lookupStrings[12], 4)) {
            UUID uuid = new UUID(this.savedOwner.getLong(lookupStrings[13]), this.savedOwner.getLong(lookupStrings[12]));

            for(Player2 candidate : (List<Player2>)this.world.getEntitiesWithinAABB(Player2.class, this.boundingBox.expand((double)10.0F, (double)10.0F, (double)10.0F))) {
               if (candidate.getUniqueID().equals(uuid)) {
                  this.owner = candidate;
                  break;
               }
            }
         } else if (this.savedOwner.hasKey("", 99) && this.savedOwner.hasKey("", 99) && this.savedOwner.hasKey("", 99)) {
            int x = this.savedOwner.getInteger("");
            int y = this.savedOwner.getInteger("");
            int z = this.savedOwner.getInteger("");
            // A hanging owner is looked up at the saved block position, and one is placed there if
            // none exists, so this path always ends with an owner.
            PlacedTorchEntity hanging = PlacedTorchEntity.find(this.world, x, y, z);
            if (hanging == null) {
               hanging = PlacedTorchEntity.place(this.world, x, y, z);
            }

            this.owner = hanging;
         } else {
            // A compound matching neither layout releases the lead without a packet but still
            // drops the lead item.
            this.releaseOwner(false, true);
         }
      }

      // Cleared in every case, so resolution runs only once after a load.
      this.savedOwner = null;
   }

   static {
      // the lookup strings are stored xor-encoded with a repeating five-value key
      String[] encoded = new String[] {
         "", "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", ""
      };
      // Sized to match the 25 indices used throughout the class.
      String[] decoded = new String[25];

      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int position = 0; position < chars.length; ++position) {
            int key;
            // The key index cycles with the character position, so position 5 reuses the key of
            // position 0.
            switch (position % 5) {
               case 0:
                  key = 84;
                  break;
               case 1:
                  key = 69;
                  break;
               case 2:
                  key = 103;
                  break;
               case 3:
                  key = 60;
                  break;
               default:
                  key = 47;
            }

            chars[position] = (char)(chars[position] ^ key);
         }

         // Interning makes each decoded entry the canonical instance of that string.
         decoded[index] = new String(chars).intern();
      }

      // Published only after every entry is decoded, so no code in the class sees a partly filled
      // table.
      lookupStrings = decoded;
   }
}
