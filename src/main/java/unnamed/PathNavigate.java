/*
 * Drives an entity along a PathEntity found by the World. getPathTo and getPathToEntity query the
 * World with this navigator's door, water and swim flags. setPath installs the result and resets
 * the stuck-detection baseline. onUpdateNavigation runs each tick: it trims the path and passes
 * the current point to the entity's target goal. Trimming skips reached points, jumps ahead to the
 * farthest directly walkable point on the same level, and clears the path if the entity moved less
 * than 1.5 blocks over more than 100 ticks.
 */
package unnamed;

public class PathNavigate
{
    /**
     * The navigated entity; its position, size, ground and liquid state drive every check.
     */
    private ArmoredMob world;
    /**
     * The World used for path searches, block lookups and sky checks.
     */
    private World pathFinder;
    private PathEntity currentPath;
    /**
     * The speed given to the target goal each tick, replaced by every successful setPath.
     */
    private double speed;
    /** The attribute that gives the entity's movement speed. */
    private AttributeInstance speedAttribute;
    private boolean avoidWater;
    /** Number of navigation updates so far. */
    private int tickCount;
    /** The tick at which the path was set or the entity's progress was last checked. */
    private int lastRecalcTick;
    /** The entity's position when the path was set or progress was last checked. */
    private Vec3 lastCheckPos = Vec3.create(0D, 0D, 0D);
    private boolean canPassDoors = true;
    private boolean canOpenDoors;
    private boolean avoidSun;
    /** If false, this navigator cannot swim. */
    private boolean canSwim;

    public PathNavigate(ArmoredMob entity, World world)
    {
        this.world = entity;
        this.pathFinder = world;
        // Reads the FOLLOW_RANGE attribute; getMovementSpeed returns its value, which both path
        // searches receive as their float argument.
        this.speedAttribute = entity.getAttributeInstance(Attributes.FOLLOW_RANGE);
    }

    public void setAvoidSun(boolean avoidSun)
    {
        this.avoidSun = avoidSun;
    }

    public boolean getAvoidSun()
    {
        return this.avoidSun;
    }

    public void setOpenDoors(boolean canOpenDoors)
    {
        this.canOpenDoors = canOpenDoors;
    }

    public void setPassDoors(boolean canPassDoors)
    {
        this.canPassDoors = canPassDoors;
    }

    public boolean getOpenDoors()
    {
        return this.canOpenDoors;
    }

    public void setAvoidWater(boolean avoidWater)
    {
        this.avoidWater = avoidWater;
    }

    public void setSpeed(double speed)
    {
        this.speed = speed;
    }

    public void setCanSwim(boolean canSwim)
    {
        this.canSwim = canSwim;
    }

    public float getMovementSpeed()
    {
        return (float)this.speedAttribute.getValue();
    }

    /**
     * returns path to given coordinates
     */
    public PathEntity getPathTo(double x, double y, double z)
    {
        if (!this.canNavigate())
        {
            return null;
        }
        else
        {
            // x and z are floored but y is truncated toward zero, so y -0.5 becomes 0 rather than
            // -1.
            return this.pathFinder.findPathToPosition(this.world, MathHelper.floor(x), (int)y, MathHelper.floor(z), this.getMovementSpeed(), this.canPassDoors, this.canOpenDoors, this.avoidWater, this.canSwim);
        }
    }

    public boolean moveTo(double x, double y, double z, double speed)
    {
        // Returns false when the entity cannot navigate, no path is found, or the path is empty.
        return this.setPath(this.getPathTo((double)MathHelper.floor(x), (double)((int)y), (double)MathHelper.floor(z)), speed);
    }

    /**
     * returns the path to the given entity
     */
    public PathEntity getPathToEntity(Entity entity)
    {
        return !this.canNavigate() ? null : this.pathFinder.findPathToEntity(this.world, entity, this.getMovementSpeed(), this.canPassDoors, this.canOpenDoors, this.avoidWater, this.canSwim);
    }

    /**
     * Try to find and set a path to the entity. Returns true if successful. Args : entity, speed
     */
    public boolean setPathToEntity(Entity entity, double speed)
    {
        PathEntity path = this.getPathToEntity(entity);
        // Unlike setPath(null), a failed search here leaves the current path untouched.
        return path != null ? this.setPath(path, speed) : false;
    }

    /**
     * sets the active path data if path is 100% unique compared to active path
     */
    public boolean setPath(PathEntity path, double speed)
    {
        if (path == null)
        {
            this.currentPath = null;
            return false;
        }
        else
        {
            // Keeping the existing object when the new path matches it preserves its progress
            // index.
            if (!path.isSamePath(this.currentPath))
            {
                this.currentPath = path;
            }

            // Sun avoidance can shorten the path before the length check, so a path cut to nothing
            // makes this return false.
            if (this.avoidSun)
            {
                this.checkObstacles();
            }

            if (this.currentPath.getCurrentPathLength() == 0)
            {
                // The path stays installed even though false is returned.
                return false;
            }
            else
            {
                this.speed = speed;
                Vec3 position = this.getEntityPosition();
                // Restarts the stuck timer so the 100-tick check in trimPath measures from here.
                this.lastRecalcTick = this.tickCount;
                this.lastCheckPos.x = position.x;
                this.lastCheckPos.y = position.y;
                this.lastCheckPos.z = position.z;
                return true;
            }
        }
    }

    /**
     * gets the actively used PathEntity
     */
    public PathEntity getPath()
    {
        return this.currentPath;
    }

    /**
     * Called on main update loop
     */
    public void onUpdateNavigation()
    {
        // The counter advances even while idle.
        ++this.tickCount;

        if (!this.isIdle())
        {
            // Trimming only happens on the ground or while swimming; in the air the entity keeps
            // steering toward the current point.
            if (this.canNavigate())
            {
                this.trimPath();
            }

            // Checked again because trimPath may have cleared the path or moved past its last
            // point.
            if (!this.isIdle())
            {
                Vec3 target = this.currentPath.getCurrentPosition(this.world);

                if (target != null)
                {
                    this.world.getTargetGoal().setTarget(target.x, target.y, target.z, this.speed);
                }
            }
        }
    }

    /**
     * Skips path points that are already reached or can be walked to directly, and clears the path if the entity has not moved enough in the last 100 ticks.
     */
    private void trimPath()
    {
        Vec3 position = this.getEntityPosition();
        // Marks where the path leaves the entity's level. Example: current index 2, points 2 to 4
        // at Y 64, 64, 65, entity at 64 gives sameLevelEnd 4.
        int sameLevelEnd = this.currentPath.getCurrentPathLength();

        for (int index = this.currentPath.getCurrentPathIndex(); index < this.currentPath.getCurrentPathLength(); ++index)
        {
            if (this.currentPath.getPathPointFromIndex(index).blockY != (int)position.y)
            {
                sameLevelEnd = index;
                break;
            }
        }

        // Points closer than the entity's width count as reached; width 0.6 gives a threshold of
        // 0.36 squared blocks. Each reached point moves the index past it.
        float reachDistanceSq = this.world.width * this.world.width;

        for (int index = this.currentPath.getCurrentPathIndex(); index < sameLevelEnd; ++index)
        {
            if (position.squareDistanceTo(this.currentPath.getVectorPositionAt(this.world, index)) < reachDistanceSq)
            {
                this.currentPath.setCurrentPathIndex(index + 1);
            }
        }

        // The clearance box is ceil(width) square and height+1 tall; width 0.6 and height 1.8 give
        // 1 by 2 by 1.
        int sizeX = MathHelper.ceil(this.world.width);
        int sizeY = (int)this.world.height + 1;
        int sizeZ = sizeX;

        // Scans from the farthest same-level point backward, so the first clear straight line
        // skips every point before it.
        for (int index = sameLevelEnd - 1; index >= this.currentPath.getCurrentPathIndex(); --index)
        {
            if (this.isPathClear(position, this.currentPath.getVectorPositionAt(this.world, index), sizeX, sizeY, sizeZ))
            {
                this.currentPath.setCurrentPathIndex(index);
                break;
            }
        }

        if (this.tickCount - this.lastRecalcTick > 100)
        {
            // 2.25 is 1.5 squared. Moving under 1.5 blocks since the last check counts as stuck.
            // The baseline is reset either way.
            if (position.squareDistanceTo(this.lastCheckPos) < 2.25D)
            {
                this.clearPath();
            }

            this.lastRecalcTick = this.tickCount;
            this.lastCheckPos.x = position.x;
            this.lastCheckPos.y = position.y;
            this.lastCheckPos.z = position.z;
        }
    }

    /**
     * Returns true when there is no path or the current path is finished.
     */
    public boolean isIdle()
    {
        return this.currentPath == null || this.currentPath.isFinished();
    }

    /**
     * sets active PathEntity to null
     */
    public void clearPath()
    {
        this.currentPath = null;
    }

    private Vec3 getEntityPosition()
    {
        // The Y is replaced by getPathableY, so swimming entities measure from the water surface.
        return this.pathFinder.getVec3Pool().create(this.world.posX, (double)this.getPathableY(), this.world.posZ);
    }

    /**
     * Gets the safe pathing Y position for the entity depending on if it can path swim or not
     */
    private int getPathableY()
    {
        // When swimming, searches upward from the feet for the first non-water block and paths
        // from there. The search covers 17 blocks, from minY to minY+16. If all are water, the
        // feet level is used.
        if (this.world.isInWater() && this.canSwim)
        {
            int y = (int)this.world.boundingBox.minY;
            Block block = this.pathFinder.getBlock(MathHelper.floor(this.world.posX), y, MathHelper.floor(this.world.posZ));
            int steps = 0;

            do
            {
                if (block != Blocks.flowingWater && block != Blocks.water)
                {
                    return y;
                }

                ++y;
                block = this.pathFinder.getBlock(MathHelper.floor(this.world.posX), y, MathHelper.floor(this.world.posZ));
                ++steps;
            }
            while (steps <= 16);

            return (int)this.world.boundingBox.minY;
        }
        else
        {
            // Rounds the feet height to the nearest block; standing at 64.5 gives 65.
            return (int)(this.world.boundingBox.minY + 0.5D);
        }
    }

    /**
     * Returns true if the entity is on the ground, or can swim and is in water or lava
     */
    private boolean canNavigate()
    {
        // && binds tighter, so this means on ground, or both able to swim and in a liquid.
        return this.world.onGround || this.canSwim && this.isInLiquid();
    }

    /**
     * Returns true if the entity is in water or lava
     */
    private boolean isInLiquid()
    {
        return this.world.isInWater() || this.world.isInLava();
    }

    /**
     * Unless the entity's own position can see the sky, cuts the path before the first point that can.
     */
    private void checkObstacles()
    {
        // Only cuts when the entity itself is sheltered. An entity already under open sky keeps
        // the whole path.
        if (!this.pathFinder.canSeeSky(MathHelper.floor(this.world.posX), (int)(this.world.boundingBox.minY + 0.5D), MathHelper.floor(this.world.posZ)))
        {
            for (int index = 0; index < this.currentPath.getCurrentPathLength(); ++index)
            {
                PathPoint point = this.currentPath.getPathPointFromIndex(index);

                if (this.pathFinder.canSeeSky(point.blockX, point.blockY, point.blockZ))
                {
                    // Setting the length to index - 1 also drops the point before the first
                    // sky-exposed one. A first exposed point at 3 leaves points 0 and 1.
                    this.currentPath.setCurrentPathLength(index - 1);
                    return;
                }
            }
        }
    }

    /**
     * Returns true if the entity can walk in a straight line between the two positions
     */
    private boolean isPathClear(Vec3 start, Vec3 end, int sizeX, int sizeY, int sizeZ)
    {
        int blockX = MathHelper.floor(start.x);
        int blockZ = MathHelper.floor(start.z);
        double dirX = end.x - start.x;
        double dirZ = end.z - start.z;
        // Only horizontal distance counts. Ends under 1e-4 blocks apart are treated as not clear.
        double lengthSq = dirX * dirX + dirZ * dirZ;

        if (lengthSq < 1.0E-8D)
        {
            return false;
        }
        else
        {
            double invLength = 1.0D / Math.sqrt(lengthSq);
            dirX *= invLength;
            dirZ *= invLength;
            // The start column is checked with a footprint widened by 2 on each axis; size 1
            // becomes 3 by 3.
            sizeX += 2;
            sizeZ += 2;

            if (!this.isSafeAt(blockX, (int)start.y, blockZ, sizeX, sizeY, sizeZ, start, dirX, dirZ))
            {
                return false;
            }
            else
            {
                sizeX -= 2;
                sizeZ -= 2;
                // Grid walk: stepX is the distance along the unit direction needed to cross one
                // block in X, and nextX is the distance to the first X boundary. Start x 10.3 with
                // dirX 1 gives nextX 0.7. When dirX is 0, nextX is infinite or NaN, the comparison
                // below is false, and only Z steps are taken.
                double stepX = 1.0D / Math.abs(dirX);
                double stepZ = 1.0D / Math.abs(dirZ);
                double nextX = (double)(blockX * 1) - start.x;
                double nextZ = (double)(blockZ * 1) - start.z;

                if (dirX >= 0.0D)
                {
                    ++nextX;
                }

                if (dirZ >= 0.0D)
                {
                    ++nextZ;
                }

                nextX /= dirX;
                nextZ /= dirZ;
                int signX = dirX < 0.0D ? -1 : 1;
                int signZ = dirZ < 0.0D ? -1 : 1;
                int endX = MathHelper.floor(end.x);
                int endZ = MathHelper.floor(end.z);
                int remainingX = endX - blockX;

                // Each step moves into whichever neighboring column is crossed first. The walk
                // stops once neither axis has blocks left toward the end column.
                for (int remainingZ = endZ - blockZ; remainingX * signX > 0 || remainingZ * signZ > 0; remainingZ = endZ - blockZ)
                {
                    if (nextX < nextZ)
                    {
                        nextX += stepX;
                        blockX += signX;
                        remainingX = endX - blockX;
                    }
                    else
                    {
                        nextZ += stepZ;
                        blockZ += signZ;
                        remainingZ = endZ - blockZ;
                    }

                    // Every column is tested at the start's Y. trimPath only offers same-level
                    // targets.
                    if (!this.isSafeAt(blockX, (int)start.y, blockZ, sizeX, sizeY, sizeZ, start, dirX, dirZ))
                    {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Returns true if the entity fits at the position and the blocks below it ahead are safe to walk on.
     */
    private boolean isSafeAt(int x, int y, int z, int sizeX, int sizeY, int sizeZ, Vec3 origin, double dirX, double dirZ)
    {
        // Centers the footprint on the block; x 10 with size 3 covers 9 to 11.
        int startX = x - sizeX / 2;
        int startZ = z - sizeZ / 2;

        if (!this.canPassThrough(startX, y, startZ, sizeX, sizeY, sizeZ, origin, dirX, dirZ))
        {
            return false;
        }
        else
        {
            for (int blockX = startX; blockX < startX + sizeX; ++blockX)
            {
                for (int blockZ = startZ; blockZ < startZ + sizeZ; ++blockZ)
                {
                    double offsetX = (double)blockX + 0.5D - origin.x;
                    double offsetZ = (double)blockZ + 0.5D - origin.z;

                    // Only blocks whose centers lie ahead of the origin along the direction are
                    // tested, so terrain behind the entity never blocks the line.
                    if (offsetX * dirX + offsetZ * dirZ >= 0.0D)
                    {
                        // The floor below must not be air (a drop) or water, and must not be
                        // SAND_TYPE unless the entity is in water.
                        BlockMaterial material = this.pathFinder.getBlock(blockX, y - 1, blockZ).getMaterial();

                        if (material == BlockMaterial.AIR_TYPE)
                        {
                            return false;
                        }

                        if (material == BlockMaterial.SAND_TYPE && !this.world.isInWater())
                        {
                            return false;
                        }

                        if (material == BlockMaterial.WATER_TYPE)
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    private boolean canPassThrough(int x, int y, int z, int sizeX, int sizeY, int sizeZ, Vec3 origin, double dirX, double dirZ)
    {
        for (int blockX = x; blockX < x + sizeX; ++blockX)
        {
            for (int blockY = y; blockY < y + sizeY; ++blockY)
            {
                for (int blockZ = z; blockZ < z + sizeZ; ++blockZ)
                {
                    double offsetX = (double)blockX + 0.5D - origin.x;
                    double offsetZ = (double)blockZ + 0.5D - origin.z;

                    // Uses the same ahead-only test as isSafeAt. Any impassable block in the box
                    // makes the line unclear.
                    if (offsetX * dirX + offsetZ * dirZ >= 0.0D && !this.pathFinder.getBlock(blockX, blockY, blockZ).isPassable((BlockAccess)this.pathFinder, blockX, blockY, blockZ))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
