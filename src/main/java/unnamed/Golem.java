package unnamed;

public class Golem extends HostileMob {

    private int searchTimer;
    Village path;
    private int attackTimer;
    private int shakeTimer;
    private static final java.lang.String STRINGS[] = new java.lang.String[6];

    static {
        for (int i = 0; i < STRINGS.length; i++) {
            STRINGS[i] = "".intern();
        }
    }

    public Golem(World world)
    {
        super(world);
        setSize(1.4F, 2.9F);
        getNavigator().setAvoidWater(true);
        lookControl.addTask(1, new MeleeAttackGoal(this, 1.0D, true));
        lookControl.addTask(2, new MoveToTargetGoal(this, 0.90000000000000002D, 32F));
        lookControl.addTask(3, new EntityAIMoveIndoors(this, 0.59999999999999998D, true));
        lookControl.addTask(4, new RandomStrollGoal(this, 1.0D));
        lookControl.addTask(5, new VillagerWatchTask(this));
        lookControl.addTask(6, new WanderGoal3(this, 0.59999999999999998D));
        lookControl.addTask(7, new NearestTargetGoal(this, Player2.class, 6F));
        lookControl.addTask(8, new RandomWanderGoal(this));
        moveControl.addTask(1, new DefendVillageGoal(this));
        moveControl.addTask(2, new HurtByGoal(this, false));
        moveControl.addTask(3, new NearestAttackableTargetGoal(this, ArmoredMob.class, 0, false, true, unnamed.Targetable.TARGET_FILTER));
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        dataWatcher.set(16, Byte.valueOf((byte) 0));
    }

    @Override
    public boolean canFly()
    {
        return true;
    }

    @Override
    protected void updateAITick()
    {
        if(--searchTimer <= 0)
        {
            searchTimer = 70 + rand.nextInt(50);
            path = world.villages.findNearestVillage(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ), 32);
            if(path == null)
            {
                handleNoVillage();
            } else
            {
                BlockPos chunkcoordinates = path.getCenter();
                setHomeArea(chunkcoordinates.x, chunkcoordinates.y, chunkcoordinates.z, (int)((float)path.getRadius() * 0.6F));
            }
        }
        super.updateAITick();
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(100D);
        getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    protected int getNextAir(int i)
    {
        return i;
    }

    @Override
    protected void collideWithEntity(Entity entity)
    {
        if((entity instanceof Targetable) && getRandom().nextInt(20) == 0)
        {
            setAttackTarget((LivingEntity)entity);
        }
        super.collideWithEntity(entity);
    }

    @Override
    public void updateMovementState()
    {
        super.updateMovementState();
        if(attackTimer > 0)
        {
            attackTimer--;
        }
        if(shakeTimer > 0)
        {
            shakeTimer--;
        }
        if((motionX * motionX + motionZ * motionZ) > 2.500000277905201e-07D && rand.nextInt(5) == 0)
        {
            int i = MathHelper.floor(posX);
            int j = MathHelper.floor(posY - 0.20000000298023224D - (double)yOffset);
            int k = MathHelper.floor(posZ);
            Block block = world.getBlock(i, j, k);
            if(block.getMaterial() != BlockMaterial.AIR_TYPE)
            {
                world.spawnParticle((new StringBuilder()).append(STRINGS[2]).append(Block.getIdFromBlock(block)).append("").append(world.getBlockMetadata(i, j, k)).toString(), posX + ((double)rand.nextFloat() - 0.5D) * (double)width, boundingBox.minY + 0.1D, posZ + ((double)rand.nextFloat() - 0.5D) * (double)width, 4D * ((double)rand.nextFloat() - 0.5D), 0.5D, ((double)rand.nextFloat() - 0.5D) * 4D);
            }
        }
    }

    @Override
    public boolean canTargetType(Class oclass)
    {
        if(isCharged() && Player2.class.isAssignableFrom(oclass))
        {
            return false;
        } else
        {
            return super.canTargetType(oclass);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound)
    {
        super.writeEntityToNBT(nbttagcompound);
        nbttagcompound.setBoolean(STRINGS[3], isCharged());
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound)
    {
        super.readEntityFromNBT(nbttagcompound);
        setCharged(nbttagcompound.getBoolean(STRINGS[3]));
    }

    @Override
    public boolean attackEntityAsMob(Entity entity)
    {
        attackTimer = 10;
        world.setEntityState(this, (byte)4);
        boolean flag = entity.attackEntityFrom(DamageSource.causeMobDamage(this), 7 + rand.nextInt(15));
        if(flag)
        {
            entity.motionY += 0.40000000596046448D;
        }
        playSound(STRINGS[1], 1.0F, 1.0F);
        return flag;
    }

    @Override
    public void handleStatusUpdate(byte byte0)
    {
        if(byte0 == 4)
        {
            attackTimer = 10;
            playSound(STRINGS[1], 1.0F, 1.0F);
            return;
        }
        if(byte0 == 11)
        {
            shakeTimer = 400;
        } else
        {
            super.handleStatusUpdate(byte0);
        }
    }

    public Village getVillage()
    {
        return path;
    }

    public int getAttackTimer()
    {
        return attackTimer;
    }

    public void setShaking(boolean flag)
    {
        shakeTimer = flag ? 400 : 0;
        world.setEntityState(this, (byte)11);
    }

    @Override
    protected String getHurtSound()
    {
        return STRINGS[0];
    }

    @Override
    protected String getDeathSound()
    {
        return STRINGS[5];
    }

    @Override
    protected void playStepSound(int i, int j, int k, Block block)
    {
        playSound(STRINGS[4], 1.0F, 1.0F);
    }

    @Override
    protected void dropEquipment(boolean flag, int i)
    {
        int j = rand.nextInt(3);
        for(int k = 0; k < j; k++)
        {
            dropItemWithOffset(Item2.fromBlock(Blocks.RED_FLOWER), 1, 0.0F);
        }

        j = 3 + rand.nextInt(3);
        for(int l = 0; l < j; l++)
        {
            dropItem(Items.ironIngot, 1);
        }

    }

    public int getShakeTimer()
    {
        return shakeTimer;
    }

    public boolean isCharged()
    {
        return (dataWatcher.getByte(16) & 1) != 0;
    }

    public void setCharged(boolean flag)
    {
        byte byte0 = dataWatcher.getByte(16);
        if(flag)
        {
            dataWatcher.update(16, Byte.valueOf((byte)(byte0 | 1)));
        } else
        {
            dataWatcher.update(16, Byte.valueOf((byte)(byte0 & -2)));
        }
    }

    @Override
    public void onDeath(DamageSource damagesource)
    {
        if(!isCharged() && attackingPlayer != null && path != null)
        {
            path.modifyReputation(attackingPlayer.getDisplayName(), -5);
        }
        super.onDeath(damagesource);
    }

}
