package unnamed;

import java.util.Random;

public class WanderGoal extends Goal
{
    private Mob owner;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private World world;

    public WanderGoal(Mob owner, double speed)
    {
        this.owner = owner;
        this.speed = speed;
        world = owner.world;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        if (!world.isDaytime())
        {
            return false;
        }
        else if (!owner.isBurning())
        {
            return false;
        }
        else if (!world.canSeeSky(MathHelper.floor(owner.posX), (int)owner.boundingBox.minY, MathHelper.floor(owner.posZ)))
        {
            return false;
        }
        else
        {
            Vec3 vec3 = findRandomTarget();

            if (vec3 == null)
            {
                return false;
            }
            else
            {
                targetX = vec3.x;
                targetY = vec3.y;
                targetZ = vec3.z;
                return true;
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        return !owner.getNavigator().isIdle();
    }

    @Override
    public void start()
    {
        owner.getNavigator().moveTo(targetX, targetY, targetZ, speed);
    }

    private Vec3 findRandomTarget()
    {
        Random random = owner.getRandom();

        for (int i = 0; i < 10; ++i)
        {
            int x = MathHelper.floor(owner.posX + (double)random.nextInt(20) - 10.0D);
            int y = MathHelper.floor(owner.boundingBox.minY + (double)random.nextInt(6) - 3.0D);
            int z = MathHelper.floor(owner.posZ + (double)random.nextInt(20) - 10.0D);

            if (!world.canSeeSky(x, y, z) && owner.getBlockPathWeight(x, y, z) < 0.0F)
            {
                return world.getVec3Pool().create(x, y, z);
            }
        }

        return null;
    }
}
