/*
 * Goal that walks a mob to the nearest door of the nearest village, optionally only when it is not
 * daytime. shouldExecute picks the door and plans the path, startExecuting hands that path to the
 * navigator, continueExecuting keeps it running until the navigator goes idle or the mob is close,
 * and resetTask records the door. The visited list is kept across runs so that recently reached
 * doors are skipped. Each shouldExecute call trims that list by at most one entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityAIMoveIndoors extends Goal
{
    private Mob entity;
    /**
     * Passed as the second argument to setPath in startExecuting and not otherwise read here.
     */
    private double height;
    /**
     * Planned in shouldExecute and consumed by startExecuting, so the two must run in that order.
     */
    private PathEntity path;
    /**
     * Chosen by the last shouldExecute; continueExecuting and resetTask read it directly, so they
     * rely on shouldExecute having returned true first.
     */
    private VillageDoor target;
    private boolean nightOnly = false;
    /**
     * Doors marked as reached, oldest first; isRecentlyVisited matches them by coordinates, so a
     * different VillageDoor object at the same block still counts.
     */
    private List visited = new ArrayList();

    public EntityAIMoveIndoors(Mob entity, double height, boolean nightOnly)
    {
        this.entity = entity;
        this.height = height;
        this.nightOnly = nightOnly;
        this.setMutexBits(1);
    }

    /**
     * Returns whether the task should begin executing.
     */
    @Override
    public boolean shouldExecute()
    {
        // Trimming first drops at most one old entry per check, so with one door added per run the
        // list stays at most 16 long.
        this.trimVisited();

        if (this.nightOnly && this.entity.world.isDaytime())
        {
            return false;
        }
        else
        {
            // The position is floored to block coordinates before the village lookup, and no
            // village means there is nothing to do.
            Village village = this.entity.world.villages.findNearestVillage(MathHelper.floor(this.entity.posX), MathHelper.floor(this.entity.posY), MathHelper.floor(this.entity.posZ), 0);

            if (village == null)
            {
                return false;
            }
            else
            {
                // This is null when the village has no doors or every door is in the visited list.
                this.target = this.findNearestDoor(village);

                if (this.target == null)
                {
                    return false;
                }
                else
                {
                    // The avoid-sun setting is saved in avoidsWater, switched off for this one
                    // path query and then restored, so the mob's own setting is unchanged once
                    // planning is done.
                    boolean avoidsWater = this.entity.getNavigator().getAvoidSun();
                    this.entity.getNavigator().setAvoidSun(false);
                    this.path = this.entity.getNavigator().getPathTo(this.target.x, this.target.y, this.target.z);
                    this.entity.getNavigator().setAvoidSun(avoidsWater);

                    if (this.path != null)
                    {
                        return true;
                    }
                    else
                    {
                        // With no full path to the door, a random point towards it is chosen and
                        // planned to instead, with the same switch-off and restore around the
                        // query.
                        Vec3 towards = PathHelper.findRandomTargetTowards(this.entity, 10, 7, this.entity.world.getVec3Pool().create(this.target.x, this.target.y, this.target.z));

                        if (towards == null)
                        {
                            return false;
                        }
                        else
                        {
                            this.entity.getNavigator().setAvoidSun(false);
                            this.path = this.entity.getNavigator().getPathTo(towards.x, towards.y, towards.z);
                            this.entity.getNavigator().setAvoidSun(avoidsWater);
                            // The goal fails here only if the fallback point also yields no path.
                            return this.path != null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean continueExecuting()
    {
        // An idle navigator means the path ended or was dropped, so the goal stops.
        if (this.entity.getNavigator().isIdle())
        {
            return false;
        }
        else
        {
            // The goal keeps going while the mob is farther than width + 4 blocks; for width 0.6
            // the limit is 4.6, compared squared as 21.16 against getDistanceSq.
            float range = this.entity.width + 4.0F;
            return this.entity.getDistanceSq(this.target.x, this.target.y, this.target.z) > (double)(range * range);
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void startExecuting()
    {
        this.entity.getNavigator().setPath(this.path, this.height);
    }

    /**
     * Resets the task: the door reached, or given up on near it, counts as visited
     */
    @Override
    public void resetTask()
    {
        // The door is marked when the walk ended with the navigator idle or the mob is within 4
        // blocks (16 squared), so a goal cut short far from the door leaves it eligible next time.
        if (this.entity.getNavigator().isIdle() || this.entity.getDistanceSq(this.target.x, this.target.y, this.target.z) < 16.0D)
        {
            this.visited.add(this.target);
        }
    }

    private VillageDoor findNearestDoor(Village village)
    {
        VillageDoor nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        List doors = village.getDoors();
        Iterator iterator = doors.iterator();

        while (iterator.hasNext())
        {
            VillageDoor door = (VillageDoor)iterator.next();
            int distance = door.distanceSquared(MathHelper.floor(this.entity.posX), MathHelper.floor(this.entity.posY), MathHelper.floor(this.entity.posZ));

            // Strict less-than keeps the first door in list order on a tie, and visited doors are
            // skipped however close they are.
            if (distance < nearestDistance && !this.isRecentlyVisited(door))
            {
                nearest = door;
                nearestDistance = distance;
            }
        }

        return nearest;
    }

    private boolean isRecentlyVisited(VillageDoor door)
    {
        // Linear scan that returns true on the first visited door with equal x, y and z and false
        // once the list runs out; an empty list returns false at once.
        Iterator iterator = this.visited.iterator();
        VillageDoor visitedDoor;

        do
        {
            if (!iterator.hasNext())
            {
                return false;
            }

            visitedDoor = (VillageDoor)iterator.next();
        }
        while (door.x != visitedDoor.x || door.y != visitedDoor.y || door.z != visitedDoor.z);

        return true;
    }

    private void trimVisited()
    {
        // Only index 0, the oldest entry, is removed, and only one per call even if the list is
        // longer.
        if (this.visited.size() > 15)
        {
            this.visited.remove(0);
        }
    }
}
