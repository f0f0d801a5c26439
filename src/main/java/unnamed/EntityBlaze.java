/*
 * A hostile mob that is damaged in water and in warm spots, lays snow on cold air blocks around
 * it, drops snowballs, and shoots a projectile through onTarget. The constructor registers goals
 * on two task lists with priorities. onLivingUpdate runs each tick after the superclass update and
 * applies the environment checks and snow placement.
 */
package unnamed;

public class EntityBlaze extends HostileMob implements AttackCallback
{
    public EntityBlaze(World worldIn)
    {
        super(worldIn);
        this.setSize(0.4F, 1.8F);
        this.getNavigator().setAvoidWater(true);
        // The ranged goal is given this entity, which also implements AttackCallback, whose method
        // is onTarget below.
        this.lookControl.addTask(1, new RangedAttackGoal(this, 1.25D, 20, 10.0F));
        this.lookControl.addTask(2, new WanderGoal3(this, 1.0D));
        this.lookControl.addTask(3, new NearestTargetGoal(this, Player2.class, 6.0F));
        this.lookControl.addTask(4, new RandomWanderGoal(this));
        this.moveControl.addTask(1, new NearestAttackableTargetGoal(this, ArmoredMob.class, 0, true, false, Targetable.TARGET_FILTER));
    }

    @Override
    public boolean isAiEnabled()
    {
        return true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(4.0D);
        this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    /**
     * Called frequently so the entity can update its state every tick as required.
     */
    @Override
    public void onLivingUpdate()
    {
        super.onLivingUpdate();

        // Floored coordinates give the block holding the entity's feet.
        int i = MathHelper.floor(this.posX);
        int j = MathHelper.floor(this.posY);
        int k = MathHelper.floor(this.posZ);

        if (this.isWet())
        {
            this.attackEntityFrom(DamageSource.DROWN, 1.0F);
        }

        // Temperature above 1.0 costs 1 health per update. Between 0.8 and 1.0 the entity is
        // neither harmed nor lays snow.
        if (world.getChunkAt(i, k).getTemperature(i, j, k) > 1.0F) {
			this.attackEntityFrom(DamageSource.ON_FIRE, 1.0F);
		}

        // Place the layer block on free cold spots around the entity.
        for (int l = 0; l < 4; ++l) {
        	// The two offsets step through the four corners 0.25 around the entity: l 0 is
        	// (-0.25,-0.25), 1 is (+0.25,-0.25), 2 is (-0.25,+0.25) and 3 is (+0.25,+0.25).
        	i = MathHelper.floor(this.posX + (double) ((float) (l % 2 * 2 - 1) * 0.25F));
        	j = MathHelper.floor(this.posY);
        	k = MathHelper.floor(this.posZ + (double) ((float) (l / 2 % 2 * 2 - 1) * 0.25F));

        	// Snow is placed only where the block is air, the temperature is below 0.8, and the
        	// layer block accepts the spot.
        	if (world.getBlock(i, j, k).getMaterial() == BlockMaterial.AIR_TYPE && world.getChunkAt(i, k).getTemperature(i, j, k) < 0.8F && Blocks.SNOW_LAYER.canPlaceBlockAt(world, i, j, k)) {
				world.setBlock(i, j, k, Blocks.SNOW_LAYER);
			}
		}
    }

    @Override
    protected Item2 getLootTable()
    {
        return Items.SNOWBALL;
    }

    /**
     * Drops up to 15 of the drop item.
     */
    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        // nextInt(16) yields 0 to 15, so the drop count ignores recentlyHit and lootingLevel.
        int j = rand.nextInt(16);

        for (int k = 0; k < j; ++k)
        {
            dropItem(Items.SNOWBALL, 1);
        }
    }

    private static final String shootSound;

    // The string is kept XOR-masked and unmasked when the class loads.
    static {
		char[] chars = "".toCharArray();
		char[] key = {56, 75, 110, 74, 55};
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		shootSound = new String(chars).intern();
    }

    @Override
    public void onTarget(LivingEntity target, float range)
    {
        ParticleEffectEntity entitysmallfireball = new ParticleEffectEntity(world, this);
        double d0 = target.posX - this.posX;
        // Vertical aim is the target's eye height minus 1.1, relative to the projectile's own y.
        double d1 = target.posY + (double)target.getEyeHeight() - 1.100000023841858D - entitysmallfireball.posY;
        double d2 = target.posZ - this.posZ;
        // A fifth of the horizontal distance is added to the vertical aim to arc the shot; a
        // target 10 blocks away raises it by 2.
        float f = MathHelper.sqrt(d0 * d0 + d2 * d2) * 0.2F;
        entitysmallfireball.setTarget(d0, d1 + (double)f, d2, 1.6F, 12.0F);
        // Pitch is 1 divided by a value in 0.8 to 1.2, giving about 0.83 to 1.25.
        playSound(shootSound, 1.0F, 1.0F / (getRandom().nextFloat() * 0.4F + 0.8F));
        world.spawnEntity(entitysmallfireball);
    }
}
