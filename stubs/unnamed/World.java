package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's world as the client holds it (a remote world): keeps the blocks, their metadata, tile
 * entities and entities it is given and answers them back; no light, weather or block ticks are simulated.
 */
public class World implements BlockAccess {
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tileEntityMap = new HashMap<Long, TileEntity>();
    /** The block entities in the world. */
    public final java.util.Collection<TileEntity> tileEntities = tileEntityMap.values();
    private final WorldInfo vectors = new WorldInfo(300, 2000);
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();
    public final Random rand = new Random();
    public final Profiler profiler = new Profiler();
    public final WorldRuleSet gameRules = new WorldRuleSet();
    public boolean isRemote = true;
    public boolean raining;
    public long worldTime;
    public Difficulty difficulty = Difficulty.NORMAL;

    private static long key(int x, int y, int z) {
        // Any y is kept here, wrapping: x and z modulo 2^26, y modulo 4096, so positions 2^26
        // apart share a key. The game's world keeps only y 0 to 255.
        return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | (long) z & 0x3FFFFFF;
    }

    /** Puts the block there; in a world that is not remote, another block replaced is told it is broken (while its block entity is still there); a block that holds a block entity gets a new one. */
    public void setBlock(int x, int y, int z, Block block, int meta) {
        Block old = getBlock(x, y, z);
        int oldMeta = getBlockMetadata(x, y, z);
        blocks.put(key(x, y, z), block);
        metadata.put(key(x, y, z), meta);
        if (!isRemote && old != block) {
            old.breakBlock(this, x, y, z, old, oldMeta);
        }
        // The block entity is dropped and made anew even when the same container block is set
        // again. The game's world keeps the one already there.
        tileEntityMap.remove(key(x, y, z));
        if (block instanceof BlockContainer) {
            setTileEntity(x, y, z, ((BlockContainer) block).createTileEntity(this, meta));
        }
    }

    public Block getBlock(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Block.getBlockById(0) : block;
    }

    @Override
    public Block getBlockState(int x, int y, int z) {
        return getBlock(x, y, z);
    }

    public int getBlockId(int x, int y, int z) {
        return Block.getIdFromBlock(getBlock(x, y, z));
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    @Override
    public TileEntity getTileEntity(int x, int y, int z) {
        return tileEntityMap.get(key(x, y, z));
    }

    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
        tileEntity.world = this;
        tileEntity.x = x;
        tileEntity.y = y;
        tileEntity.z = z;
        tileEntityMap.put(key(x, y, z), tileEntity);
    }

    /** Whether any block inside the box is of the material. */
    public boolean isMaterialInBB(AxisAlignedBB box, BlockMaterial material) {
        for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
            for (int y = MathHelper.floor(box.minY); y < MathHelper.floor(box.maxY + 1.0D); ++y) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
                    if (getBlock(x, y, z).getMaterial() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether the entity's box is in the material (the flow that would push it is not simulated). */
    public boolean isMaterialInBB(AxisAlignedBB box, BlockMaterial material, Entity entity) {
        return isMaterialInBB(box, material);
    }

    public void playAuxSFX(int type, int x, int y, int z, int data) {
    }

    public WorldInfo getVec3Pool() {
        return vectors;
    }

    @Override
    public WorldInfo getWorldInfo() {
        return vectors;
    }

    public void spawnEntity(Entity entity) {
        entity.world = this;
        loadedEntityList.add(entity);
    }

    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : loadedEntityList) {
            // Parts are tested even when their own entity's box misses. The game's world looks
            // only at the parts of an entity that is itself found.
            if (entity != excluded && entity.boundingBox.intersects(box)) {
                found.add(entity);
            }
            for (Entity part : entity.getParts() != null ? entity.getParts() : new Entity[0]) {
                if (part != excluded && part.boundingBox.intersects(box)) {
                    found.add(part);
                }
            }
        }
        return found;
    }

    public <T> List<T> getEntitiesWithinAABB(Class<T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<T>();
        for (Entity entity : getEntitiesWithinAABBExcludingEntity(null, box)) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player2 getClosestPlayerToEntity(Entity entity, double range) {
        Player2 closest = null;
        double best = range < 0.0D ? Double.MAX_VALUE : range * range;
        for (Entity other : loadedEntityList) {
            double distance = other.getDistanceSqToEntity(entity);
            if (other instanceof Player2 && distance < best) {
                closest = (Player2) other;
                best = distance;
            }
        }
        return closest;
    }

    /** The collision boxes of the blocks that the box touches; entities' own boxes are not collided with here. */
    public List<AxisAlignedBB> getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
            for (int y = MathHelper.floor(box.minY) - 1; y < MathHelper.floor(box.maxY + 1.0D); ++y) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
                    getBlock(x, y, z).addCollisionBoxesToList(this, x, y, z, box, boxes, entity);
                }
            }
        }
        return boxes;
    }

    /** Whether no living entity that keeps blocks out (one that prevents spawning) is inside the box; true for no box. */
    public boolean checkNoEntityCollision(AxisAlignedBB box) {
        for (Entity entity : box == null ? new ArrayList<Entity>() : getEntitiesWithinAABBExcludingEntity(null, box)) {
            if (!entity.isDead && entity.preventEntitySpawning) {
                return false;
            }
        }
        return true;
    }

    public boolean isAnyLiquid(AxisAlignedBB box) {
        return isMaterialInBB(box, BlockMaterial.SAND_TYPE) || isMaterialInBB(box, BlockMaterial.WATER_TYPE);
    }

    /** Whether the block has a solid top to stand on. */
    public static boolean isSolidGroundAt(World world, int x, int y, int z) {
        // Here any block of a solid material counts, whatever its shape. The game's world also
        // checks the shape, so a lower slab does not count and an upper one does.
        return world.getBlock(x, y, z).getMaterial().isSolid();
    }

    /** The first block that can be aimed at on the line from start to end (liquids only if asked), stepping a tenth of a block at a time, and the side the line enters it by. */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids, boolean ignoreNoBox, boolean lastUncollidable) {
        // The line is sampled every 0.1 block and each block is tested as a full cube, so a block
        // the line only clips at a corner can be missed. The game visits every block crossed and
        // uses its own bounds. The last two flags are unused here.
        double length = start.distanceTo(end);
        for (double t = 0.0D; t <= length; t += 0.1D) {
            double f = length == 0.0D ? 0.0D : t / length;
            double x = start.x + (end.x - start.x) * f, y = start.y + (end.y - start.y) * f, z = start.z + (end.z - start.z) * f;
            int bx = MathHelper.floor(x), by = MathHelper.floor(y), bz = MathHelper.floor(z);
            Block block = getBlock(bx, by, bz);
            if (block.getMaterial() != BlockMaterial.AIR_TYPE && block.isCollidable() && (liquids || !(block instanceof LiquidBlock))) {
                HitResult face = AxisAlignedBB.of(bx, by, bz, bx + 1, by + 1, bz + 1).rayTrace(start, end);
                return face != null ? new HitResult(bx, by, bz, face.sideHit, face.hitVec) : new HitResult(bx, by, bz, 1, Vec3.create(x, y, z));
            }
        }
        return null;
    }

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return rayTraceBlocks(start, end, false, false, false);
    }

    public Player2 getPlayerEntityByName(String name) {
        for (Entity entity : loadedEntityList) {
            if (entity instanceof Player2 && name.equals(entity.getDisplayName())) {
                return (Player2) entity;
            }
        }
        return null;
    }

    /** A status a server's world sends about an entity to the clients that see it; here the entity is also the clients' copy, which handles it as in a client's world. A client's world sends none. */
    public void setEntityState(Entity entity, byte status) {
        if (!isRemote) {
            isRemote = true;
            try {
                entity.handleStatusUpdate(status);
            } finally {
                isRemote = false;
            }
        }
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        return true;
    }

    /** The chunk that holds the block column. */
    public Chunk getChunk(int x, int z) {
        return getChunkFromChunkCoords(x >> 4, z >> 4);
    }

    public long getWorldTime() {
        return worldTime;
    }

    public WorldRuleSet getGameRules() {
        return gameRules;
    }

    /** No light is simulated here: every block is fully lit. */
    public float getLightBrightness(double x, double y, double z) {
        return 1.0F;
    }

    public float getBrightness(int x, int y, int z) {
        return 1.0F;
    }

    public int getLightValue(int x, int y, int z) {
        return 15;
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
    }

    /** The client's world hands the effect to the game's effect renderer. */
    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        if (Minecraft.getInstance() != null && Minecraft.getWorld() == this) {
            Minecraft.getInstance().effectRenderer.spawnParticle(name, this, x, y, z, motionX, motionY, motionZ);
        }
    }

    @Override
    public int getLightLevel(int x, int y, int z, int lightValue) {
        return 15;
    }

    @Override
    public boolean isBlockNormalCube(int x, int y, int z) {
        return getBlock(x, y, z).getMaterial().isSolid();
    }

    @Override
    public Biome getChunkAt(int x, int z) {
        Biome generated = getBiomeProvider().getBiomeAt(x, z);
        return generated != null ? generated : biome;
    }

    public Biome getBiome(int x, int z) {
        return getChunkAt(x, z);
    }

    /** The one biome the world stand-in is made of. */
    public final Biome biome = new Biome();

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
    }

    @Override
    public int getSeaLevel() {
        return 63;
    }

    @Override
    public boolean isRemote() {
        return isRemote;
    }

    /** The power the block gives toward the side: a normal cube passes on the strongest power given strongly into it, another block gives its own. */
    @Override
    public int getRedstonePower(int x, int y, int z, int side) {
        Block block = getBlock(x, y, z);
        if (!block.isNormalCube()) {
            return block.getMetadata(this, x, y, z, side);
        }
        int[][] sides = {{0, -1, 0, 0}, {0, 1, 0, 1}, {0, 0, -1, 2}, {0, 0, 1, 3}, {-1, 0, 0, 4}, {1, 0, 0, 5}};
        int power = 0;
        for (int[] next : sides) {
            power = Math.max(power, getBlock(x + next[0], y + next[1], z + next[2]).getStrongPower(this, x + next[0], y + next[1], z + next[2], next[3]));
        }
        return power;
    }

    /** The villages of this world. */
    public final WorldVillages villages = new WorldVillages();

    /** What kind of dimension this world is. */
    public DimensionKind provider = new DimensionKind();

    /** How much the sky light is dimmed by the time of day and the weather; daytime while it is under 4. */
    public int skylightSubtracted;

    public boolean isDaytime() {
        return this.skylightSubtracted < 4;
    }

    public boolean isRaining() {
        return this.raining;
    }

    public boolean isAirBlock(int x, int y, int z) {
        return getBlock(x, y, z).getMaterial() == BlockMaterial.AIR_TYPE;
    }

    /** Whether no block other than air stands at or above the position. */
    public boolean canSeeSky(int x, int y, int z) {
        // Any block but air shuts out the sky here. The game's height map lets blocks that pass
        // light, such as glass and torches, through.
        for (int above = y; above < 256; ++above) {
            if (getBlock(x, above, z).getMaterial() != BlockMaterial.AIR_TYPE) {
                return false;
            }
        }
        return true;
    }

    /** The entities of the class inside the box that the filter accepts (all of them with no filter). */
    public List<Entity> selectEntitiesWithinAABB(Class type, AxisAlignedBB box, EntityFilter filter) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : getEntitiesWithinAABBExcludingEntity(null, box)) {
            if (type.isInstance(entity) && (filter == null || filter.matches(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    /** The entity of the class inside the box nearest to the given entity, other than itself. */
    public Entity findNearestEntityWithinAABB(Class type, AxisAlignedBB box, Entity entity) {
        Entity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity other : selectEntitiesWithinAABB(type, box, null)) {
            if (other != entity) {
                double distance = entity.getDistanceSqToEntity(other);
                if (distance <= nearestDistance) {
                    nearest = other;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /** A path for the entity to the target, found among this world's blocks by the game's path finder. */
    public PathEntity findPathToEntity(Entity entity, Entity target, float distance, boolean canPassOpenDoors, boolean canPassClosedDoors, boolean avoidsWater, boolean canSwim) {
        this.profiler.startSection("pathfind");
        PathEntity path = new PathFinder(this, canPassOpenDoors, canPassClosedDoors, avoidsWater, canSwim).findPathToEntity(entity, target, distance);
        this.profiler.endSection();
        return path;
    }

    /** A path for the entity to the block position, found among this world's blocks by the game's path finder. */
    public PathEntity findPathToPosition(Entity entity, int x, int y, int z, float distance, boolean canPassOpenDoors, boolean canPassClosedDoors, boolean avoidsWater, boolean canSwim) {
        this.profiler.startSection("pathfind");
        PathEntity path = new PathFinder(this, canPassOpenDoors, canPassClosedDoors, avoidsWater, canSwim).findPathToPosition(entity, x, y, z, distance);
        this.profiler.endSection();
        return path;
    }

    /** Puts the block there with metadata 0, telling it and its neighbours (with flags 3). */
    public void setBlock(int x, int y, int z, Block block) {
        setBlock(x, y, z, block, 0, 3);
    }

    /** The world's saved data (maps, villages), kept in the game folder's saves/world/data; made when first used. */
    private SavedDataManager savedData;

    private SavedDataManager getSavedData() {
        if (savedData == null) {
            savedData = new SavedDataManager(new SaveHandler(new java.io.File(GamePaths.minecraftDir, "saves/world")));
        }
        return savedData;
    }

    /** The saved data of a name, as held or loaded from its file, if it is of the class. */
    public Storable loadData(Class<? extends Storable> type, String name) {
        SavedData data = getSavedData().getOrLoad(type, name);
        return type.isInstance(data) ? (Storable) data : null;
    }

    public void setData(String name, Storable data) {
        getSavedData().register(name, data);
    }

    /** The next free id for data of a key (0, 1, 2...), the count kept in the saved data. */
    public int getUniqueDataId(String key) {
        return getSavedData().incrementCounter(key);
    }

    /** Writes the saved data that changed (the game does so when it saves the world). */
    public void saveData() {
        if (savedData != null) {
            savedData.saveAll();
        }
    }

    public int spawnX, spawnY = 64, spawnZ;

    public BlockPos getSpawnPoint() {
        return new BlockPos(spawnX, spawnY, spawnZ);
    }

    /** Plays a sound at a point; nothing is played here. */
    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
    }

    /** Plays a sound at a point for the players near it; nothing is played here. */
    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
    }

    /** A block event (id, value) for the block at the position, if that block is still there: the block receives it. */
    public void addBlockEvent(int x, int y, int z, Block block, int eventId, int eventValue) {
        if (getBlock(x, y, z) == block) {
            block.onBlockEventReceived(this, x, y, z, eventId, eventValue);
        }
    }

    /** Tells the six blocks around the position that the block there changed. */
    public void notifyNeighbors(int x, int y, int z, Block block) {
        int[][] sides = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        for (int[] side : sides) {
            getBlock(x + side[0], y + side[1], z + side[2]).neighborChanged(this, x + side[0], y + side[1], z + side[2], block);
        }
    }

    /** Whether any of the six blocks around the position powers it. */
    public boolean isBlockPowered(int x, int y, int z) {
        return getRedstonePower(x, y - 1, z, 0) > 0 || getRedstonePower(x, y + 1, z, 1) > 0 || getRedstonePower(x, y, z - 1, 2) > 0
                || getRedstonePower(x, y, z + 1, 3) > 0 || getRedstonePower(x - 1, y, z, 4) > 0 || getRedstonePower(x + 1, y, z, 5) > 0;
    }

    /** Sets the metadata of the block at the position, keeping the block; the flags say whom to tell (bit 1: the neighbours). */
    public void setBlockMetadataWithNotify(int x, int y, int z, int meta, int flags) {
        metadata.put(key(x, y, z), meta);
        TileEntity tileEntity = getTileEntity(x, y, z);
        if (tileEntity != null) {
            tileEntity.invalidateNeighbors();
        }
        if ((flags & 1) != 0) {
            notifyNeighbors(x, y, z, getBlock(x, y, z));
        }
    }

    /** The entities other than the one inside the box that the filter accepts (all of them with no filter). */
    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB box, EntityFilter filter) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : getEntitiesWithinAABBExcludingEntity(excluded, box)) {
            if (filter == null || filter.matches(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Takes the block entity at the position out of the world. */
    public void removeTileEntity(int x, int y, int z) {
        TileEntity tileEntity = tileEntityMap.remove(key(x, y, z));
        if (tileEntity != null) {
            tileEntity.onLoad();
        }
    }

    /** Whether the blocks within the range of the place are loaded (every block of this world is). */
    public boolean isAreaLoaded(int x, int y, int z, int range) {
        return isBlockLoaded(x - range, y, z - range) && isBlockLoaded(x + range, y, z + range);
    }

    /** Ticks left that the sky flashes after a lightning bolt. */
    public int spawnState;

    /** An explosion of the power at the place, run by the tree's own Explosion: it hurts and pushes the entities near it and, if it breaks blocks, destroys the blocks its rays reach. */
    public void createExplosion(Entity source, double x, double y, double z, float power, boolean breaksBlocks) {
        Explosion explosion = new Explosion(this, source, x, y, z, power);
        explosion.damagesTerrain = breaksBlocks;
        explosion.calculateAffectedBlocks();
        explosion.finishExplosion(true);
    }

    private final Scoreboard scoreboard = new Scoreboard();

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** The world's saved properties. */
    protected Setting2 properties = new Setting2();

    public Setting2 getProperties() {
        return properties;
    }

    /** Where the world's biomes come from. */
    private final ChunkSource chunkSource = new ChunkSource();

    public ChunkSource getWorldProvider() {
        return chunkSource;
    }

    /** Where the generator takes the biomes from: the provider's biome source once it is registered, else the world's. */
    public ChunkSource getBiomeProvider() {
        return provider.biomeSource != null ? provider.biomeSource : chunkSource;
    }

    /** Where the world's chunks are made (the game's chunk provider); none until the world is generated from a seed. */
    public ChunkProvider2 chunkProvider;
    private final java.util.Set<Long> loadedChunks = new java.util.HashSet<Long>(), populatedChunks = new java.util.HashSet<Long>();

    /** Builds the biome source from the seed, registers the world's provider and makes its generator the chunk provider (for the overworld, the tree's superflat generator on its default settings). */
    public void generateFrom(long seed) {
        this.seed = seed;
        chunkSource.buildLayers(seed);
        provider.registerWorld(this);
        chunkProvider = provider.createGenerator();
    }

    /**
     * Puts groups of the biome's passive mobs on the chunk area just populated, each on the ground where it lands (the
     * game's world-generation spawning): while a random number falls under a tenth, a kind picked by weight.
     */
    private void spawnCreatures(int chunkX, int chunkZ) {
        // Unlike the game's world-generation spawning, each mob lands at its own random spot in
        // the 16 by 16 area, with no check that it may stand there.
        int x0 = (chunkX << 4) + 8, z0 = (chunkZ << 4) + 8;
        List<Biome.SpawnEntry> kinds = getBiome(x0 + 8, z0 + 8).creatureSpawns;
        Random random = setRandomSeed(chunkX, chunkZ, 0);
        int total = 0;
        for (Biome.SpawnEntry kind : kinds) {
            total += kind.weight;
        }
        while (total > 0 && random.nextFloat() < 0.1F) {
            int pick = random.nextInt(total);
            Biome.SpawnEntry kind = null;
            for (Biome.SpawnEntry each : kinds) {
                if (kind == null && (pick -= each.weight) < 0) {
                    kind = each;
                }
            }
            for (int count = kind.minGroupCount + random.nextInt(1 + kind.maxGroupCount - kind.minGroupCount); count > 0; --count) {
                int x = x0 + random.nextInt(16), z = z0 + random.nextInt(16);
                try {
                    Entity mob = (Entity) kind.entityClass.getConstructor(World.class).newInstance(this);
                    mob.setPositionAndRotation(x + 0.5D, getTopSolidHeight(x, z), z + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                    spawnEntity(mob);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Generates the chunks within the radius of the column's chunk not loaded yet, then populates each whose +x, +z and +x+z neighbours are loaded (as the game does). */
    public void loadChunksAround(int x, int z, int radius) {
        for (int cx = (x >> 4) - radius; cx <= (x >> 4) + radius; ++cx) {
            for (int cz = (z >> 4) - radius; cz <= (z >> 4) + radius; ++cz) {
                if (loadedChunks.add((long) cx << 32 | (cz & 0xFFFFFFFFL))) {
                    chunkProvider.provideChunk(cx, cz).copySectionsToWorld();
                }
            }
        }
        for (int cx = (x >> 4) - radius; cx < (x >> 4) + radius; ++cx) {
            for (int cz = (z >> 4) - radius; cz < (z >> 4) + radius; ++cz) {
                if (populatedChunks.add((long) cx << 32 | (cz & 0xFFFFFFFFL))) {
                    chunkProvider.populate(chunkProvider, cx, cz);
                    spawnCreatures(cx, cz);
                }
            }
        }
    }

    /** One above the highest block that is not air in the column. */
    public int getHeightValue(int x, int z) {
        return getChunk(x, z).getHeightValue(x & 15, z & 15);
    }

    public int getHeight(int x, int z) {
        return getHeightValue(x, z);
    }

    /** One above the highest block in the column that stops movement or is liquid, leaves left out. */
    public int getTopSolidHeight(int x, int z) {
        // Any block but air and the two leaves counts here, flowers and tall grass too. The game
        // counts only blocks whose material stops movement.
        for (int y = getHeightValue(x, z) - 1; y >= 0; --y) {
            Block block = getBlock(x, y, z);
            if (block.getMaterial() != BlockMaterial.AIR_TYPE && block != Blocks.leaves && block != Blocks.leaves2) {
                return y + 1;
            }
        }
        return 0;
    }

    /** Whether the chunk is loaded (every chunk of this world is). */
    public boolean chunkExists(int chunkX, int chunkZ) {
        return isBlockLoaded(chunkX << 4, 0, chunkZ << 4);
    }

    /** The chunk at the chunk coordinates; a world that generates its chunks answers one it has not loaded with the empty chunk. */
    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        // A new chunk object is made on every call, where the game hands back the one it keeps
        // loaded. Compare chunks by their coordinates, not by identity.
        if (chunkProvider != null && !loadedChunks.contains((long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL))) {
            return new StubChunkProvider(this, chunkX, chunkZ);
        }
        return new Chunk(this, chunkX, chunkZ);
    }

    /** Whether the blocks between the corners are loaded (every block of this world is). */
    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return isBlockLoaded(minX, minY, minZ) && isBlockLoaded(maxX, maxY, maxZ);
    }

    /** Puts the block there with the metadata; in a world that is not remote the block is told it was added, and with flag 1 the neighbours are told. */
    public boolean setBlock(int x, int y, int z, Block block, int meta, int flags) {
        // Always true here, even for an unchanged block. The game's world returns false, telling
        // nobody, when the same block and metadata are already there or y is outside 0 to 255.
        setBlock(x, y, z, block, meta);
        if (!isRemote) {
            block.onBlockAdded(this, x, y, z);
        }
        if ((flags & 1) != 0) {
            notifyNeighbors(x, y, z, block);
        }
        return true;
    }

    /** Whether the block can be placed at the position: the block there must be one that placing replaces, the block must fit, and (unless its box is ignored) no entity may stand in its box. */
    public boolean canPlaceBlockOnSide(Block block, int x, int y, int z, boolean ignoreBox, int side, Player2 player, ItemStack2 stack) {
        Block there = getBlock(x, y, z);
        return (Block.isReplacedByPlacing(there) || !there.getMaterial().getCollidable()) && block.canPlaceBlockAt(this, x, y, z)
                && (ignoreBox || checkNoEntityCollision(block.getCollisionBoundingBox(this, x, y, z)));
    }

    /** The players among the loaded entities (the game's player list of the world). */
    public List<Player2> getPlayers() {
        List<Player2> players = new ArrayList<Player2>();
        for (Entity entity : loadedEntityList) {
            if (entity instanceof Player2) {
                players.add((Player2) entity);
            }
        }
        return players;
    }

    /** The ticks the world has run (which the time command does not set). */
    public long totalWorldTime;

    public long getTotalWorldTime() {
        return totalWorldTime;
    }

    public float rainStrength, thunderStrength;

    /** How strongly it rains (0 to 1); the game blends the last tick's value with the partial tick. */
    public float getRainStrength(float partialTicks) {
        return rainStrength;
    }

    public float getThunderStrength(float partialTicks) {
        return thunderStrength;
    }

    /** Shows the entity's progress in breaking a block (0 to 9, -1 to stop) to the other players; nothing is drawn here. */
    public void sendBlockBreakProgress(int entityId, int x, int y, int z, int progress) {
    }

    /** Puts out a fire on the side of the block that was clicked; true if there was one. */
    public boolean activateBlock(Player2 player, int x, int y, int z, int side) {
        if (side == 0) --y;
        if (side == 1) ++y;
        if (side == 2) --z;
        if (side == 3) ++z;
        if (side == 4) --x;
        if (side == 5) ++x;
        if (getBlock(x, y, z) == Blocks.fire) {
            setBlockToAir(x, y, z);
            return true;
        }
        return false;
    }

    public boolean setBlockToAir(int x, int y, int z) {
        return setBlock(x, y, z, Blocks.air, 0, 3);
    }

    /** Plays a world event's sound and particles to the players but the given one; nothing is played here. */
    public void playEvent(Player2 except, int type, int x, int y, int z, int data) {
        // a block broken (its id and metadata in the data): the client's world shows it crumble
        if (type == 2001 && Minecraft.getInstance() != null && Minecraft.getWorld() == this) {
            Minecraft.getInstance().effectRenderer.addBlockDestroyEffects(this, x, y, z, Block.getBlockById(data & 4095), data >> 12 & 255);
        }
    }


    /** Plays a world event's sound and particles to every player; nothing is played here. */
    public void playEvent(int type, int x, int y, int z, int data) {
        playEvent(null, type, x, y, z, data);
    }

    /** The entity of that id among the world's entities, or null. */
    public Entity getEntityByID(int id) {
        for (Entity entity : loadedEntityList) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }

    /** Breaks the block at the position: plays the break event and, if asked, drops what the block gives; false if it was air. */
    public boolean destroyBlock(int x, int y, int z, boolean drop) {
        Block block = getBlock(x, y, z);
        if (block.getMaterial() == BlockMaterial.AIR_TYPE) {
            return false;
        }
        int meta = getBlockMetadata(x, y, z);
        playEvent(2001, x, y, z, Block.getIdFromBlock(block) + (meta << 12));
        if (drop) {
            // Here one stack of all the items lands at the block's centre. The game drops each
            // item apart, by chance, at a random spot in the block, and none when the doTileDrops
            // rule is off.
            Item2 item = block.getItemDropped(meta, rand, 0);
            int count = block.quantityDropped(rand);
            if (item != null && count > 0) {
                spawnEntity(new ItemEntity(this, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack2(item, count, block.damageDropped(meta))));
            }
        }
        return setBlockToAir(x, y, z);
    }

    /** Whether scheduled block updates run at once (set by the world generator). */
    public boolean immediateUpdates;

    /** Today's date, by the computer's clock. */
    public java.util.Calendar getCalendar() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    /** The seed the world was generated from. */
    public long seed;

    public long getSeed() {
        return seed;
    }

    public void setWorldTime(long time) {
        worldTime = time;
    }

    public void setSpawnPoint(int x, int y, int z) {
        spawnX = x;
        spawnY = y;
        spawnZ = z;
    }

    /** Whether the player may break blocks at the position: in a client world, everywhere (the server keeps the spawn protected). */
    public boolean canMineBlock(Player2 player, int x, int y, int z) {
        return true;
    }

    /** Sets the metadata of the block at the position; false if it was already that. */
    public boolean setBlockMetadata(int x, int y, int z, int meta, int flags) {
        if (getBlockMetadata(x, y, z) == meta) {
            return false;
        }
        setBlockMetadataWithNotify(x, y, z, meta, flags);
        return true;
    }

    /** The first solid block on the line from start to end, liquids counted or not. */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids) {
        return rayTraceBlocks(start, end, liquids, false, false);
    }

    /** The block updates waiting for their tick: x, y, z, the block, and the world time they are due at. */
    public final List<Object[]> scheduledUpdates = new ArrayList<Object[]>();

    /** Schedules an update of the block at the position after the delay in ticks, unless one is waiting already; with immediate updates, the block there updates at once. */
    public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay) {
        if (immediateUpdates) {
            if (getBlock(x, y, z) == block) {
                block.updateTick(this, x, y, z, rand);
            }
            return;
        }
        for (Object[] update : scheduledUpdates) {
            if (update[0].equals(x) && update[1].equals(y) && update[2].equals(z) && update[3] == block) {
                return;
            }
        }
        // Due times are reckoned in worldTime here, which setWorldTime changes. The game reckons
        // them in total world time, which the time command leaves alone.
        scheduledUpdates.add(new Object[] {x, y, z, block, worldTime + delay});
    }

    /** The block updates waiting in the chunk's columns, or null when none; with remove, they are taken off. */
    public List getPendingTicks(Chunk chunk, boolean remove) {
        List<ScheduledTick> ticks = new ArrayList<ScheduledTick>();
        for (java.util.Iterator<Object[]> each = scheduledUpdates.iterator(); each.hasNext();) {
            Object[] update = each.next();
            if ((Integer) update[0] >> 4 == chunk.chunkX && (Integer) update[2] >> 4 == chunk.chunkZ) {
                ticks.add(new ScheduledTick((Integer) update[0], (Integer) update[1], (Integer) update[2], (Block) update[3], (Long) update[4], 0));
                if (remove) {
                    each.remove();
                }
            }
        }
        return ticks.isEmpty() ? null : ticks;
    }

    /** Schedules a saved block update again, due after the delay (priorities are not kept here). */
    public void scheduleBlockTick(int x, int y, int z, Block block, int delay, int priority) {
        scheduleBlockUpdate(x, y, z, block, delay);
    }

    /** The game checks here that no other program took the world's save; no other program saves it here. */
    public void flush() throws CommandException {
    }

    public int getSavedLightValue(LightType type, int x, int y, int z) {
        // The stored light of the kind at the block, as its chunk answers it.
        return getChunk(x, z).getLightAt(type, x & 15, y, z & 15);
    }

    /**
     * Radians, at an even speed, 0 at time 0 (so time 6000 gives π/2). The game's
     * getCelestialAngle is an eased fraction of a turn from 0 to 1, 0 at time 6000.
     */
    public float getCelestialAngle(float partialTicks) {
        // The sun's angle in radians, going once round in a day of 24000 ticks of world time.
        return (float) (((worldTime % 24000L + partialTicks) / 24000.0D) * 2.0D * Math.PI);
    }

    /** Tells the block at the position that the block beside it changed. */
    public void notifyBlockOfNeighborChange(int x, int y, int z, Block block) {
        getBlock(x, y, z).neighborChanged(this, x, y, z, block);
    }

    /** How hard the place is for mobs that spawn there (the game's regional difficulty): the stand-in keeps one value for the whole world, 0 unless set. */
    public float localDifficulty;

    public float getLocalDifficulty(double x, double y, double z) {
        return localDifficulty;
    }


    /** How open the box is to the point: 1 if no block stands on the line from the point to the box's centre, else 0. */
    public float getExposure(Vec3 from, AxisAlignedBB box) {
        // Only the centre line is tested here. The game samples a grid of points over the box and
        // gives the share with a clear line, anywhere from 0 to 1.
        Vec3 to = getVec3Pool().create((box.minX + box.maxX) / 2.0D, (box.minY + box.maxY) / 2.0D, (box.minZ + box.maxZ) / 2.0D);
        return rayTraceBlocks(from, to) == null ? 1.0F : 0.0F;
    }

    /** An explosion that may also set fire; the stand-in places no fire. */
    public void createExplosion(Entity source, double x, double y, double z, float power, boolean flaming, boolean breaksBlocks) {
        createExplosion(source, x, y, z, power, breaksBlocks);
    }

    /** Whether the block is a normal cube; the given default when its chunk is not loaded. */
    public boolean isBlockNormalCubeDefault(int x, int y, int z, boolean def) {
        return chunkExists(x >> 4, z >> 4) ? isBlockNormalCube(x, y, z) : def;
    }

    /** Whether the block at the position is powered toward the side. */
    public boolean getIndirectPowerOutput(int x, int y, int z, int side) {
        return getRedstonePower(x, y, z, side) > 0;
    }

    /** How full the moon is, from 0 (new) to 1 (full): the stand-in keeps the value it is given. */
    public float moonPhaseFactor;

    public float getMoonPhaseFactor() {
        return moonPhaseFactor;
    }

    /** Marks the blocks of the box to be drawn again (the world renderer's business: nothing is drawn here). */
    public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    /** Tells the blocks next to the position that the comparator signal of the block there changed. */
    public void updateComparatorOutputLevel(int x, int y, int z, Block block) {
        // All six neighbours are told here. The game's world tells only comparators on the four
        // horizontal sides, or one block further on past a normal cube.
        notifyNeighbors(x, y, z, block);
    }

    /** A random source fixed by the world's seed and the three numbers (the stand-in's own mixing). */
    public java.util.Random setRandomSeed(int a, int b, int salt) {
        return new java.util.Random(java.util.Objects.hash(getSeed(), a, b, salt));
    }

    /** The strongest power reaching the position from the six blocks around it (each as getRedstonePower gives it). */
    public int getIndirectPower(int x, int y, int z) {
        int[][] sides = {{0, -1, 0, 0}, {0, 1, 0, 1}, {0, 0, -1, 2}, {0, 0, 1, 3}, {-1, 0, 0, 4}, {1, 0, 0, 5}};
        int power = 0;
        for (int[] side : sides) {
            power = Math.max(power, getRedstonePower(x + side[0], y + side[1], z + side[2], side[3]));
        }
        return power;
    }

    /** Whether rain falls on the position: it is raining and the sky is open above it. */
    public boolean isRainingAt(int x, int y, int z) {
        return isRaining() && canSeeSky(x, y, z);
    }

    /** Whether the place is humid (from its biome); the stand-in keeps one value for the whole world. */
    public boolean highHumidity;

    public boolean isBlockHighHumidity(int x, int y, int z) {
        return highHumidity;
    }

    /**
     * One tick of the world: the scheduled block updates that are due, random
     * ticks of three blocks in each section of the chunks within seven of the player, each block entity's update, the update of each loaded entity,
     * and the dead ones taken out (the player is never taken out here).
     */
    public void tick(Entity player) {
        ++totalWorldTime;
        List<Object[]> due = new ArrayList<Object[]>();
        // Every due update runs in this tick here. The game runs at most 1000 a tick and leaves
        // the rest for later ones.
        for (Object[] update : scheduledUpdates) {
            if ((Long) update[4] <= worldTime) {
                due.add(update);
            }
        }
        scheduledUpdates.removeAll(due);
        for (Object[] update : due) {
            int x = (Integer) update[0], y = (Integer) update[1], z = (Integer) update[2];
            if (getBlock(x, y, z) == update[3]) {
                ((Block) update[3]).updateTick(this, x, y, z, rand);
            }
        }
        int chunkX = MathHelper.floor(player.posX) >> 4, chunkZ = MathHelper.floor(player.posZ) >> 4;
        for (int cx = chunkX - 7; cx <= chunkX + 7; ++cx) {
            for (int cz = chunkZ - 7; cz <= chunkZ + 7; ++cz) {
                // in a thunderstorm, lightning strikes now and then where the rain falls
                if (raining && thunderStrength > 0.9F && rand.nextInt(100000) == 0) {
                    int x = cx << 4 | rand.nextInt(16), z = cz << 4 | rand.nextInt(16), y = getTopSolidHeight(x, z);
                    if (isRainingAt(x, y, z)) {
                        spawnEntity(new LightningTrapEntity(this, x, y, z));
                    }
                }
                for (int section = 0; section < 16; ++section) {
                    for (int n = 0; n < 3; ++n) {
                        int x = cx << 4 | rand.nextInt(16), y = section << 4 | rand.nextInt(16), z = cz << 4 | rand.nextInt(16);
                        Block block = blocks.get(key(x, y, z));
                        if (block != null && block.tickRandomly) {
                            block.updateTick(this, x, y, z, rand);
                        }
                    }
                }
            }
        }
        for (TileEntity tileEntity : new ArrayList<TileEntity>(tileEntities)) {
            tileEntity.tick();
        }
        for (Entity entity : new ArrayList<Entity>(loadedEntityList)) {
            if (!entity.isDead) {
                entity.lastTickPosX = entity.posX;
                entity.lastTickPosY = entity.posY;
                entity.lastTickPosZ = entity.posZ;
                entity.tick();
            }
            if (entity.isDead && entity != player) {
                loadedEntityList.remove(entity);
            }
        }
        for (Entity entity : loadedEntityList) {
            entity.updateRiderPosition();
        }
    }
}
