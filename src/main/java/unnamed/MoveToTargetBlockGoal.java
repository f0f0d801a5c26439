/*
 * An AI goal that leads a locked, non-sitting RabbitMob to a nearby unviewed chest, carrot block
 * or immature wheat and makes it sit there. Each check passes with a 0.65% chance before
 * findNearestTarget scans the area. startExecuting paths to the top centre of the block and picks
 * a time limit. updateTask keeps re-pathing until the mob is within reach, then sits it. The goal
 * continues while the block stays valid, the time limit holds and failCount stays at or below 60.
 */
package unnamed;

public class MoveToTargetBlockGoal extends Goal
{
	private final RabbitMob mob;

	private final double speed;

	private int searchTicks;

	private int maxTicks;

	private int targetX;
	private int targetY;
	private int targetZ;
	private int failCount;


	public MoveToTargetBlockGoal(RabbitMob rabbit, double d)
	{
		mob = rabbit;
		speed = d;
		// Mask 5 sets bits 1 and 4.
		setMutexBits(5);
	}

	@Override
	public boolean shouldExecute()
	{
		if (!mob.isLocked() || mob.isSitting() || mob.getRandom().nextDouble() > 0.0065000001341104507D)
		{
			return false;
		}

		if (findNearestTarget())
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean shouldContinueExecuting()
	{
		return searchTicks <= maxTicks && failCount <= 60 && isValidTarget(mob.world, targetX, targetY, targetZ);
	}

	@Override
	public void startExecuting()
	{
		mob.getNavigator().moveTo((double)(targetX) + 0.5D, targetY + 1, (double)(targetZ) + 0.5D, speed);
		searchTicks = 0;
		failCount = 0;
		// The inner call gives 1200 to 2399, and the outer nextInt of that gives 0 up to 2398, so
		// maxTicks spans 1200 to 3598 ticks.
		maxTicks = mob.getRandom().nextInt(mob.getRandom().nextInt(1200) + 1200) + 1200;
		mob.sitGoal.setSitting(false);
	}

	@Override
	public void resetTask()
	{
		mob.setSitting(false);
	}

	@Override
	public void updateTask()
	{
		searchTicks++;
		mob.sitGoal.setSitting(false);
		// failCount rises on each tick spent away from the block and falls on each tick spent
		// already sitting on it.
		if (mob.getDistanceSq(targetX, targetY + 1, targetZ) > 1.0D)
		{
			mob.setSitting(false);
			mob.getNavigator().moveTo((double)(targetX) + 0.5D, targetY + 1, (double)(targetZ) + 0.5D, speed);
			failCount++;
		}
		else if (!mob.isSitting())
		{
			mob.setSitting(true);
		} else  {
			failCount--;
		}
	}

	private boolean findNearestTarget()
	{
		int startY = (int) mob.posY;
		// Integer.MAX_VALUE serves as the "nothing found" mark. Only blocks at the mob's own
		// height, with air above, in the 16 by 16 area around it are considered.
		double closest = 0x7fffffff;

		for (int x = (int)mob.posX - 8; x < mob.posX + 8D; x++)
		{
			for (int z = (int)mob.posZ - 8; z < mob.posZ + 8D; z++)
			{
				if (!isValidTarget(mob.world, x, startY, z) || !mob.world.isAirBlock(x, startY + 1, z))
				{
					continue;
				}
				double distSqr = mob.getDistanceSq(x, startY, z);

				if (distSqr < closest)
				{
					targetX = x;
					targetY = startY;
					targetZ = z;
					closest = distSqr;
				}
			}
		}

		if (closest < 0x7fffffff)
		{
			return true;
		}
		return false;
	}

	private boolean isValidTarget(World world, int x, int y, int z)
	{
		Block id = world.getBlock(x, y, z);

		int meta = world.getBlockMetadata(x, y, z);

		if (id == Blocks.CHEST)
		{
			ChestBlockEntity chestTe = (ChestBlockEntity)world.getTileEntity(x, y, z);
			return chestTe.viewerCount < 1;
		}
		if (id == Blocks.CARROT)
		{
			return true;
		}
		if (id == Blocks.WHEAT)
		{
			return !Block2.isMature(meta);
		}
		return false;
	}
}
