package unnamed;

public class Squid extends AbstractWaterCreature
{
    /** appears to be the rotation in degrees (pitch) */
    public float pitch;

    /** previous rotation in degrees (pitch) */
    public float prevPitch;

    /** rotation (yaw) */
    public float yaw;

    /** previous rotation (yaw) */
    public float prevYaw;

    /** phase of the tentacle cycle in radians */
    public float tentacleAngle;

    /** the last calculated phase of the tentacle cycle in radians */
    public float prevTentacleAngle;

    /** the amount to move the tentacles in radians */
    public float tentacleMove;

    /** the last calculated amount to move the tentacles in radians */
    public float prevTentacleMove;

    /** scale applied to the swim direction when setting the motion */
    private float jetPower;

    /** how much to add to the tentacle phase every tick */
    private float randomMotionSpeed;

    /** how fast the yaw advances; reset to 1 on each stroke and then decays */
    private float rotationVelocity;

    /** Swim direction on X, scaled by the jet power into the motion */
    private float moveX;

    /** Swim direction on Y, scaled by the jet power into the motion */
    private float moveY;

    /** Swim direction on Z, scaled by the jet power into the motion */
    private float moveZ;
    public Squid(World world)
    {
        super(world);
        this.setSize(0.95F, 0.95F);
        this.randomMotionSpeed = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(10.0D);
    }

    @Override
    protected String getIdleSound()
    {
        return null;
    }

    @Override
    protected String getHurtSound()
    {
        return null;
    }

    @Override
    protected String getDeathSound()
    {
        return null;
    }

    @Override
    public float getEyeHeight()
    {
        return 0.4F;
    }

    /**
     * Returns the item the mob drops on death.
     */
    @Override
    protected Item2 getLootTable()
    {
        return Item2.byId(0);
    }

    @Override
    protected boolean canDespawnNow()
    {
        return false;
    }

    /**
     * Drops at least one ink item; the maximum grows with the given level.
     */
    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        int count = this.rand.nextInt(3 + lootingLevel) + 1;

        for (int i = 0; i < count; ++i)
        {
            this.dropItem(new ItemStack2(Items.DYE, 1, 0), 0.0F);
        }
    }

    @Override
    public boolean isInWater()
    {
        return this.world.isMaterialInBB(this.boundingBox.expand(0.0D, -0.6000000238418579D, 0.0D), BlockMaterial.SAND_TYPE, this);
    }

    /**
     * Moves the entity by its current motion; the inputs are ignored.
     */
    @Override
    public void moveFlying(float strafe, float forward)
    {
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
    }

    /**
     * Checks if the entity's current position is a valid location to spawn this entity.
     */
    @Override
    public boolean canSpawnHere()
    {
        return (this.posY > 45.0D && this.posY < 63.0D && super.canSpawnHere());
    }

    /**
     * Called frequently so the entity can update its state every tick as required.
     */
    @Override
    public void onLivingUpdate()
    {
        super.onLivingUpdate();
        this.prevPitch = this.pitch;
        this.prevYaw = this.yaw;
        this.prevTentacleAngle = this.tentacleAngle;
        this.prevTentacleMove = this.tentacleMove;
        this.tentacleAngle += this.randomMotionSpeed;

        if (this.tentacleAngle > ((float)Math.PI * 2F))
        {
            this.tentacleAngle -= ((float)Math.PI * 2F);

            if (this.rand.nextInt(10) == 0)
            {
                this.randomMotionSpeed = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
            }
        }

        if (this.isInWater())
        {
            float value;

            if (this.tentacleAngle < (float)Math.PI)
            {
                value = this.tentacleAngle / (float)Math.PI;
                this.tentacleMove = MathHelper.sin(value * value * (float)Math.PI) * (float)Math.PI * 0.25F;

                if ((double)value > 0.75D)
                {
                    this.jetPower = 1.0F;
                    this.rotationVelocity = 1.0F;
                } else {
                    this.rotationVelocity *= 0.8F;
                }
            } else {
                this.tentacleMove = 0.0F;
                this.jetPower *= 0.9F;
                this.rotationVelocity *= 0.99F;
            }

            if (!this.world.isRemote)
            {
                this.motionX = (double)(this.moveX * this.jetPower);
                this.motionY = (double)(this.moveY * this.jetPower);
                this.motionZ = (double)(this.moveZ * this.jetPower);
            }

            value = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.renderYawOffset += (-((float)Math.atan2(this.motionX, this.motionZ)) * 180.0F / (float)Math.PI - this.renderYawOffset) * 0.1F;
            this.rotationYaw = this.renderYawOffset;
            this.yaw += (float)Math.PI * this.rotationVelocity * 1.5F;
            this.pitch += (-((float)Math.atan2((double)value, this.motionY)) * 180.0F / (float)Math.PI - this.pitch) * 0.1F;
        } else {
            this.tentacleMove = MathHelper.abs(MathHelper.sin(this.tentacleAngle)) * (float)Math.PI * 0.25F;

            if (!this.world.isRemote)
            {
                this.motionX = 0.0D;
                this.motionY -= 0.08D;
                this.motionY *= 0.9800000190734863D;
                this.motionZ = 0.0D;
            }

            this.pitch = (float)((double)this.pitch + (double)(-90.0F - this.pitch) * 0.02D);
        }
    }

    /**
     * Picks a new random swim direction now and then, or clears it after 100 ticks.
     */
    @Override
    protected void incrementIdleTime()
    {
        ++this.idleTicks;
        if (idleTicks > 100) {
            moveX = moveY = moveZ = 0.0f;
        } else if (rand.nextInt(50) == 0 || (!inWater || moveX == 0.0f && moveY == 0.0f && moveZ == 0.0f)) {
            float angle = rand.nextFloat() * 3.1415927f * 2.0f;
            moveX = 0.2f * MathHelper.cos(angle);
            moveY = -0.1f + rand.nextFloat() * 0.2f;
            moveZ = 0.2f * MathHelper.sin(angle);
        }

        checkDespawn();
    }
}
