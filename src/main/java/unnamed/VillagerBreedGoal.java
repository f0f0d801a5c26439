/*
 * A goal that pairs a villager with a nearby villager to make a child. shouldExecute picks the
 * nearest village and a mate, startExecuting starts a 300-tick timer, and updateTask walks toward
 * the mate and spawns the child through spawnChild. resetTask clears the village and mate and
 * takes the villager out of stock. isVillageValid is checked both when starting and on every
 * continue check.
 */
package unnamed;

public class VillagerBreedGoal
    extends Goal
{
    private TradingVillager villager;
    private TradingVillager mate;
    private World world;
    private int breedTimer;
    Village village;

    public VillagerBreedGoal(TradingVillager par1VillagerEntity)
    {
        villager = par1VillagerEntity;
        world = par1VillagerEntity.world;
        setMutexBits(3);
    }

    @Override
    public boolean shouldExecute()
    {
        // Checks run from cheapest to costliest: pull must be 0 and a 1-in-500 roll must succeed
        // before the village and entity searches run.
        if (villager.getPull() != 0)
        {
            return false;
        }
        else if (villager.getRandom().nextInt(500) != 0)
        {
            return false;
        }
        else
        {
            village = world.villages.findNearestVillage(MathHelper.floor(villager.posX), MathHelper.floor(villager.posY), MathHelper.floor(villager.posZ), 0);

            if (village == null)
            {
                return false;
            }
            else if (!isVillageValid())
            {
                return false;
            }
            else
            {
                // The mate is the nearest other villager within the bounding box grown by 8, 3 and
                // 8, and it must also have pull 0.
                Entity entity = world.findNearestEntityWithinAABB(TradingVillager.class, villager.boundingBox.expand(8D, 3D, 8D), villager);

                if (entity == null)
                {
                    return false;
                }
                else
                {
                    mate = (TradingVillager)entity;
                    return mate.getPull() == 0;
                }
            }
        }
    }

    @Override
    public void startExecuting()
    {
        // Marks this villager in stock; updateTask spawns only if the mate is marked too.
        breedTimer = 300;
        villager.setInStock(true);
    }

    @Override
    public void resetTask()
    {
        village = null;
        mate = null;
        villager.setInStock(false);
    }

    @Override
    public boolean continueExecuting()
    {
        // Stops once the timer goes negative, the village stops qualifying, or this villager's
        // pull is no longer 0; spawnChild sets it to 6000.
        return breedTimer >= 0 && isVillageValid() && villager.getPull() == 0;
    }

    @Override
    public void updateTask()
    {
        --breedTimer;
        villager.getAttackGoal().lookAtEntity(mate, 10F, 30F);

        // Beyond 1.5 blocks (2.25 squared) it keeps pathing to the mate at 0.25 speed. A child
        // spawns only when close on the tick the timer reaches exactly zero, with the mate in
        // stock.
        if (villager.getDistanceSqToEntity((Entity)mate) > 2.25D)
        {
            villager.getNavigator().setPathToEntity(mate, 0.25D);
        }
        else if (breedTimer == 0 && mate.isInStock())
        {
            spawnChild();
        }

        // State byte 12 is sent to the world on a 1-in-35 roll each tick.
        if (villager.getRandom().nextInt(35) == 0)
        {
            world.setEntityState(villager, (byte)12);
        }
    }

    private boolean isVillageValid()
    {
        if (!village.isAggressionCooldownOver())
        {
            return false;
        }
        else
        {
            // Door count times 0.35 is truncated to an int. For example, 10 doors gives 3, so the
            // village qualifies only with 2 or fewer villagers.
            int i = (int)((double)village.getDoorCount() * 0.34999999999999998D);
            return village.getVillagerCount() < i;
        }
    }

    private void spawnChild()
    {
        // Both parents get pull 6000 and the child -24000; the child is then placed at this
        // villager's position with zero rotation and spawned.
        TradingVillager villagerentity = villager.createThrown(mate);
        mate.setPull(6000);
        villager.setPull(6000);
        villagerentity.setPull(-24000);
        villagerentity.setPositionAndRotation(villager.posX, villager.posY, villager.posZ, 0.0F, 0.0F);
        world.spawnEntity(villagerentity);
        world.setEntityState(villagerentity, (byte)12);
    }
}
