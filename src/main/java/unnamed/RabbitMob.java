/*
 * Rabbit mob whose AI goals are registered in the constructor with numbered priorities. Feeding it
 * a carrot while the tempt goal runs locks it one time in three, setting owner, a variant of 1 to
 * 3 and sitting. The owner toggles sitting on a locked rabbit, and locked rabbits in love can mate
 * with each other. The variant lives in data watcher slot 18 and is saved to NBT, while the sneak
 * and sprint flags follow the target goal's speed. Spawning needs a free, dry box at height 63 or
 * above, and one spawn in seven adds two babies.
 */
package unnamed;

public class RabbitMob extends TameableMob {

    /**
     * Kept in a field so tryUse can check whether the carrot tempt is running.
     */
    private TemptGoal eatGoal;

    public RabbitMob(World world) {
        super(world);

        this.setSize(0.6F, 0.8F);

        this.getNavigator().setCanSwim(true);
        this.lookControl.addTask(1, new SwimGoal(this));
        // sitGoal comes from the superclass and is also switched by tryUse and attackEntityFrom.
        this.lookControl.addTask(2, this.sitGoal);
        this.lookControl.addTask(3, this.eatGoal = new TemptGoal(this, 0.6D, Items.CARROT, true));
        this.lookControl.addTask(4, new KeepAwayGoal(this, Player2.class, 16.0F, 0.8D, 1.33D));
        this.lookControl.addTask(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 5.0F));
        this.lookControl.addTask(6, new MoveToTargetBlockGoal(this, 1.33D));
        this.lookControl.addTask(7, new MoveTowardsTargetGoal(this, 0.3F));
        this.lookControl.addTask(8, new LookAroundGoal(this));
        this.lookControl.addTask(9, new TargetStrikeGoal(this, 0.8));
        this.lookControl.addTask(10, new WanderGoal3(this, 0.8D));
        this.lookControl.addTask(11, new NearestTargetGoal(this, Player2.class, 10.0F));
        this.moveControl.addTask(1, new ConditionalTargetGoal(this, Chicken.class, 750, false));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 18 holds the variant byte, which stays 0 until taming, inheritance or NBT sets it.
        this.dataWatcher.set(18, (byte)0);
    }

    @Override
    public void updateAITick() {
        if(this.getTargetGoal().isActive()) {
            // Running or walking?
            double speed = this.getTargetGoal().getSpeed();
            // Exact double comparison: 0.6 sneaks, 1.33 sprints, and any other speed or an
            // inactive goal clears both flags.
            if(speed == 0.6D) { // Walking
                this.setSneaking(true);
                this.setSprinting(false);
            } else if(speed == 1.33D) { // Running
                this.setSneaking(false);
                this.setSprinting(true);
            } else {
                this.setSneaking(false);
                this.setSprinting(false);
            }
        } else {
            this.setSneaking(false);
            this.setSprinting(false);
        }
    }

    @Override
    protected boolean canDespawnNow() {
        // Example: an unlocked rabbit idle for 2401 ticks passes, while a locked rabbit never
        // passes this check.
        return !this.isLocked() && this.idleTicks > 2400;
    }

    @Override
    public boolean canFly() {
        return true;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();

        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.3F);
    }

    /**
     * Empty override, so falls deal no damage.
     */
    @Override
    protected void handleFallDamage(float distance) {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setInteger(keys[1], this.getVariant());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setVariant(tag.getInteger(keys[1]));
    }

    @Override
    protected String getIdleSound() {
        // Only locked rabbits pick a sound: key 3 when in love, otherwise key 5 one time in four
        // and key 4 the rest; unlocked rabbits return "".
        return this.isLocked() ? (this.isInLove() ? keys[3] : ((this.rand.nextInt(4) == 0) ? keys[5] : keys[4])) : "";
    }

    @Override
    protected String getHurtSound() {
        return keys[0];
    }

    @Override
    protected String getDeathSound() {
        return keys[0];
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item2 getLootTable() {
        return Items.RABBIT_HIDE;
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        // Every hit deals a flat 3 damage.
        return entity.attackEntityFrom(DamageSource.causeMobDamage(this), 3);
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float i) {
        if(this.isEntityInvulnerable()) {
            return false;
        }

        // Any hit that gets past the invulnerability check makes the rabbit stand before damage is
        // applied.
        this.sitGoal.setSitting(false);
        return super.attackEntityFrom(damagesource, i);
    }

    @Override
    protected void dropEquipment(boolean victim, int looting) {
    }

    @Override
    public boolean tryUse(Player2 player) {
        ItemStack2 stack = player.inventory.getCurrentItem();

        if(this.isLocked()) {
            // Only the owner, matched by display name ignoring case, toggles sitting, and only on
            // the server and without a carrot in hand. Every locked case then falls through to
            // super.tryUse.
            if((player.getDisplayName().equalsIgnoreCase(this.getOwnerUsername())) && !this.world.isRemote && !this.isBreedingItem(stack)) {
                this.sitGoal.setSitting(!this.isSitting());
            }
        } else if(this.eatGoal.isRunning() && (stack != null) && (stack.getType() == Items.CARROT) && (player.getDistanceSqToEntity((Entity)this) < 9.0D)) {
            if(!player.abilities.creativeMode) {
                // Creative players keep their carrot.
                --stack.stackSize;
            }

            // An emptied stack is removed from the held slot.
            if(stack.stackSize <= 0) {
                player.inventory.setStack(player.inventory.currentItem, null);
            }

            if(!this.world.isRemote) {
                // One feed in three succeeds. Status 7 goes with the success effect and 6 with the
                // failure effect.
                if(this.rand.nextInt(3) == 0) {
                    this.setLocked(true);
                    // nextInt(3) gives 0 to 2, so locked variants are 1 to 3.
                    this.setVariant(1 + this.world.rand.nextInt(3));
                    this.setOwnerUsername(player.getDisplayName());
                    this.playTameEffect(true);
                    this.sitGoal.setSitting(true);

                    this.world.setEntityState(this, (byte)7);
                } else {
                    this.playTameEffect(false);

                    this.world.setEntityState(this, (byte)6);
                }
            }

            // Returns true on server and client alike, so the use is consumed either way.
            return true;
        }

        return super.tryUse(player);
    }

    @Override
    public RabbitMob createThrown(PullableEntity entity) {
        // A child of a locked parent inherits owner, lock and variant; any other child starts
        // unlocked with variant 0.
        RabbitMob rabbit = new RabbitMob(world);

        if(this.isLocked()) {
            rabbit.setOwnerUsername(this.getOwnerUsername());
            rabbit.setLocked(true);
            rabbit.setVariant(this.getVariant());
        }

        return rabbit;
    }

    @Override
    public boolean isBreedingItem(ItemStack2 stack) {
        if((stack != null) && (stack.getType() == Items.CARROT)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean canMateWith(BreedingAnimal entityanimal) {
        // A rabbit can only mate with a different rabbit, both locked and both in love.
        if(entityanimal == this) {
            return false;
        }

        if(!this.isLocked()) {
            return false;
        }

        if(!(entityanimal instanceof RabbitMob)) {
            return false;
        }

        RabbitMob rabbit = (RabbitMob)entityanimal;

        if(!rabbit.isLocked()) {
            return false;
        }

        return this.isInLove() && rabbit.isInLove();
    }

    public int getVariant() {
        // The stored value is a signed byte, so values above 127 read back negative.
        return this.dataWatcher.getByte(18);
    }

    public void setVariant(int i) {
        this.dataWatcher.update(18, (byte)i);
    }

    @Override
    public boolean canSpawnHere() {
        // One spawn attempt in three is rejected before any checks.
        if(this.world.rand.nextInt(3) == 0) {
            return false;
        }

        if(this.world.checkNoEntityCollision(this.boundingBox) && this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox)) {
            int i = MathHelper.floor(this.posX);
            int j = MathHelper.floor(this.boundingBox.minY);
            int k = MathHelper.floor(this.posZ);

            // Spawns below height 63 are always refused.
            if(j < 63) {
                return false;
            }

            Block block = this.world.getBlock(i, j - 1, k);
            return (block == Blocks.GRASS) || ((block.getMaterial() == BlockMaterial.LAVA_TYPE));
        }

        return false;
    }

    @Override
    public String getDisplayName() {
        // Order of precedence: getOwnerName when hasOwnerName, then translated key 2 for a locked
        // rabbit, then the superclass name.
        return this.hasOwnerName() ? this.getOwnerName() : (this.isLocked() ? Translator2.translate(keys[2]) : super.getDisplayName());
    }

    @Override
    public SpawnData applyAttackBonus(SpawnData attributesPkg) {
        attributesPkg = super.applyAttackBonus(attributesPkg);

        // Each of the two babies is placed at this rabbit's position and yaw, with
        // setPull(-24000), before it is added to the world.
        if(this.world.rand.nextInt(7) == 0) {
            for(int i = 0; i < 2; ++i) {
                RabbitMob baby = new RabbitMob(this.world);
                baby.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                baby.setPull(-24000);
                this.world.spawnEntity(baby);
            }

            return attributesPkg;
        } else {
            return attributesPkg;
        }
    }

    private static final String[] keys;

    static {
        keys = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value pattern
    private static String decode(String s) {
        // XORing with the same masks a second time restores the input, and the result is interned.
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int mask;
            switch(i % 5) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 22;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 1;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
