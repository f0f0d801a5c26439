package unnamed;

public class VillagerWatchTask extends Goal
{
    private Golem owner;

    /** The nearby villager the owner looks at. */
    private TradingVillager target;

    /**
     * Remaining ticks of the task; it keeps running while this is greater than 0.
     */
    private int timer;

    public VillagerWatchTask(Golem owner)
    {
        this.owner = owner;
        this.setMutexBits(3);
    }

    /**
     * Returns whether this goal should begin execution.
     */
    @Override
    public boolean shouldExecute()
    {
        if (!this.owner.world.isDaytime())
        {
            return false;
        } else if (this.owner.getRandom().nextInt(8000) != 0) {
            return false;
        } else {
            this.target = (TradingVillager)this.owner.world.findNearestEntityWithinAABB(TradingVillager.class, this.owner.boundingBox.expand(6.0D, 2.0D, 6.0D), this.owner);
            return this.target != null;
        }
    }

    /**
     * Returns whether this goal should continue executing
     */
    @Override
    public boolean continueExecuting()
    {
        return this.timer > 0;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void startExecuting()
    {
        this.timer = 400;
        this.owner.setShaking(true);
    }

    /**
     * Resets the task
     */
    @Override
    public void resetTask()
    {
        this.owner.setShaking(false);
        this.target = null;
    }

    /**
     * Updates the task
     */
    @Override
    public void updateTask()
    {
        this.owner.getAttackGoal().lookAtEntity(this.target, 30.0F, 30.0F);
        --this.timer;
    }
}
