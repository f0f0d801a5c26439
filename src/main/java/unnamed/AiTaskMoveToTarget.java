package unnamed;

public class AiTaskMoveToTarget extends Goal
{
    private Mob owner;
    private VillageDoor target;
    private int lastX = -1;
    private int lastZ = -1;

    public AiTaskMoveToTarget(Mob owner)
    {
        this.owner = owner;
        setMutexBits(1);
    }

    @Override
    public boolean shouldExecute()
    {
        int x = MathHelper.floor(owner.posX);
        int y = MathHelper.floor(owner.posY);
        int z = MathHelper.floor(owner.posZ);

        if ((owner.world.isDaytime() && !owner.world.isRaining() && owner.world.getChunkAt(x, z).hasRainfall()) || owner.world.provider.hasNoSky) return false;
        if (owner.getRandom().nextInt(50) != 0) return false;
        if (lastX != -1 && owner.getDistanceSq(lastX, owner.posY, lastZ) < 4.0D) return false;

        Village village = owner.world.villages.findNearestVillage(x, y, z, 14);

        if (village == null) return false;
        target = village.getBestDoor(x, y, z);

        if (target == null) return false;

        return true;
    }

    @Override
    public boolean continueExecuting()
    {
        return !owner.getNavigator().isIdle();
    }

    @Override
    public void startExecuting()
    {
        lastX = -1;
        if (owner.getDistanceSq(target.x, target.y, target.z) > 256.0D)
        {
            Vec3 pos = PathHelper.findRandomTargetTowards(owner, 14, 3, owner.world.getVec3Pool().create(target.x + 0.5D, target.y, target.z + 0.5D));
            if (pos != null)
            {
                owner.getNavigator().moveTo(pos.x, pos.y, pos.z, 1.0D);
            }
        }
        else
        {
            owner.getNavigator().moveTo(target.x + 0.5D, target.y, target.z + 0.5D, 1.0D);
        }
    }

    @Override
    public void resetTask()
    {
        lastX = target.x;
        lastZ = target.z;
        target = null;
    }
}
