/*
 * Finds block paths for an entity with an A* search over a grid of PathPoint nodes. A search
 * clears the open heap and the node cache, picks start and target nodes, and runs computePath.
 * computePath expands up to four horizontal neighbours per node and checks each one's passability
 * over the entity's footprint. The mobility flags are instance state shared by every search, and
 * findPathInternal may clear canOpenDoors for one search and then restore it. When the target is
 * not reached, the path leads to the node that came closest.
 */
package unnamed;

public class PathFinder {

    private World world;

    /**
     * Open set of the search, keyed by the value given at insert (hCost) or through updateKey.
     */
    private BinaryHeap openSet = new BinaryHeap();

    /**
     * Holds one PathPoint per block coordinate for the current search, so cost, parent and visited
     * flags set on a node are seen again whenever those coordinates come up.
     */
    private IntHashMap nodeMap = new IntHashMap();
    /**
     * Scratch buffer filled by getSafeNeighbors; at most four slots are used per call.
     */
    private PathPoint[] neighbors = new PathPoint[32];
    private boolean avoidsWater;
    private boolean canSwim;
    private boolean canOpenDoors;
    private boolean canClimb;

    public PathFinder(World world, boolean avoidsWater, boolean canSwim, boolean canOpenDoors, boolean canClimb) {
        this.world = world;
        this.avoidsWater = avoidsWater;
        this.canSwim = canSwim;
        this.canOpenDoors = canOpenDoors;
        this.canClimb = canClimb;
    }

    public PathEntity findPathToEntity(Entity entity, Entity target, float maxDistance) {
        // Aims at the target entity's feet: its x, bounding-box bottom and z.
        return findPathInternal(entity, target.posX, target.boundingBox.minY, target.posZ, maxDistance);
    }

    public PathEntity findPathToPosition(Entity entity, int x, int y, int z, float maxDistance) {
        // Adds 0.5 so the target is the centre of the given block.
        return findPathInternal(entity, x + 0.5F, y + 0.5F, z + 0.5F, maxDistance);
    }

    /**
     * Picks the start height, builds start and target nodes plus a size node, and runs the search.
     * It then restores canOpenDoors, so any change made for this search does not carry over.
     */
    private PathEntity findPathInternal(Entity entity, double targetX, double targetY, double targetZ, float maxDistance) {
        openSet.clear();
        this.nodeMap.clear();
        boolean prevCanOpenDoors = this.canOpenDoors;
        MathHelper.floor(entity.boundingBox.minY + 0.5D);
        int startY;
        // When canClimb is set and the entity is in water, the start moves up through consecutive
        // water blocks to the first non-water block above the entity's feet.
        if (this.canClimb && entity.isInWater()) {
            startY = (int) entity.boundingBox.minY;
            for (Block block = this.world.getBlock(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ)); block == Blocks.flowingWater || block == Blocks.water; block = this.world.getBlock(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ))) {
                startY++;
            }
            prevCanOpenDoors = this.canOpenDoors;
            // canOpenDoors is cleared only for this search; the saved value is restored after
            // computePath.
            this.canOpenDoors = false;
        } else {
            startY = MathHelper.floor(entity.boundingBox.minY + 0.5D);
        }

        PathEntity finalPath = this.computePath(entity,
                this.getNode(MathHelper.floor(entity.boundingBox.minX), startY, MathHelper.floor(entity.boundingBox.minZ)),
                this.getNode(MathHelper.floor(targetX - entity.width / 2.0F), MathHelper.floor(targetY), MathHelper.floor(targetZ - entity.width / 2.0F)),
                new PathPoint(MathHelper.floor(entity.width + 1.0F), MathHelper.floor(entity.height + 1.0F), MathHelper.floor(entity.width + 1.0F)),
                maxDistance
        );
        this.canOpenDoors = prevCanOpenDoors;

        return finalPath;
    }

    /**
     * Here fCost is the cost walked so far, gCost the straight distance to end, and hCost their
     * sum used as the heap key. Reaching end returns the full path.
     */
    private PathEntity computePath(Entity entity, PathPoint start, PathPoint end, PathPoint origin, float maxDistance) {
        start.fCost = 0.0F;
        start.gCost = start.distanceTo(end);
        start.hCost = start.gCost;
        this.openSet.clear();
        this.openSet.insert(start);
        PathPoint closestPoint = start;

        while (!this.openSet.isEmpty()) {
            PathPoint current = this.openSet.poll();

            if (current.equals(end))
                return this.buildPath(start, end);

            // Tracks the node nearest the end, to fall back on when the heap empties.
            if (current.distanceTo(end) < closestPoint.distanceTo(end))
                closestPoint = current;

            current.visited = true;
            int neighborCount = this.getSafeNeighbors(entity, current, origin, end, maxDistance);

            for (int i = 0; i < neighborCount; ++i) {
                PathPoint neighbor = this.neighbors[i];
                float newG = current.fCost + current.distanceTo(neighbor);

                // A neighbour is relaxed when it is not yet queued or this route is cheaper. A
                // queued node is re-keyed in place rather than inserted twice.
                if (!neighbor.isInHeap() || newG < neighbor.fCost) {
                    neighbor.parent = current;
                    neighbor.fCost = newG;
                    neighbor.gCost = neighbor.distanceTo(end);

                    if (neighbor.isInHeap()) {
                        this.openSet.updateKey(neighbor, neighbor.fCost + neighbor.gCost);
                    } else {
                        neighbor.hCost = neighbor.fCost + neighbor.gCost;
                        this.openSet.insert(neighbor);
                    }
                }
            }
        }

        // Null when no expanded node got closer than the start; otherwise a partial path to the
        // closest node.
        if (closestPoint == start) {
            return null;
        } else {
            return this.buildPath(start, closestPoint);
        }
    }

    /**
     * Fills neighbors with the north, west, east and south nodes that exist, are not yet visited,
     * and lie closer than maxDistance to the end. Returns how many were stored, 0 to 4.
     */
    private int getSafeNeighbors(Entity entity, PathPoint current, PathPoint origin, PathPoint end, float maxDistance) {
        int i = 0;
        int offsetY = 0;
        // When the space above the current node is open (type 1), each neighbour may also be tried
        // one block higher.
        if (this.getNodeType(entity, current.blockX, current.blockY + 1, current.blockZ, origin) == 1) {
            offsetY = 1;
        }

        PathPoint north = findNodeInDirection(entity, current.blockX, current.blockY, current.blockZ + 1, origin, offsetY);
        PathPoint west = findNodeInDirection(entity, current.blockX - 1, current.blockY, current.blockZ, origin, offsetY);
        PathPoint east = findNodeInDirection(entity, current.blockX + 1, current.blockY, current.blockZ, origin, offsetY);
        PathPoint south = findNodeInDirection(entity, current.blockX, current.blockY, current.blockZ - 1, origin, offsetY);

        if (north != null && !north.visited && north.distanceTo(end) < maxDistance) {
            neighbors[i++] = north;
        }

        if (west != null && !west.visited && west.distanceTo(end) < maxDistance) {
            neighbors[i++] = west;
        }

        if (east != null && !east.visited && east.distanceTo(end) < maxDistance) {
            neighbors[i++] = east;
        }

        if (south != null && !south.visited && south.distanceTo(end) < maxDistance) {
            neighbors[i++] = south;
        }

        return i;
    }

    /**
     * Returns the node the entity would occupy when moving into column (nx, nz), or null if it
     * cannot. Type 2 is taken as is, without the fall check. Otherwise a type 1 spot, or the spot
     * jumpHeight higher, is chosen, and the node then drops through open blocks below until it
     * meets something.
     */
    private PathPoint findNodeInDirection(Entity entity, int nx, int ny, int nz, PathPoint origin, int jumpHeight) {
        PathPoint result = null;
        int type = getNodeType(entity, nx, ny, nz, origin);
        if (type == 2) {
            return this.getNode(nx, ny, nz);
        } else {
            if (type == 1) {
                result = this.getNode(nx, ny, nz);
            }

            // The raised spot is not tried when the level spot reported -3 or -4.
            if (result == null && jumpHeight > 0 && type != -3 && type != -4 && this.getNodeType(entity, nx, ny + jumpHeight, nz, origin) == 1) {
                result = this.getNode(nx, ny + jumpHeight, nz);
                ny += jumpHeight;
            }

            if (result != null) {
                int climbed = 0;
                int check = 0;

                // Each open block below adds one to climbed, and the node moves down with it. With
                // getMaxFallHeight 3, three open blocks below are accepted and a fourth returns
                // null. The node never moves to y 0.
                while (ny > 0) {
                    check = this.getNodeType(entity, nx, ny - 1, nz, origin);

                    // When canOpenDoors is set, a -1 below the node rejects it.
                    if (this.canOpenDoors && check == -1) {
                        return null;
                    }

                    if (check != 1) {
                        break;
                    }

                    if (climbed++ >= entity.getMaxFallHeight()) {
                        return null;
                    }

                    if (--ny > 0) {
                        result = this.getNode(nx, ny, nz);
                    }
                }

                // A -2 below the landing spot also rejects the node.
                if (check == -2) {
                    return null;
                }
            }

            return result;
        }
    }


    /**
     * Makes the same coordinates yield the same PathPoint instance within one search.
     */
    private final PathPoint getNode(int x, int y, int z) {
        int hash = PathPoint.hash(x, y, z);
        PathPoint point = (PathPoint) nodeMap.get(hash);

        if (point == null) {
            point = new PathPoint(x, y, z);
            nodeMap.put(hash, point);
        }

        return point;
    }

    public int getNodeType(Entity entity, int x, int y, int z, PathPoint entitypathpoint) {
        return evaluateNodeType(entity, x, y, z, entitypathpoint, canOpenDoors, canSwim, avoidsWater);
    }

    // 1 and 2 mean passable (2 marks a special block in the area), 0 and negative values mean blocked
    public static int evaluateNodeType(Entity entity, int x, int y, int z, PathPoint entitypathpoint, boolean canOpenDoors, boolean canSwim, boolean avoidsWater) {
        // Checks every block in the footprint starting at (x, y, z) and returns on the first
        // blocking case. result becomes non-zero when a trapdoor, or water with canOpenDoors
        // unset, is present, and that turns a final 1 into 2.
        int result = 0;

        for (int bx = x; bx < x + entitypathpoint.blockX; ++bx) {
            for (int by = y; by < y + entitypathpoint.blockY; ++by) {
                for (int bz = z; bz < z + entitypathpoint.blockZ; ++bz) {
                    Block block = entity.world.getBlock(bx, by, bz);
                    if (block.getMaterial() != BlockMaterial.AIR_TYPE) {
                        // Air blocks skip all checks. A trapdoor marks result; water returns -1
                        // when canOpenDoors is set, else marks result. A wooden door returns 0
                        // when avoidsWater is unset.
                        if (block == Blocks.trapdoor) {
                            result = 1;
                        } else if (block != Blocks.flowingWater && block != Blocks.water) {
                            if (!avoidsWater && block == Blocks.woodenDoor) {
                                return 0;
                            }
                        } else {
                            if (canOpenDoors) {
                                return -1;
                            }
                            result = 1;
                        }

                        int renderType = block.getRenderType();

                        // A render-type-9 block returns -3 unless the entity's own block or the
                        // block under it also has render type 9.
                        if (entity.world.getBlock(bx, by, bz).getRenderType() == 9) {

                            int entityX = MathHelper.floor(entity.posX);
                            int entityY = MathHelper.floor(entity.posY);
                            int entityZ = MathHelper.floor(entity.posZ);

                            if (!(entity.world.getBlock(entityX, entityY, entityZ).getRenderType() == 9) && !(entity.world.getBlock(entityX, entityY - 1, entityZ).getRenderType() == 9)) {
                                return -3;
                            }
                        } else if (!block.isPassable((World) entity.world, bx, by, bz) && (!canSwim || block != Blocks.woodenDoor)) {

                            // Reached only for blocks that isPassable rejects, except wooden doors
                            // when canSwim is set. Render types 11 and 32 and fence gates give -3,
                            // and trapdoors give -4.
                            if (renderType == 11 || block == Blocks.fenceGate || renderType == 32) {
                                return -3;
                            }

                            if (block == Blocks.trapdoor) {
                                return -4;
                            }

                            // A non-passable block whose material is not water returns 0. One
                            // whose material is water returns -2 unless the entity is in lava, in
                            // which case the scan continues.
                            if (block.getMaterial() != BlockMaterial.WATER_TYPE) {
                                return 0;
                            }

                            if (!entity.isInLava()) {
                                return -2;
                            }
                        }
                    }
                }
            }
        }

        // 1 for a fully open footprint, 2 when a marked block was seen.
        return result != 0 ? 2 : 1;
    }

    /**
     * Counts the nodes on the parent chain from end to the first node with no parent, then fills
     * the array backwards, so it runs in walking order. For a chain end, B, A, count is 3 and the
     * array is [A, B, end]. The start argument is not read.
     */
    private PathEntity buildPath(PathPoint start, PathPoint end) {
        int count = 1;

        for (PathPoint point = end; point.parent != null; point = point.parent) {
            ++count;
        }

        PathPoint[] points = new PathPoint[count];

        PathPoint point = end;
        --count;

        for (points[count] = end; point.parent != null; points[count] = point) {
            point = point.parent;
            --count;
        }
        return new PathEntity(points);
    }
}
