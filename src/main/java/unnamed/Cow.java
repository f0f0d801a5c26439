package unnamed;

public class Cow extends BreedingAnimal
{

    public Cow(World world)
    {
        super(world);
        this.setSize(0.9F, 1.3F);
        this.getNavigator().setAvoidWater(true);
        this.lookControl.addTask(0, new SwimGoal(this));
        this.lookControl.addTask(1, new PanicGoal(this, 2.0D));
        this.lookControl.addTask(2, new TargetStrikeGoal(this, 1.0D));
        this.lookControl.addTask(3, new TemptGoal(this, 1.25D, Items.WHEAT, false));
        this.lookControl.addTask(4, new FollowParentGoal(this, 1.25D));
        this.lookControl.addTask(5, new WanderGoal3(this, 1.0D));
        this.lookControl.addTask(6, new NearestTargetGoal(this, Player2.class, 6.0F));
        this.lookControl.addTask(7, new RandomWanderGoal(this));
    }

    @Override
    public boolean canFly()
    {
        return true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected String getIdleSound()
    {
        return soundNames[2];
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected String getHurtSound()
    {
        return soundNames[0];
    }

    /**
     * Returns the sound this mob makes on death.
     */
    @Override
    protected String getDeathSound()
    {
        return soundNames[0];
    }

    @Override
    protected void playStepSound(int x, int y, int z, Block block)
    {
        this.playSound(soundNames[1], 0.15F, 1.0F);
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
        return Items.leather;
    }

    /**
     * Drops leather and beef (cooked if burning); both counts grow with the given level.
     */
    @Override
    protected void dropFewItems(boolean recentlyHit, int lootingLevel)
    {
        int count = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingLevel);
        int i;

        for (i = 0; i < count; ++i)
        {
            this.dropItem(Items.leather, 1);
        }

        count = this.rand.nextInt(3) + 1 + this.rand.nextInt(1 + lootingLevel);

        for (i = 0; i < count; ++i)
        {
            if (this.isBurning())
            {
                this.dropItem(Items.cookedBeef, 1);
            } else {
                this.dropItem(Items.beef, 1);
            }
        }
    }

    /**
     * Called when a player interacts with this mob; fills a held bucket with milk.
     */
    @Override
    public boolean tryUse(Player2 player)
    {
        ItemStack2 held = player.inventory.getCurrentItem();

        if (held != null && held.getType() == Items.bucket && !player.abilities.creativeMode)
        {
            if (held.stackSize-- == 1) {
                player.inventory.setStack(player.inventory.currentItem, new ItemStack2(Items.milkBucket));
            } else if (!player.inventory.addItemStackToInventory(new ItemStack2(Items.milkBucket))) {
                player.dropPlayerItem(new ItemStack2(Items.milkBucket, 1, 0), false);
            }

            return true;
        } else {
            return super.tryUse(player);
        }
    }

    @Override
    public Cow createThrown(PullableEntity partner)
    {
        return new Cow(this.world);
    }

    private static final String[] soundNames = new String[3];

    static {
        soundNames[0] = "".intern();
        soundNames[1] = "".intern();
        soundNames[2] = "".intern();
    }
}
