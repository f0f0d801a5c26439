/*
 * Models a rideable, breedable animal entity whose visible state lives in dataWatcher slots: a
 * flag bitmask in 16, variant byte in 19, marking int in 20, owner name in 21 and armor tier in
 * 22. An Inventory of 2 or 17 slots holds the saddle (slot 0), armor (slot 1) and chest items (2
 * and up), and the horse listens to it so that every change resyncs flag bit 4 and the armor tier.
 * Player clicks go through tryUse, which chooses between opening the inventory, feeding, attaching
 * a chest, angering or mounting. Each tick onEntityUpdate counts down the mouth, anger, snort and
 * blink timers and eases the rear, buck and mouth amounts toward 0 or 1 for interpolated
 * rendering. Breeding checks variants in canMateWith, and createThrown builds the foal by mixing
 * markings and averaging attributes with a random third term.
 */
package unnamed;

import java.util.List;

public class Horse extends BreedingAnimal implements InventoryListener2 {
    /**
     * Matches only Horse instances whose flag bit 16 (isBred) is set; findNearestHorse uses it to
     * limit its search.
     */
    private static final EntityFilter horsePredicate;
    /**
     * Ranged attribute with default 0.7 and bounds 0.0 to 2.0; registerAttributes adds it to each
     * horse, and moveFlying multiplies its value by jumpPower to get the launch velocity.
     */
    private static final Attribute JUMP_STRENGTH;
    /**
     * ARMOR_NAMES, ARMOR_SUFFIXES and ARMOR_VALUES are all indexed by the armor tier 0 to 3 held
     * in data slot 22; tier 0 maps to null, an empty suffix and 0 armor.
     */
    private static final String[] ARMOR_NAMES;
    private static final String[] ARMOR_SUFFIXES;
    private static final int[] ARMOR_VALUES;
    /**
     * COLOR_* arrays have seven entries indexed by the low byte of the marking; MARKING_* arrays
     * have five entries indexed by bits 8 to 15.
     */
    private static final String[] COLOR_TEXTURES;
    private static final String[] COLOR_NAMES;
    private static final String[] MARKING_TEXTURES;
    private static final String[] MARKING_NAMES;
    /**
     * Counts calls to updateMovementState while rearing; once it passes 50 it resets and rearing
     * stops.
     */
    private int rearTimer;
    /**
     * Zero means idle; startMouthOpen sets it to 1, onEntityUpdate counts it up, and past 30 it
     * resets and clears flag bit 128.
     */
    private int mouthTimer;
    /**
     * Zero means idle; startAngry sets it to 1, and past 20 onEntityUpdate clears flag bit 64
     * through setRearingFlag(false).
     */
    private int angryTimer;
    /**
     * Started at 1 by startSnort; onEntityUpdate counts it up and sets it back to 0 once it passes
     * 8.
     */
    public int snortTimer;
    /**
     * Only advances while already nonzero, and wraps back to 0 once it passes 300.
     */
    public int blinkTimer;
    /**
     * Set when a ridden jump launches and cleared in moveFlying when the horse is on the ground;
     * while it is true a charged jump cannot launch again.
     */
    protected boolean jumping;
    /**
     * Replaced as a whole by initInventory whenever the slot count may change, so other code
     * should not keep a reference to an old instance.
     */
    private Inventory inventory;
    /**
     * Only stored and persisted; the large inventory, chest drop and chest attach all test flag
     * bit 8 (isSaddled) instead.
     */
    private boolean chested;
    /**
     * addTemper clamps it to 0 through getMaxTemper (100); setTemper stores any value unclamped,
     * including one read from saved data.
     */
    protected int temper;
    /**
     * 0 means no jump is charged; setJumpPowerFromCharge sets it between 0.4 and 1.0, and
     * moveFlying uses it up and resets it.
     */
    protected float jumpPower;
    /**
     * Set when a non-negative jump charge arrives; while true, moveFlying keeps rider input even
     * though the horse is bucking. Cleared on every tick without bucking.
     */
    private boolean rearingPending;
    /**
     * Each animation amount stays in 0 to 1; its prev value is the previous tick's value, kept for
     * the partial-tick getters near the end of the class.
     */
    private float rearAmount;
    private float prevRearAmount;
    private float buckAmount;
    private float prevBuckAmount;
    private float mouthAmount;
    private float prevMouthAmount;
    /**
     * Counts ridden steps for gait sounds; moveFlying resets it to 0 whenever forward input is
     * zero or backward.
     */
    private int stepCount;
    /**
     * Null means stale; any change to variant, marking or armor clears it, and the next
     * getDescription or getTextureNames call rebuilds it together with textureNames.
     */
    private String descriptionCache;
    /**
     * Three render layers in order: base color, marking overlay, armor. buildDescription fills
     * them.
     */
    private String[] textureNames;
    /**
     * 49 entries built in the static block and indexed throughout for sound names, translation
     * keys, particle names and NBT keys.
     */
    private static final String[] strings5;

    public Horse(World world) {
        super(world);
        this.textureNames = new String[3];
        // Width 1.4 and height 1.6; updateSize later scales this by getHorseScale for young
        // horses.
        this.setSize(1.4f, 1.6f);
        this.setSpawnedNaturally(false);
        this.setSaddledFlag(false);
        this.getNavigator().setCanSwim(true);
        // Goals are added to lookControl with priorities 0 to 8; several share priority 1.
        this.lookControl.addTask(0, new SwimGoal(this));
        this.lookControl.addTask(1, new PanicGoal(this, 1.2));
        this.lookControl.addTask(1, new RunAroundGoal(this, 1.2));
        this.lookControl.addTask(2, new TargetStrikeGoal(this, 1.0));
        this.lookControl.addTask(4, new FollowParentGoal(this, 1.0));
        this.lookControl.addTask(6, new WanderGoal3(this, 0.7));
        this.lookControl.addTask(7, new NearestTargetGoal(this, Player2.class, 6.0f));
        this.lookControl.addTask(8, new RandomWanderGoal(this));
        // Runs after setSaddledFlag(false), so getInventorySize sees an unsaddled horse and builds
        // the 2-slot inventory.
        this.initInventory();
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 holds flag bits: 2 (isTame/setEatingFlag), 4 (isEating/setEatingState), 8
        // saddled, 16 bred, 32 rearing, 64 bucking and 128 mouth open.
        this.dataWatcher.set(16, 0);
        this.dataWatcher.set(19, (byte) 0);
        this.dataWatcher.set(20, 0);
        // Slot 21 starts as an empty owner name; slot 22 holds the armor tier used to index the
        // ARMOR_* arrays.
        this.dataWatcher.set(21, String.valueOf(""));
        this.dataWatcher.set(22, 0);
    }

    public void setVariant(final int variant) {
        // Stored as a byte, so only values that fit in a byte survive the round trip through
        // getVariant.
        this.dataWatcher.update(19, (byte) variant);
        // The cached description and texture names depend on the variant, so they must be rebuilt.
        this.clearDescriptionCache();
    }

    public int getVariant() {
        return this.dataWatcher.getByte(19);
    }

    public void setMarking(final int markings) {
        this.dataWatcher.update(20, markings);
        this.clearDescriptionCache();
    }

    public int getMarking() {
        return this.dataWatcher.getInt(20);
    }

    @Override
    public String getDisplayName() {
        // A set custom name wins; otherwise a translation key is chosen by variant. Variant 0 and
        // any value outside 1 to 4 fall to the default entry.
        if (this.hasOwnerName()) {
            return super.getOwnerName();
        }
        switch (this.getVariant()) {
        default: {
            return Translator2.translate(Horse.strings5[24]);
        }
        case 1: {
            return Translator2.translate(Horse.strings5[23]);
        }
        case 2: {
            return Translator2.translate(Horse.strings5[22]);
        }
        case 3: {
            return Translator2.translate(Horse.strings5[21]);
        }
        case 4: {
            return Translator2.translate(Horse.strings5[25]);
        }
        }
    }

    private boolean getFlag(final int bitmask) {
        // Tests one or more bits of the slot-16 bitmask; true if any requested bit is set.
        return (this.dataWatcher.getInt(16) & bitmask) != 0x0;
    }

    private void setFlag(final int bitmask, final boolean flag) {
        // Read-modify-write of slot 16: with value 10 (bits 8 and 2), setFlag(2, false) stores 8
        // and setFlag(4, true) stores 14.
        final int integer = this.dataWatcher.getInt(16);
        if (flag) {
            this.dataWatcher.update(16, integer | bitmask);
        } else {
            this.dataWatcher.update(16, integer & ~bitmask);
        }
    }

    public boolean isWildHorse() {
        // True for any horse that is not a child; isWild returns the same value.
        return !this.isChild();
    }

    public boolean isTame() {
        return this.getFlag(2);
    }

    public boolean isWild() {
        return this.isWildHorse();
    }

    public String getOwnerName() {
        return this.dataWatcher.getString(21);
    }

    public void setOwnerName(final String string) {
        this.dataWatcher.update(21, string);
    }

    public float getHorseScale() {
        final int pull = this.getPull();
        // Negative pull marks a young horse. Pull -24000 gives 0.5, pull -12000 gives 0.5 +
        // (-12000 / -24000) * 0.5 = 0.75, and pull 0 or more gives full size 1.0.
        return (pull >= 0) ? 1.0f : (0.5f + (-24000 - pull) / -24000.0f * 0.5f);
    }

    @Override
    public void updateSize(final boolean flag) {
        if (flag) {
            this.scaleSize(this.getHorseScale());
        } else {
            this.scaleSize(1.0f);
        }
    }

    public boolean isJumping() {
        return this.jumping;
    }

    public void setEatingFlag(final boolean flag) {
        this.setFlag(2, flag);
    }

    public void setJumping(final boolean jumping) {
        this.jumping = jumping;
    }

    @Override
    public boolean canBeLeashed() {
        // Variants 3 and 4 (isMule) can never be leashed.
        return !this.isMule() && super.canBeLeashed();
    }

    @Override
    protected void onFall(final float distance) {
        // Only cancels rearing on a fall of more than 6; no damage is dealt here.
        if (distance > 6.0f && this.isRearing()) {
            this.setRearing(false);
        }
    }

    public boolean isSaddled() {
        return this.getFlag(8);
    }

    public int getArmor() {
        return this.dataWatcher.getInt(22);
    }

    private int getArmorValue(final ItemStack2 stack) {
        // Maps a stack to armor tier 0 to 3; null or any item other than the three horse armors
        // gives 0.
        if (stack == null) {
            return 0;
        }
        final Item2 item = stack.getType();
        return (item == Items.IRON_HORSE_ARMOR) ? 1 : ((item == Items.GOLDEN_HORSE_ARMOR) ? 2 : ((item == Items.DIAMOND_HORSE_ARMOR) ? 3 : 0));
    }

    public boolean isRearing() {
        return this.getFlag(32);
    }

    public boolean isBucking() {
        return this.getFlag(64);
    }

    public boolean isBred() {
        return this.getFlag(16);
    }

    public boolean isChested() {
        return this.chested;
    }

    public void setArmor(final ItemStack2 stack) {
        this.dataWatcher.update(22, this.getArmorValue(stack));
        this.clearDescriptionCache();
    }

    public void setBredFlag(final boolean flag) {
        this.setFlag(16, flag);
    }

    public void setSaddledFlag(final boolean flag) {
        this.setFlag(8, flag);
    }

    public void setChested(final boolean chested) {
        this.chested = chested;
    }

    public void setEatingState(final boolean flag) {
        this.setFlag(4, flag);
    }

    public int getTemper() {
        return this.temper;
    }

    public void setTemper(final int temper) {
        this.temper = temper;
    }

    public int addTemper(final int amount) {
        final int clamp = MathHelper.clamp(this.getTemper() + amount, 0, this.getMaxTemper());
        this.setTemper(clamp);
        return clamp;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float amount) {
        final Entity attacker = damageSource.getEntity();
        // Damage whose source entity is the current rider is ignored and returns false; any other
        // damage, including damage with no source entity, goes to the superclass.
        return (this.riddenByEntity == null || !this.riddenByEntity.equals(attacker)) && super.attackEntityFrom(damageSource, amount);
    }

    @Override
    public int getTotalArmorValue() {
        // Tier 0 to 3 maps to 0, 5, 7 or 11 armor points.
        return Horse.ARMOR_VALUES[this.getArmor()];
    }

    @Override
    public boolean canBePushed() {
        return this.riddenByEntity == null;
    }

    public boolean updateSpeed() {
        // Fetches the chunk at the horse's block column and always returns true; canSpawnHere
        // calls it and ignores the result.
        final int x = MathHelper.floor(this.posX);
        final int z = MathHelper.floor(this.posZ);
        this.world.getChunkAt(x, z);
        return true;
    }

    public void checkBreeding() {
        // Server side only: a set bit 8 means a chest was attached in tryUse, so one chest item
        // drops and the flag is cleared.
        if (!this.world.isRemote && this.isSaddled()) {
            this.dropItem(Item2.fromBlock(Blocks.CHEST), 1);
            this.setSaddledFlag(false);
        }
    }

    private void playRearEffect() {
        this.startMouthOpen();
        // Pitch is 1.0 plus (a - b) * 0.2 with a and b in [0, 1), so it lies strictly between 0.8
        // and 1.2.
        this.world.playSoundAtEntity(this, Horse.strings5[31], 1.0f, 1.0f + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f);
    }

    @Override
    protected void handleFallDamage(final float distance) {
        if (distance > 1.0f) {
            this.playSound(Horse.strings5[6], 0.4f, 1.0f);
        }
        // Damage is ceil(distance / 2 - 3): a 6-block fall gives 0, 7 gives ceil(0.5) = 1, and 10
        // gives 2.
        final int damage = MathHelper.ceil(distance * 0.5f - 3.0f);
        if (damage > 0) {
            this.attackEntityFrom(DamageSource.FALL, damage);
            // The rider takes the same fall damage as the horse.
            if (this.riddenByEntity != null) {
                this.riddenByEntity.attackEntityFrom(DamageSource.FALL, damage);
            }
            // Samples the block 0.2 below the feet, adjusted by yOffset, to choose the landing
            // sound.
            final Block block = this.world.getBlock(MathHelper.floor(this.posX), MathHelper.floor(this.posY - 0.2 - this.yOffset), MathHelper.floor(this.posZ));
            if (block.getMaterial() != BlockMaterial.AIR_TYPE) {
                final Block.StepSound soundType = block.stepSound;
                this.world.playSoundAtEntity(this, soundType.getStepSound(), soundType.getVolume() * 0.5f, soundType.getPitch() * 0.75f);
            }
        }
    }

    private int getInventorySize() {
        final int variant = this.getVariant();
        // 17 slots only when bit 8 is set and the variant is 1 or 2; otherwise 2 slots, saddle at
        // 0 and armor at 1.
        return (this.isSaddled() && (variant == 1 || variant == 2)) ? 17 : 2;
    }

    private void initInventory() {
        final Inventory oldInventory = this.inventory;
        this.inventory = new Inventory(Horse.strings5[7], false, this.getInventorySize());
        this.inventory.setName(this.getDisplayName());
        // Detaches from the old inventory so its changes no longer reach onInventoryChanged, then
        // copies the first min(old, new) slots; items past the new size are not carried over.
        if (oldInventory != null) {
            oldInventory.removeListener(this);
            for (int min = Math.min(oldInventory.getSize(), this.inventory.getSize()), i = 0; i < min; ++i) {
                final ItemStack2 stackInSlot = oldInventory.getStackInSlot(i);
                if (stackInSlot != null) {
                    this.inventory.setStack(i, stackInSlot.copy());
                }
            }
        }
        // The listener is added only after the copy, so the copies made above do not trigger
        // onInventoryChanged.
        this.inventory.addListener(this);
        this.updateInventorySlots();
    }

    private void updateInventorySlots() {
        // Server side only: bit 4 follows whether the saddle slot is filled, and only variant 0
        // takes its armor tier from slot 1.
        if (!this.world.isRemote) {
            this.setEatingState(this.inventory.getStackInSlot(0) != null);
            if (this.isHorseGrazing()) {
                this.setArmor(this.inventory.getStackInSlot(1));
            }
        }
    }

    @Override
    public void onInventoryChanged(final ItemContainer container) {
        // Snapshots armor tier and bit 4 before the resync so the changes can be detected.
        final int armor = this.getArmor();
        final boolean eating = this.isEating();
        this.updateInventorySlots();
        // Skipped during the first 20 ticks of existence, so the resync done while the entity is
        // set up plays no sounds.
        if (this.ticksExisted > 20) {
            // Both branches play the same sound, so any change of armor tier triggers it.
            if (armor == 0 && armor != this.getArmor()) {
                this.playSound(Horse.strings5[15], 0.5f, 1.0f);
            } else if (armor != this.getArmor()) {
                this.playSound(Horse.strings5[15], 0.5f, 1.0f);
            }
            // Plays only when bit 4 goes from clear to set, not when the saddle is removed.
            if (!eating && this.isEating()) {
                this.playSound(Horse.strings5[14], 0.5f, 1.0f);
            }
        }
    }

    @Override
    public boolean canSpawnHere() {
        this.updateSpeed();
        return super.canSpawnHere();
    }

    protected Horse findNearestHorse(final Entity entity, final double range) {
        double nearestDistance = Double.MAX_VALUE;
        Entity nearest = null;
        // Searches a cube that reaches range blocks out from the entity's box on each axis,
        // excluding the entity itself and any horse without bit 16 set.
        for (final Entity candidate : (List<Entity>) this.world.getEntitiesWithinAABBExcludingEntity(entity, entity.boundingBox.expand(range, range, range), Horse.horsePredicate)) {
            final double distanceSq = candidate.getDistanceSq(entity.posX, entity.posY, entity.posZ);
            if (distanceSq < nearestDistance) {
                nearest = candidate;
                nearestDistance = distanceSq;
            }
        }
        // Keeps the candidate with the smallest squared distance; returns null when none match.
        return (Horse) nearest;
    }

    public double getJumpStrength() {
        return this.getAttributeInstance(Horse.JUMP_STRENGTH).getValue();
    }

    @Override
    protected String getDeathSound() {
        // Opens the mouth, then picks by variant: 3, 4, 1 or 2, or any other value. The hurt, idle
        // and angry sounds use the same grouping.
        this.startMouthOpen();
        final int variant = this.getVariant();
        return (variant == 3) ? Horse.strings5[10] : ((variant == 4) ? Horse.strings5[9] : ((variant == 1 || variant == 2) ? Horse.strings5[8] : Horse.strings5[11]));
    }

    @Override
    protected Item2 getLootTable() {
        // The 1-in-4 roll only matters for variant 3; variant 4 always gives the chest item and
        // every other variant gives leather.
        final boolean b = this.rand.nextInt(4) == 0;
        final int variant = this.getVariant();
        return (variant == 4) ? Items.CHEST : ((variant == 3) ? (b ? Item2.byId(0) : Items.BONE) : Items.leather);
    }

    @Override
    protected String getHurtSound() {
        this.startMouthOpen();
        // One hurt in three also starts the angry timer and sets bit 64.
        if (this.rand.nextInt(3) == 0) {
            this.startAngry();
        }
        final int variant = this.getVariant();
        return (variant == 3) ? Horse.strings5[19] : ((variant == 4) ? Horse.strings5[18] : ((variant == 1 || variant == 2) ? Horse.strings5[16] : Horse.strings5[17]));
    }

    public boolean isEating() {
        return this.getFlag(4);
    }

    @Override
    protected String getIdleSound() {
        this.startMouthOpen();
        // One idle sound in ten also starts anger, except while isDying is true.
        if (this.rand.nextInt(10) == 0 && !this.isDying()) {
            this.startAngry();
        }
        final int variant = this.getVariant();
        return (variant == 3) ? Horse.strings5[2] : ((variant == 4) ? Horse.strings5[3] : ((variant == 1 || variant == 2) ? Horse.strings5[5] : Horse.strings5[4]));
    }

    protected String getAngrySound() {
        this.startMouthOpen();
        this.startAngry();
        final int variant = this.getVariant();
        // Variants 3 and 4 return null; makeAngry checks for that and plays nothing.
        return (variant == 3 || variant == 4) ? null : ((variant == 1 || variant == 2) ? Horse.strings5[0] : Horse.strings5[1]);
    }

    @Override
    protected void playStepSound(final int x, final int y, final int z, final Block block) {
        Block.StepSound soundType = block.stepSound;
        // A snow layer above the stepped block replaces the block's own step sound.
        if (this.world.getBlock(x, y + 1, z) == Blocks.SNOW_LAYER) {
            soundType = Blocks.SNOW_LAYER.stepSound;
        }
        if (!block.getMaterial().isAir()) {
            final int variant = this.getVariant();
            // Ridden horses other than variants 1 and 2 use a gait count: steps 1 to 5 play one
            // sound, after that only every third step (6, 9, 12 and so on) plays, and steps such
            // as 7 and 8 play nothing.
            if (this.riddenByEntity != null && variant != 1 && variant != 2) {
                ++this.stepCount;
                if (this.stepCount > 5 && this.stepCount % 3 == 0) {
                    this.playSound(Horse.strings5[27], soundType.getVolume() * 0.15f, soundType.getPitch());
                    // Only variant 0 gets the extra 1-in-10 sound at 0.6 volume.
                    if (variant == 0 && this.rand.nextInt(10) == 0) {
                        this.playSound(Horse.strings5[29], soundType.getVolume() * 0.6f, soundType.getPitch());
                    }
                } else if (this.stepCount <= 5) {
                    this.playSound(Horse.strings5[28], soundType.getVolume() * 0.15f, soundType.getPitch());
                }
            } else if (soundType == Block.SOUND_WOOD) {
                this.playSound(Horse.strings5[28], soundType.getVolume() * 0.15f, soundType.getPitch());
            } else {
                this.playSound(Horse.strings5[30], soundType.getVolume() * 0.15f, soundType.getPitch());
            }
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeMap().registerAttribute(Horse.JUMP_STRENGTH);
        // These base values are replaced per variant in applyAttackBonus.
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(53.0);
        this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.22499999403953552);
    }

    @Override
    public int getMaxStackCount() {
        return 6;
    }

    public int getMaxTemper() {
        return 100;
    }

    @Override
    protected float getSoundVolume() {
        return 0.8f;
    }

    @Override
    public int getSpawnCooldown() {
        return 400;
    }

    public boolean canBeRidden() {
        // Variant 0 can always be ridden; other variants only when the armor tier is above 0.
        return this.getVariant() == 0 || this.getArmor() > 0;
    }

    private void clearDescriptionCache() {
        this.descriptionCache = null;
    }

    private void buildDescription() {
        // Builds a key by appending color, marking pattern and armor suffix, and clears all three
        // texture layers before refilling them.
        this.descriptionCache = Horse.strings5[20];
        this.textureNames[0] = null;
        this.textureNames[1] = null;
        this.textureNames[2] = null;
        final int variant = this.getVariant();
        final int marking = this.getMarking();
        if (variant == 0) {
            // Low byte is the color and bits 8 to 15 are the pattern: marking 0x0203 gives color 3
            // and pattern 2.
            final int color = marking & 0xFF;
            final int pattern = (marking & 0xFF00) >> 8;
            this.textureNames[0] = Horse.COLOR_TEXTURES[color];
            this.descriptionCache = String.valueOf(this.descriptionCache) + Horse.COLOR_NAMES[color];
            this.textureNames[1] = Horse.MARKING_TEXTURES[pattern];
            this.descriptionCache = String.valueOf(this.descriptionCache) + Horse.MARKING_NAMES[pattern];
        } else {
            // Other variants have no marking layer, so textureNames[1] stays null and the variant
            // number is appended to the key.
            this.textureNames[0] = "";
            this.descriptionCache = String.valueOf(this.descriptionCache) + "" + variant + "";
        }
        final int armor = this.getArmor();
        // Tier 0 gives a null armor layer and an empty suffix.
        this.textureNames[2] = Horse.ARMOR_NAMES[armor];
        this.descriptionCache = String.valueOf(this.descriptionCache) + Horse.ARMOR_SUFFIXES[armor];
    }

    public String getDescription() {
        if (this.descriptionCache == null) {
            this.buildDescription();
        }
        return this.descriptionCache;
    }

    public String[] getTextureNames() {
        // Returns the field array itself, so a later rebuild changes what earlier callers hold.
        if (this.descriptionCache == null) {
            this.buildDescription();
        }
        return this.textureNames;
    }

    public void openInventory(final Player2 player) {
        // Server side only, bit 2 must be set, and the horse must have no rider or be ridden by
        // this player.
        if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTame()) {
            // Display name may have changed since the inventory was built, so it is copied again
            // before opening.
            this.inventory.setName(this.getDisplayName());
            player.onContainerOpen(this, this.inventory);
        }
    }

    @Override
    public boolean tryUse(final Player2 player) {
        final ItemStack2 currentItem = player.inventory.getCurrentItem();
        // A name tag always goes to the superclass before any horse-specific handling.
        if (currentItem != null && currentItem.getType() == Items.nameTag) {
            return super.tryUse(player);
        }
        // Untamed variants 3 and 4 refuse every other item.
        if (!this.isTame() && this.isMule()) {
            return false;
        }
        // Sneaking on a tamed adult opens the inventory regardless of held item.
        if (this.isTame() && this.isWildHorse() && player.isSneaking()) {
            this.openInventory(player);
            return true;
        }
        // A ridden adult passes all other clicks to the superclass.
        if (this.isWild() && this.riddenByEntity != null) {
            return super.tryUse(player);
        }
        if (currentItem != null) {
            boolean handled = false;
            // Armor only applies to variant 0; untamed horses get angry, tamed ones open the
            // inventory instead of equipping it directly.
            if (this.isHorseGrazing()) {
                int stackType = -1;
                if (currentItem.getType() == Items.IRON_HORSE_ARMOR) {
                    stackType = 1;
                } else if (currentItem.getType() == Items.GOLDEN_HORSE_ARMOR) {
                    stackType = 2;
                } else if (currentItem.getType() == Items.DIAMOND_HORSE_ARMOR) {
                    stackType = 3;
                }
                if (stackType >= 0) {
                    if (!this.isTame()) {
                        this.makeAngry();
                        return true;
                    }
                    this.openInventory(player);
                    return true;
                }
            }
            // Each food sets heal, growth and temper gains; variants 3 and 4 skip feeding
            // entirely. Hay heals 20 and adds 180 growth but no temper.
            if (!handled && !this.isMule()) {
                float healAmount = 0.0f;
                int growth = 0;
                int temperGain = 0;
                if (currentItem.getType() == Items.apple) {
                    healAmount = 2.0f;
                    growth = 60;
                    temperGain = 3;
                } else if (currentItem.getType() == Items.WHEAT) {
                    healAmount = 1.0f;
                    growth = 30;
                    temperGain = 3;
                } else if (currentItem.getType() == Items.sugar) {
                    healAmount = 7.0f;
                    growth = 180;
                    temperGain = 3;
                } else if (Block.fromItem(currentItem.getType()) == Blocks.HAY_BLOCK) {
                    healAmount = 20.0f;
                    growth = 180;
                } else if (currentItem.getType() == Items.CARROT) {
                    healAmount = 3.0f;
                    growth = 60;
                    temperGain = 3;
                } else if (currentItem.getType() == Items.goldenCarrot) {
                    healAmount = 4.0f;
                    growth = 60;
                    temperGain = 5;
                    // Golden food starts love mode only for a tamed horse whose pull is exactly 0.
                    if (this.isTame() && this.getPull() == 0) {
                        handled = true;
                        this.startLove(player);
                    }
                } else if (currentItem.getType() == Items.goldenApple) {
                    healAmount = 10.0f;
                    growth = 240;
                    temperGain = 10;
                    if (this.isTame() && this.getPull() == 0) {
                        handled = true;
                        this.startLove(player);
                    }
                }
                // Heals only while getHealth() is below getWidth(); a full horse does not count as
                // fed by this step.
                if (this.getHealth() < this.getWidth() && healAmount > 0.0f) {
                    this.heal(healAmount);
                    handled = true;
                }
                // Growth is added only to children (not isWildHorse).
                if (!this.isWildHorse() && growth > 0) {
                    this.addPull(growth);
                    handled = true;
                }
                // Temper rises when another effect already applied or the horse is untamed; every
                // listed gain is below 100, so the last check passes for them.
                if (temperGain > 0 && (handled || !this.isTame()) && temperGain < this.getMaxTemper()) {
                    handled = true;
                    this.addTemper(temperGain);
                }
                if (handled) {
                    this.playRearEffect();
                }
            }
            // An untamed horse that took nothing lets the item interact first, otherwise becomes
            // angry; both paths return true.
            if (!this.isTame() && !handled) {
                if (currentItem != null && currentItem.interactWithEntity(player, this)) {
                    return true;
                }
                this.makeAngry();
                return true;
            } else {
                // A chest on an unsaddled variant 1 or 2 sets bit 8 and rebuilds the inventory,
                // which now gets 17 slots.
                if (!handled && this.isDonkeyLike() && !this.isSaddled() && currentItem.getType() == Item2.fromBlock(Blocks.CHEST)) {
                    this.setSaddledFlag(true);
                    this.playSound(Horse.strings5[26], 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
                    handled = true;
                    this.initInventory();
                }
                // A saddle on an adult with an empty saddle slot opens the inventory instead of
                // fitting the saddle.
                if (!handled && this.isWild() && !this.isEating() && currentItem.getType() == Items.saddle) {
                    this.openInventory(player);
                    return true;
                }
                if (handled) {
                    // Uses up one item outside creative mode; a stack reaching 0 is removed from
                    // the held slot.
                    if (!player.abilities.creativeMode && --currentItem.stackSize == 0) {
                        player.inventory.setStack(player.inventory.currentItem, null);
                    }
                    return true;
                }
            }
        }
        // Empty hands or an unused item on an unridden adult mount the player, after letting the
        // item interact first; other cases go to the superclass.
        if (this.isWild() && this.riddenByEntity == null) {
            if (currentItem != null && currentItem.interactWithEntity(player, this)) {
                return true;
            }
            this.mountPlayer(player);
            return true;
        } else {
            return super.tryUse(player);
        }
    }

    private void mountPlayer(final Player2 player) {
        // Rider takes the horse's facing so steering starts aligned.
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        // Clears rearing and bucking before mounting; only the server performs the mount.
        this.setRearing(false);
        this.setRearingFlag(false);
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
    }

    public boolean isHorseGrazing() {
        return this.getVariant() == 0;
    }

    public boolean isDonkeyLike() {
        final int variant = this.getVariant();
        return variant == 2 || variant == 1;
    }

    @Override
    protected boolean isDying() {
        // True while ridden with bit 4 set, or while rearing or bucking.
        return (this.riddenByEntity != null && this.isEating()) || this.isRearing() || this.isBucking();
    }

    public boolean isMule() {
        final int variant = this.getVariant();
        return variant == 3 || variant == 4;
    }

    public boolean isBreedable() {
        // Variants 2, 3 and 4 count here, and isBreedingReady excludes them.
        return this.isMule() || this.getVariant() == 2;
    }

    @Override
    public boolean isBreedingItem(final ItemStack2 stack) {
        // No stack counts as a breeding item; love mode only starts from golden food in tryUse.
        return false;
    }

    private void startSnort() {
        this.snortTimer = 1;
    }

    @Override
    public void onDeath(final DamageSource damageSource) {
        super.onDeath(damageSource);
        // Server side only: drops inventory contents and the attached chest.
        if (!this.world.isRemote) {
            this.applyAttributes();
        }
    }

    @Override
    public void updateMovementState() {
        // One chance in 200 per call to start a snort, on both sides.
        if (this.rand.nextInt(200) == 0) {
            this.startSnort();
        }
        super.updateMovementState();
        if (!this.world.isRemote) {
            // Slow regeneration: one chance in 900 per call to heal 1 while not dying.
            if (this.rand.nextInt(900) == 0 && this.deathTime == 0) {
                this.heal(1.0f);
            }
            // One chance in 300 to start rearing, only when unridden and standing on grass.
            if (!this.isRearing() && this.riddenByEntity == null && this.rand.nextInt(300) == 0 && this.world.getBlock(MathHelper.floor(this.posX), MathHelper.floor(this.posY) - 1, MathHelper.floor(this.posZ)) == Blocks.GRASS) {
                this.setRearing(true);
            }
            // rearTimer runs 1 to 51, so rearing lasts 51 calls before it clears.
            if (this.isRearing() && ++this.rearTimer > 50) {
                this.rearTimer = 0;
                this.setRearing(false);
            }
            // Bred children walk toward the nearest bred horse within 16 blocks when it is more
            // than 4 blocks away.
            if (this.isBred() && !this.isWildHorse() && !this.isRearing()) {
                final Horse nearestHorse = this.findNearestHorse(this, 16.0);
                if (nearestHorse != null && this.getDistanceToEntity(nearestHorse) > 4.0) {
                    this.setPathToEntity(this.world.findPathToEntity(this, nearestHorse, 16.0f, true, false, false, true));
                }
            }
        }
    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        // On the client, synced data changes invalidate the cached textures.
        if (this.world.isRemote && this.dataWatcher.isDirty()) {
            this.dataWatcher.clearDirty();
            this.clearDescriptionCache();
        }
        if (this.mouthTimer > 0 && ++this.mouthTimer > 30) {
            this.mouthTimer = 0;
            this.setFlag(128, false);
        }
        if (!this.world.isRemote && this.angryTimer > 0 && ++this.angryTimer > 20) {
            this.angryTimer = 0;
            this.setRearingFlag(false);
        }
        if (this.snortTimer > 0 && ++this.snortTimer > 8) {
            this.snortTimer = 0;
        }
        if (this.blinkTimer > 0) {
            ++this.blinkTimer;
            if (this.blinkTimer > 300) {
                this.blinkTimer = 0;
            }
        }
        this.prevRearAmount = this.rearAmount;
        if (this.isRearing()) {
            // Eases toward 1: from 0 the values are 0.45, 0.72, 0.882, 0.979, then clamped to 1.
            // The release below drops from 1 to 0.55, 0.28, 0.118, 0.021, then 0.
            this.rearAmount += (1.0f - this.rearAmount) * 0.4f + 0.05f;
            if (this.rearAmount > 1.0f) {
                this.rearAmount = 1.0f;
            }
        } else {
            this.rearAmount += (0.0f - this.rearAmount) * 0.4f - 0.05f;
            if (this.rearAmount < 0.0f) {
                this.rearAmount = 0.0f;
            }
        }
        this.prevBuckAmount = this.buckAmount;
        if (this.isBucking()) {
            // Bucking cancels any rear pose at once, including the previous-tick value, so
            // interpolation does not blend through it.
            this.prevRearAmount = (this.rearAmount = 0.0f);
            this.buckAmount += (1.0f - this.buckAmount) * 0.4f + 0.05f;
            if (this.buckAmount > 1.0f) {
                this.buckAmount = 1.0f;
            }
        } else {
            this.rearingPending = false;
            // Cubic decay: from 1 the next value is 1 + (0.8 - 1) * 0.6 - 0.05 = 0.83; the decay
            // speeds up as the value falls.
            this.buckAmount += (0.8f * this.buckAmount * this.buckAmount * this.buckAmount - this.buckAmount) * 0.6f - 0.05f;
            if (this.buckAmount < 0.0f) {
                this.buckAmount = 0.0f;
            }
        }
        this.prevMouthAmount = this.mouthAmount;
        if (this.getFlag(128)) {
            // Faster factor 0.7: from 0 the mouth reaches 0.75, then 0.975, then clamps to 1.
            this.mouthAmount += (1.0f - this.mouthAmount) * 0.7f + 0.05f;
            if (this.mouthAmount > 1.0f) {
                this.mouthAmount = 1.0f;
            }
        } else {
            this.mouthAmount += (0.0f - this.mouthAmount) * 0.7f - 0.05f;
            if (this.mouthAmount < 0.0f) {
                this.mouthAmount = 0.0f;
            }
        }
    }

    private void startMouthOpen() {
        // Server side only; the flag is synced through slot 16 and the timer clears it after 30
        // ticks.
        if (!this.world.isRemote) {
            this.mouthTimer = 1;
            this.setFlag(128, true);
        }
    }

    private boolean isBreedingReady() {
        // Needs no rider, no mount, bit 2, adult age, a variant other than 2 to 4, and getHealth()
        // at least getWidth().
        return this.riddenByEntity == null && this.ridingEntity == null && this.isTame() && this.isWildHorse() && !this.isBreedable() && this.getHealth() >= this.getWidth();
    }

    @Override
    public void setRearingState(final boolean flag) {
        // Bit 32 is the rearing flag that isRearing reads.
        this.setFlag(32, flag);
    }

    public void setRearing(final boolean flag) {
        this.setRearingState(flag);
    }

    public void setRearingFlag(final boolean flag) {
        // Setting bit 64 (isBucking) first clears rearing, so this path never leaves both on.
        if (flag) {
            this.setRearing(false);
        }
        this.setFlag(64, flag);
    }

    private void startAngry() {
        // Server side only; the timer turns bit 64 off again after 20 ticks.
        if (!this.world.isRemote) {
            this.angryTimer = 1;
            this.setRearingFlag(true);
        }
    }

    public void makeAngry() {
        this.startAngry();
        final String angrySound = this.getAngrySound();
        if (angrySound != null) {
            this.playSound(angrySound, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    public void applyAttributes() {
        // Drops inventory contents first, then checkBreeding drops the attached chest and clears
        // bit 8.
        this.dropInventoryContents(this, this.inventory);
        this.checkBreeding();
    }

    private void dropInventoryContents(final Entity entity, final Inventory inventory) {
        // Does nothing on the client or with a null inventory; the entity argument is not used.
        if (inventory == null || this.world.isRemote) {
            return;
        }
        for (int i = 0; i < inventory.getSize(); ++i) {
            final ItemStack2 stackInSlot = inventory.getStackInSlot(i);
            if (stackInSlot != null) {
                this.dropItem(stackInSlot, 0.0f);
            }
        }
    }

    public boolean tryTame(final Player2 player) {
        // Stores the player's name in slot 21 and sets bit 2, which isTame reads; always returns
        // true.
        this.setOwnerName(player.getDisplayName());
        this.setEatingFlag(true);
        return true;
    }

    @Override
    public void moveFlying(final float strafe, final float forward) {
        // Rider steering applies only while bit 4 is set; otherwise the horse moves on its own
        // input with normal step height.
        if (this.riddenByEntity != null && this.isEating()) {
            this.yOffset = this.rotationYaw = this.riddenByEntity.rotationYaw;
            this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5f;
            this.setRotation(this.rotationYaw, this.rotationPitch);
            this.renderBodyYaw = this.renderYawHead = this.rotationYaw;
            // Sideways input is halved; backward input is cut to a quarter and resets the gait
            // count.
            float strafing = ((LivingEntity) this.riddenByEntity).moveStrafing * 0.5f;
            float forwardInput = ((LivingEntity) this.riddenByEntity).moveForward;
            if (forwardInput <= 0.0f) {
                forwardInput *= 0.25f;
                this.stepCount = 0;
            }
            // While bucking on the ground with no charge and no pending rear, rider input is
            // ignored.
            if (this.onGround && this.jumpPower == 0.0f && this.isBucking() && !this.rearingPending) {
                strafing = 0.0f;
                forwardInput = 0.0f;
            }
            if (this.jumpPower > 0.0f && !this.isJumping() && this.onGround) {
                // Vertical speed is jump strength times power: 0.7 * 1.0 = 0.7, and potion 8 with
                // amplifier 1 adds (1 + 1) * 0.1 for 0.9.
                this.motionY = this.getJumpStrength() * this.jumpPower;
                if (this.isPotionActive(Potion.POTION_8)) {
                    this.motionY += (this.getActivePotionEffect(Potion.POTION_8).getDamage() + 1) * 0.1f;
                }
                this.setJumping(true);
                this.isAirBorne = true;
                // Moving forward adds a lunge of 0.4 * power along the facing: at yaw 0, sin is 0
                // and cos is 1, so only motionZ grows by 0.4 at full power.
                if (forwardInput > 0.0f) {
                    final float sin = MathHelper.sin(this.rotationYaw * 3.1415927f / 180.0f);
                    final float cos = MathHelper.cos(this.rotationYaw * 3.1415927f / 180.0f);
                    this.motionX += -0.4f * sin * this.jumpPower;
                    this.motionZ += 0.4f * cos * this.jumpPower;
                    this.playSound(Horse.strings5[47], 0.4f, 1.0f);
                }
                this.jumpPower = 0.0f;
            }
            this.stepHeight = 1.0f;
            this.airSpeed = this.getAIMoveSpeed() * 0.1f;
            // Only the server applies the movement, at the speed attribute's value.
            if (!this.world.isRemote) {
                this.setFlyingSpeed((float) this.getAttributeInstance(Attributes.MOVEMENT_SPEED).getValue());
                super.moveFlying(strafing, forwardInput);
            }
            // Any leftover charge is discarded whenever the horse is grounded, so a charge lasts
            // only until the next call that finds it on the ground.
            if (this.onGround) {
                this.jumpPower = 0.0f;
                this.setJumping(false);
            }
            this.prevLimbSwingAmount = this.limbSwingAmount;
            final double x = this.posX - this.prevPosX;
            final double z = this.posZ - this.prevPosZ;
            // Horizontal distance moved this tick, times 4 and capped at 1, eased in at 0.4 per
            // tick to drive leg animation.
            float swing = MathHelper.sqrt(x * x + z * z) * 4.0f;
            if (swing > 1.0f) {
                swing = 1.0f;
            }
            this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4f;
            this.limbSwing += this.limbSwingAmount;
        } else {
            // Unridden: half-block step height and the default air speed.
            this.stepHeight = 0.5f;
            this.airSpeed = 0.02f;
            super.moveFlying(strafe, forward);
        }
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        super.writeEntityToNBT(compoundTag);
        compoundTag.setBoolean(Horse.strings5[44], this.isRearing());
        compoundTag.setBoolean(Horse.strings5[45], this.isSaddled());
        compoundTag.setBoolean(Horse.strings5[46], this.isChested());
        compoundTag.setBoolean(Horse.strings5[37], this.isBred());
        compoundTag.setInteger(Horse.strings5[33], this.getVariant());
        compoundTag.setInteger(Horse.strings5[38], this.getMarking());
        compoundTag.setInteger(Horse.strings5[39], this.getTemper());
        // Bit 2 is saved under this key and restored through setEatingFlag, which writes the same
        // bit.
        compoundTag.setBoolean(Horse.strings5[41], this.isTame());
        compoundTag.setString(Horse.strings5[36], this.getOwnerName());
        // Chest slots 2 and up are saved with their slot index only when bit 8 is set; empty slots
        // are skipped.
        if (this.isSaddled()) {
            final ListTag list = new ListTag();
            for (int i = 2; i < this.inventory.getSize(); ++i) {
                final ItemStack2 stackInSlot = this.inventory.getStackInSlot(i);
                if (stackInSlot != null) {
                    final CompoundTag compound = new CompoundTag();
                    compound.setByte(Horse.strings5[35], (byte) i);
                    stackInSlot.writeToTag(compound);
                    list.appendTag(compound);
                }
            }
            compoundTag.setTag(Horse.strings5[32], list);
        }
        // Armor and saddle slots are saved as separate compounds, each only when filled.
        if (this.inventory.getStackInSlot(1) != null) {
            compoundTag.setTag(Horse.strings5[34], this.inventory.getStackInSlot(1).writeToTag(new CompoundTag()));
        }
        if (this.inventory.getStackInSlot(0) != null) {
            compoundTag.setTag(Horse.strings5[40], this.inventory.getStackInSlot(0).writeToTag(new CompoundTag()));
        }
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        super.readEntityFromNBT(compoundTag);
        this.setRearing(compoundTag.getBoolean(Horse.strings5[44]));
        this.setBredFlag(compoundTag.getBoolean(Horse.strings5[37]));
        this.setSaddledFlag(compoundTag.getBoolean(Horse.strings5[45]));
        this.setChested(compoundTag.getBoolean(Horse.strings5[46]));
        // Variant and bit 8 are restored before initInventory runs, because getInventorySize reads
        // both.
        this.setVariant(compoundTag.getInteger(Horse.strings5[33]));
        this.setMarking(compoundTag.getInteger(Horse.strings5[38]));
        this.setTemper(compoundTag.getInteger(Horse.strings5[39]));
        this.setEatingFlag(compoundTag.getBoolean(Horse.strings5[41]));
        // The owner name is only read when stored as a string tag (type 8); otherwise the default
        // from entityInit stays.
        if (compoundTag.hasKeyOfType(Horse.strings5[36], 8)) {
            this.setOwnerName(compoundTag.getString(Horse.strings5[36]));
        }
        final AttributeInstance attributeInstance = this.getAttributeMap().getAttributeInstance(Horse.strings5[43]);
        // If that attribute is present, movement speed becomes a quarter of its base value.
        if (attributeInstance != null) {
            this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(attributeInstance.getBaseValue() * 0.25);
        }
        if (this.isSaddled()) {
            final ListTag list = compoundTag.getTagList(Horse.strings5[32], 10);
            this.initInventory();
            for (int i = 0; i < list.tagCount(); ++i) {
                final CompoundTag compound = list.getCompoundTagAt(i);
                // The slot byte is masked to 0 to 255, and only indices from 2 up to the current
                // size are accepted, so entries from a larger inventory are dropped.
                final int slot = compound.getByte(Horse.strings5[35]) & 0xFF;
                if (slot >= 2 && slot < this.inventory.getSize()) {
                    this.inventory.setStack(slot, ItemStack2.readFromTag(compound));
                }
            }
        }
        if (compoundTag.hasKeyOfType(Horse.strings5[34], 10)) {
            final ItemStack2 fromTag = ItemStack2.readFromTag(compoundTag.getCompound(Horse.strings5[34]));
            // Only the three horse armor items are put into slot 1.
            if (fromTag != null && isArmorItem(fromTag.getType())) {
                this.inventory.setStack(1, fromTag);
            }
        }
        if (compoundTag.hasKeyOfType(Horse.strings5[40], 10)) {
            final ItemStack2 fromTag2 = ItemStack2.readFromTag(compoundTag.getCompound(Horse.strings5[40]));
            if (fromTag2 != null && fromTag2.getType() == Items.saddle) {
                this.inventory.setStack(0, fromTag2);
            }
        } else if (compoundTag.getBoolean(Horse.strings5[42])) {
            this.inventory.setStack(0, new ItemStack2(Items.saddle));
        }
        // Resyncs bit 4 and the armor tier from the restored slots.
        this.updateInventorySlots();
    }

    @Override
    public boolean canMateWith(final BreedingAnimal animal) {
        if (animal == this) {
            return false;
        }
        // Requires the exact same runtime class, not just any BreedingAnimal.
        if (animal.getClass() != this.getClass()) {
            return false;
        }
        final Horse horse = (Horse) animal;
        if (this.isBreedingReady() && horse.isBreedingReady()) {
            final int variant = this.getVariant();
            final int otherVariant = horse.getVariant();
            // Both parents must be breeding-ready; same variants pair, and 0 with 1 in either
            // order.
            return variant == otherVariant || (variant == 0 && otherVariant == 1) || (variant == 1 && otherVariant == 0);
        }
        return false;
    }

    @Override
    public PullableEntity createThrown(final PullableEntity mate) {
        final Horse horse = (Horse) mate;
        final Horse child = new Horse(this.world);
        final int variant = this.getVariant();
        final int otherVariant = horse.getVariant();
        int childVariant = 0;
        // Equal variants pass on; 0 with 1 gives 2; any other mix leaves 0.
        if (variant == otherVariant) {
            childVariant = variant;
        } else if ((variant == 0 && otherVariant == 1) || (variant == 1 && otherVariant == 0)) {
            childVariant = 2;
        }
        if (childVariant == 0) {
            // Color: 4 in 9 from this parent, 4 in 9 from the mate, 1 in 9 a random color 0 to 6.
            final int colorRoll = this.rand.nextInt(9);
            int color;
            if (colorRoll < 4) {
                color = (this.getMarking() & 0xFF);
            } else if (colorRoll < 8) {
                color = (horse.getMarking() & 0xFF);
            } else {
                color = this.rand.nextInt(7);
            }
            // Pattern bits: 2 in 5 from this parent, 2 in 5 from the mate, 1 in 5 a random pattern
            // 0 to 4 shifted into bits 8 to 15.
            final int markingRoll = this.rand.nextInt(5);
            int markings;
            if (markingRoll < 2) {
                markings = (color | (this.getMarking() & 0xFF00));
            } else if (markingRoll < 4) {
                markings = (color | (horse.getMarking() & 0xFF00));
            } else {
                markings = (color | (this.rand.nextInt(5) << 8 & 0xFF00));
            }
            child.setMarking(markings);
        }
        child.setVariant(childVariant);
        // Each child stat is (parent + mate + fresh random) / 3; health 20 and 24 with a roll of
        // 19 gives 63 / 3 = 21.
        final double health = this.getAttributeInstance(Attributes.MAX_HEALTH).getBaseValue() + mate.getAttributeInstance(Attributes.MAX_HEALTH).getBaseValue() + this.randomHealth();
        child.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(health / 3.0);
        final double jumpStrength = this.getAttributeInstance(Horse.JUMP_STRENGTH).getBaseValue() + mate.getAttributeInstance(Horse.JUMP_STRENGTH).getBaseValue() + this.randomJumpStrength();
        child.getAttributeInstance(Horse.JUMP_STRENGTH).setBaseValue(jumpStrength / 3.0);
        final double speed = this.getAttributeInstance(Attributes.MOVEMENT_SPEED).getBaseValue() + mate.getAttributeInstance(Attributes.MOVEMENT_SPEED).getBaseValue() + this.randomSpeed();
        child.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(speed / 3.0);
        return child;
    }

    @Override
    public SpawnData applyAttackBonus(final SpawnData spawnData) {
        SpawnData spawnData2 = super.applyAttackBonus(spawnData);
        int markings = 0;
        int variant;
        // Reuses an incoming variant and color with a fresh pattern; otherwise 1 in 10 gives
        // variant 1 with markings 0, else variant 0 with random color and pattern.
        if (spawnData2 instanceof HorseData) {
            variant = ((HorseData) spawnData2).variant;
            markings = (((HorseData) spawnData2).markings & 0xFF | this.rand.nextInt(5) << 8);
        } else {
            if (this.rand.nextInt(10) == 0) {
                variant = 1;
            } else {
                markings |= this.rand.nextInt(7);
                markings |= this.rand.nextInt(5) << 8;
                variant = 0;
            }
            // The new HorseData is returned, so a caller that passes it back gets the same variant
            // and color.
            spawnData2 = new HorseData(variant, markings);
        }
        this.setVariant(variant);
        this.setMarking(markings);
        // One in five spawns as a child at pull -24000, which gives half size in getHorseScale.
        if (this.rand.nextInt(5) == 0) {
            this.setPull(-24000);
        }
        // Variants 3 and 4 get fixed health 15 and speed 0.2; variant 0 rolls speed; variants 1
        // and 2 get a fixed 0.175.
        if (variant == 4 || variant == 3) {
            this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(15.0);
            this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
        } else {
            this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(this.randomHealth());
            if (variant == 0) {
                this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(this.randomSpeed());
            } else {
                this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.17499999701976776);
            }
        }
        // Variants 1 and 2 get fixed jump strength 0.5; the others roll it.
        if (variant == 2 || variant == 1) {
            this.getAttributeInstance(Horse.JUMP_STRENGTH).setBaseValue(0.5);
        } else {
            this.getAttributeInstance(Horse.JUMP_STRENGTH).setBaseValue(this.randomJumpStrength());
        }
        // Health is set after the attributes so it follows the new values.
        this.setHealth(this.getWidth());
        return spawnData2;
    }

    public float getRearAmount(final float partialTicks) {
        // Linear blend between ticks: prev 0.45, current 0.72 and partialTicks 0.5 give 0.585.
        return this.prevRearAmount + (this.rearAmount - this.prevRearAmount) * partialTicks;
    }

    public float getBuckAmount(final float partialTicks) {
        return this.prevBuckAmount + (this.buckAmount - this.prevBuckAmount) * partialTicks;
    }

    public float getMouthAmount(final float partialTicks) {
        return this.prevMouthAmount + (this.mouthAmount - this.prevMouthAmount) * partialTicks;
    }

    @Override
    protected boolean canFly() {
        return true;
    }

    public void setJumpPowerFromCharge(int charge) {
        // Only acts while bit 4 is set. A negative charge becomes 0 without anger; any other
        // charge also sets rearingPending and starts bucking.
        if (this.isEating()) {
            if (charge < 0) {
                charge = 0;
            } else {
                this.rearingPending = true;
                this.startAngry();
            }
            // Charges of 90 and more give full power; below that 0.4 + 0.4 * charge / 90, so 0
            // gives 0.4 and 45 gives 0.6.
            if (charge >= 90) {
                this.jumpPower = 1.0f;
            } else {
                this.jumpPower = 0.4f + 0.4f * charge / 90.0f;
            }
        }
    }

    protected void playRearSound(final boolean flag) {
        String particle;
        if (flag) {
            particle = Horse.strings5[12];
        } else {
            particle = Horse.strings5[13];
        }
        // Spawns seven particles of the chosen kind within one width of the center horizontally
        // and from 0.5 to 0.5 plus height above the feet, with small Gaussian velocities.
        for (int i = 0; i < 7; ++i) {
            final double velocityX = this.rand.nextGaussian() * 0.02;
            final double velocityY = this.rand.nextGaussian() * 0.02;
            final double velocityZ = this.rand.nextGaussian() * 0.02;
            this.world.spawnParticle(particle, this.posX + this.rand.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0f - this.width, velocityX, velocityY, velocityZ);
        }
    }

    @Override
    public void handleStatusUpdate(final byte status) {
        // Status 7 and 6 choose the particle kind; all other statuses go to the superclass.
        if (status == 7) {
            this.playRearSound(true);
        } else if (status == 6) {
            this.playRearSound(false);
        } else {
            super.handleStatusUpdate(status);
        }
    }

    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        // While bucking is still visible, the rider is pushed 0.7 * amount along the head yaw and
        // raised 0.15 * amount; at yaw 90 and amount 1, x grows by 0.7.
        if (this.prevBuckAmount > 0.0f) {
            final float sin = MathHelper.sin(this.renderYawHead * 3.1415927f / 180.0f);
            final float cos = MathHelper.cos(this.renderYawHead * 3.1415927f / 180.0f);
            final float offset = 0.7f * this.prevBuckAmount;
            final float lift = 0.15f * this.prevBuckAmount;
            this.riddenByEntity.setPosition(this.posX + offset * sin, this.posY + this.getMountedYOffset() + this.riddenByEntity.getEyeHeight() + lift, this.posZ - offset * cos);
            if (this.riddenByEntity instanceof LivingEntity) {
                ((LivingEntity) this.riddenByEntity).renderYawHead = this.renderYawHead;
            }
        }
    }

    private float randomHealth() {
        // 15 plus 0 to 7 plus 0 to 8, so 15 to 30 in whole steps.
        return 15.0f + this.rand.nextInt(8) + this.rand.nextInt(9);
    }

    private double randomJumpStrength() {
        // 0.4 plus three rolls in [0, 0.2), giving [0.4, 1.0) and clustering near 0.7.
        return 0.4000000059604645 + this.rand.nextDouble() * 0.2 + this.rand.nextDouble() * 0.2 + this.rand.nextDouble() * 0.2;
    }

    private double randomSpeed() {
        // 0.45 plus three rolls in [0, 0.3), times 0.25, giving [0.1125, 0.3375).
        return (0.44999998807907104 + this.rand.nextDouble() * 0.3 + this.rand.nextDouble() * 0.3 + this.rand.nextDouble() * 0.3) * 0.25;
    }

    public static boolean isArmorItem(final Item2 item2) {
        // Same three items that getArmorValue maps to tiers 1 to 3; readEntityFromNBT uses it to
        // filter saved armor.
        return item2 == Items.IRON_HORSE_ARMOR || item2 == Items.GOLDEN_HORSE_ARMOR || item2 == Items.DIAMOND_HORSE_ARMOR;
    }

    @Override
    public boolean isOnClimbable() {
        return false;
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
            case 0:
                key = 109;
                break;
            case 1:
                key = 1;
                break;
            case 2:
                key = 94;
                break;
            case 3:
                key = 7;
                break;
            default:
                key = 2;
                break;
            }
            // XOR is its own inverse, so running the routine on its output with the same position
            // pattern restores the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    static {
        // strings5 has to be filled before the other static fields, because JUMP_STRENGTH reads
        // entry 48.
        final String[] array = new String[49];
        for (int i = 0; i < array.length; ++i) {
            array[i] = decode("");
        }
        strings5 = array;
        horsePredicate = new EntityFilter() {
            @Override
            public boolean matches(final Entity entity) {
                return entity instanceof Horse && ((Horse) entity).isBred();
            }
        };
        // Default 0.7, lower bound 0.0, upper bound 2.0.
        JUMP_STRENGTH = new RangedAttribute(Horse.strings5[48], 0.7, 0.0, 2.0).setName(decode("")).setShared(true);
        ARMOR_NAMES = new String[] { null, decode(""), decode(""), decode("") };
        ARMOR_SUFFIXES = new String[] { "", decode(""), decode(""), decode("") };
        ARMOR_VALUES = new int[] { 0, 5, 7, 11 };
        // Seven colors match the rand.nextInt(7) rolls in applyAttackBonus and createThrown.
        COLOR_TEXTURES = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        COLOR_NAMES = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        // Five patterns match the rand.nextInt(5) rolls; pattern 0 has no overlay texture and an
        // empty name.
        MARKING_TEXTURES = new String[] { null, decode(""), decode(""), decode(""), decode("") };
        MARKING_NAMES = new String[] { "", decode(""), decode(""), decode(""), decode("") };
    }

    /**
     * Carries variant and markings between applyAttackBonus calls so a reused value keeps the same
     * variant and color.
     */
    public static class HorseData implements SpawnData {
        public int variant;
        public int markings;

        public HorseData(int variant, int markings) {
            this.variant = variant;
            this.markings = markings;
        }
    }
}
