/*
 * A goal that makes an ArmoredMob leap toward its tamer. It may start when the tamer is 2 to 4
 * blocks away (squared distance 4 to 16) and the mob is on the ground, with a 1-in-5 roll per
 * check. It continues only while the mob is off the ground.
 */
package unnamed;

public class MoveTowardsTargetGoal
    extends Goal
{
    ArmoredMob entity;
    Player2 target;
    float speed;

    public MoveTowardsTargetGoal(ArmoredMob par1EntityTameable, float par2)
    {
        entity = par1EntityTameable;
        speed = par2;
        setMutexBits(5);
    }

    @Override
    public boolean shouldExecute()
    {
        target = entity.getTamer();

        if (target == null)
        {
            return false;
        }
        else
        {
            double d = entity.getDistanceSqToEntity((Entity)target);
            return d >= 4D && d <= 16D ? entity.onGround ? entity.getRandom().nextInt(5) == 0 : false : false;
        }
    }

    @Override
    public boolean continueExecuting()
    {
        return !entity.onGround;
    }

    @Override
    public void startExecuting()
    {
        double d = target.posX - entity.posX;
        double d1 = target.posZ - entity.posZ;
        float f = MathHelper.sqrt(d * d + d1 * d1);
        // The horizontal push is the unit vector toward the tamer scaled by 0.4 (0.5 × 0.8), plus
        // 20% of the current motion, and vertical motion is set to speed. For example, a tamer 3
        // blocks due east adds 0.4 + 0.2 × motionX to motionX.
        entity.motionX += d / (double)f * 0.5D * 0.80000001192092896D + entity.motionX * 0.20000000298023224D;
        entity.motionZ += d1 / (double)f * 0.5D * 0.80000001192092896D + entity.motionZ * 0.20000000298023224D;
        entity.motionY = speed;
    }
}
