package unnamed;

public class FollowTargetGoal extends TargetGoal
{
    TameableMob owner;
    LivingEntity target;
    private int lastTargetAge;

    public FollowTargetGoal(TameableMob owner)
    {
        super(owner, false);
        this.owner = owner;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        if (!owner.isLocked())
        {
            return false;
        }
        else
        {
            LivingEntity entity = owner.getOwnerEntity();

            if (entity == null)
            {
                return false;
            }
            else
            {
                target = entity.getRevengeTarget();
                return entity.getRevengeTimer() != lastTargetAge && isValidTarget(target, false) && owner.shouldAttack(target, entity);
            }
        }
    }

    @Override
    public void start()
    {
        mob.setAttackTarget(target);
        LivingEntity entity = owner.getOwnerEntity();

        if (entity != null)
        {
            lastTargetAge = entity.getRevengeTimer();
        }

        super.start();
    }
}
