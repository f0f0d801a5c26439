package unnamed;

/**
 * A slime entity.
 */
public class Slime extends ArmoredMob implements Targetable {

    private static final String[] STRINGS;
    static {
        String[] strs = new String[6];
        String[] encoded = {"", "", "", "", "", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0, l = chars.length; l > j; ++j) {
                char c = chars[j];
                char key;
                switch (j % 5) {
                    case 0:
                        key = 'x';
                        break;
                    case 1:
                        key = '"';
                        break;
                    case 2:
                        key = '4';
                        break;
                    case 3:
                        key = '_';
                        break;
                    default:
                        key = '\'';
                        break;
                }
                chars[j] = (char) (c ^ key);
            }
            strs[n] = new String(chars).intern();
        }
        STRINGS = strs;
    }

    /**
     * Squish value the current squish moves towards.
     */
    public float targetSquish;
    /**
     * Value used to calculate the slime height in order to render it scaled
     * properly.
     */
    public float squish;
    /**
     * Value used to calculate the previous slime height in order to render it
     * scaled properly.
     */
    public float prevSquish;
    /**
     * Ticks left until the next jump.
     */
    private int jumpDelay;

    /**
     * Creates a new slime that spawns in the specified world. Size is based on
     * rnd.
     */
    public Slime(World world) {
        super(world);
        int i = 1 << rand.nextInt(3);
        yOffset = 0.0F;
        this.jumpDelay = rand.nextInt(20) + 10;
        this.setSize(i);
    }

    /**
     * Called from the default constructor to initialize this entity's data
     * watcher.
     */
    @Override
    protected void entityInit() {
        super.entityInit();
        dataWatcher.set(16, new Byte((byte) 1));
    }

    /**
     * Sets the size for the slime entity. Determines X, Y, and Z size.
     */
    protected void setSize(int size) {
        this.dataWatcher.update(16, new Byte((byte) size));
        this.setSize(0.6F * size, 0.6F * size);
        this.setPosition(posX, posY, posZ);
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(size * size);
        this.setHealth(this.getWidth());
        this.baseExperience = size;
    }

    /**
     * Returns the slime size.
     */
    public int getSize() {
        return dataWatcher.getByte(16);
    }

    /**
     * Writes the entity to the NBT tags.
     */
    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setInteger(STRINGS[3],
                this.getSize() - 1);
    }

    /**
     * Loads this entity from NBT data.
     */
    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setSize(tag.getInteger(STRINGS[3]) + 1);
    }

    /**
     * Returns the particle spawned around the slime when it lands.
     */
    protected String getSquishSound() {
        return STRINGS[4];
    }

    /**
     * @return If the calling mob can make sound or not.
     */
    protected boolean canMakeSound() {
        return this.getSize() > 0;
    }

    /**
     * @return If the slime's size is greater than 2.
     */
    protected boolean isLarge() {
        return this.getSize() > 2;
    }

    /**
     * Returns the name of the sound played when the slime jumps.
     */
    protected String getJumpSound() {
        return new StringBuilder(STRINGS[0]).append(getSize() > 1 ? STRINGS[2] : STRINGS[1]).toString();
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick() {
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL && this.getSize() > 0) {
            this.isDead = true;
        }

        this.squish += (this.targetSquish - this.squish) * 0.5F;
        this.prevSquish = this.squish;
        boolean wasOnGround = this.onGround;
        super.tick();
        int i;

        if (this.onGround && !wasOnGround) {
            i = this.getSize();

            for (int maxPasses = i * 8; maxPasses > 0; --maxPasses) {
                float angle = rand.nextFloat() * (float) Math.PI * 2.0F;
                float scale = rand.nextFloat() * 0.5F + 0.5F;
                float dx = MathHelper.sin(angle) * i * 0.5F * scale;
                float dz = MathHelper.cos(angle) * i * 0.5F * scale;
                this.world.spawnParticle(this.getSquishSound(), posX + dx, boundingBox.minY, posZ + dz, 0.0D, 0.0D, 0.0D);
            }

            if (this.isLarge()) {
                this.playSound(this.getJumpSound(), this.getSoundVolume(), ((rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
            }

            this.targetSquish = -0.5F;
        } else if (!this.onGround && wasOnGround) {
            this.targetSquish = 1.0F;
        }

        this.decreaseSquish();
        if (this.world.isRemote) {
            i = this.getSize();
            this.setSize(0.6F * i, 0.6F * i);
        }
    }

    @Override
    protected void incrementIdleTime() {
        this.checkDespawn();
        Player2 player = this.world.getClosestPlayerToEntity(this, 16.0D);

        if (player != null) {
            this.lookAtEntity(player, 10.0F, 20.0F);
        }

        if (this.onGround && this.jumpDelay-- <= 0) {
            this.jumpDelay = this.getJumpDelay();

            if (player != null) {
                this.jumpDelay /= 3;
            }

            this.isJumping = true;

            if (this.canMakeSound()) {
                this.playSound(this.getJumpSound(), this.getSoundVolume(), ((rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F) * 0.8F);
            }

            this.moveStrafing = 1.0F - rand.nextFloat() * 2.0F;
            this.moveForward = (float) (1 * this.getSize());
        } else {
            this.isJumping = false;

            if (this.onGround) {
                this.moveForward = this.moveStrafing = 0.0F;
            }
        }
    }

    /**
     * Lowers the target squish every tick.
     */
    protected void decreaseSquish() {
        this.targetSquish *= 0.6F;
    }

    /**
     * Returns the delay before the next jump.
     */
    protected int getJumpDelay() {
        return rand.nextInt(20) + 10;
    }

    protected Slime createInstance() {
        return new Slime(this.world);
    }

    @Override
    public void setDead() {
        int size = this.getSize();

        if (!this.world.isRemote && size > 1 && this.getHealth() <= 0.0F) {
            int i = 2 + rand.nextInt(3);

            for (int j = 0; j < i; ++j) {
                float xOffset = ((float) (j % 2) - 0.5F) * size / 4.0F;
                float yOffset = ((float) (j / 2) - 0.5F) * size / 4.0F;
                Slime slime = this.createInstance();
                slime.setSize(size / 2);
                slime.setLocationAndAngles(posX + xOffset, posY + 0.5D, posZ + yOffset, rand.nextFloat() * 360.0F, 0.0F);
                this.world.spawnEntity(slime);
            }
        }

        super.setDead();
    }

    /**
     * Damages a touching player if this slime is able to.
     */
    @Override
    public void onCollideWithPlayer(Player2 player) {
        if (this.canDamagePlayer()) {
            int i = this.getSize();

            if (this.canEntityBeSeen(player) && this.getDistanceSqToEntity((Entity) player) < 0.6D * i * 0.6D * i && player.attackEntityFrom(DamageSource.causeMobDamage(this), this.getAttackStrength())) {
                this.playSound(STRINGS[5], 1.0F, (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            }
        }
    }

    protected boolean canDamagePlayer() {
        return this.getSize() > 1;
    }

    protected int getAttackStrength() {
        return this.getSize();
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected String getHurtSound() {
        return new StringBuilder(STRINGS[0]).append(getSize() > 1 ? STRINGS[2] : STRINGS[1]).toString();
    }

    /**
     * Returns the sound this mob makes on death.
     */
    @Override
    protected String getDeathSound() {
        return new StringBuilder(STRINGS[0]).append(getSize() > 1 ? STRINGS[2] : STRINGS[1]).toString();
    }

    /**
     * Returns the item the mob drops on death.
     */
    @Override
    protected Item2 getLootTable() {
        return this.getSize() == 1 ? Items.slimeBall : Item2.byId(0);
    }

    /**
     * Checks whether the slime may spawn at its position.
     */
    @Override
    public boolean canSpawnHere() {
        Chunk chunk = this.world
                .getChunk(MathHelper.floor(this.posX), MathHelper.floor(this.posZ));
        if (this.world.getProperties().getTerrainType() == ChatFormat.SHIFTED && rand.nextInt(4) != 1) {
            return false;
        } else {
            if (this.getSize() == 1 || this.world.difficulty != Difficulty.PEACEFUL) {
                if (this.world.getChunkAt(MathHelper.floor(this.posX), MathHelper.floor(this.posZ)) == Biome.swamp
                        && this.posY > 50.0D && posY < 70.0D
                        && rand.nextFloat() < 0.5F && rand.nextFloat() < this.world.getMoonPhaseFactor()
                        && this.world.getLightValue(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)) <= rand.nextInt(8)) {
                    return super.canSpawnHere();
                }

                if (rand.nextInt(10) == 0 && chunk.getRandomWithSeed(987234911L).nextInt(10) == 0 && posY < 40.0D) {
                    return super.canSpawnHere();
                }
            }

            return false;
        }
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F * this.getSize();
    }

    @Override
    public int getSightRange() {
        return 0;
    }

}
