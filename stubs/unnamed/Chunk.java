package unnamed;

/** Stand-in for the game's chunk: a 16 by 16 column of the world stand-in's blocks, always loaded. */
public class Chunk {
    public boolean isChunkLoaded = true;
    public final World world;
    private final int baseX, baseZ;
    public final int chunkX, chunkZ;
    /** Set once the whole chunk was sent to a client. */
    public boolean sendUpdates;

    public Chunk(World world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.baseX = chunkX << 4;
        this.baseZ = chunkZ << 4;
        for (int index = 0; index < entityLists.length; ++index) {
            entityLists[index] = new java.util.ArrayList();
        }
    }

    /** The chunk's saved times and flags; whether it changed since it was saved. */
    public long inhabitedTime, lastUpdate;
    public int lightPopulated, terrainPopulated;
    public boolean dirty;
    /** The entities and block entities kept with the chunk (as read from its save), by 16-high section and by position. */
    public final java.util.List[] entityLists = new java.util.List[16];
    public final java.util.Map tileEntityMap = new java.util.HashMap();

    public Dimensions2 getChunkPos() {
        return new Dimensions2(chunkX, chunkZ);
    }

    public boolean isAtPosition(int x, int z) {
        return x == chunkX && z == chunkZ;
    }

    public void addEntity(Entity entity) {
        entityLists[Math.max(0, Math.min(15, MathHelper.floor(entity.posY) >> 4))].add(entity);
    }

    public void addTileEntity(TileEntity tile) {
        tileEntityMap.put(java.util.Arrays.asList(tile.x, tile.y, tile.z), tile);
    }

    public void setSections(ChunkSection[] sections) {
        System.arraycopy(sections, 0, this.sections, 0, this.sections.length);
    }

    public void setBiomeArray(byte[] biomes) {
        System.arraycopy(biomes, 0, biomeArray, 0, Math.min(biomes.length, biomeArray.length));
    }

    public Block getBlock(int x, int y, int z) {
        return world.getBlock(baseX + x, y, baseZ + z);
    }

    public int getBlockMetadata(int x, int y, int z) {
        return world.getBlockMetadata(baseX + x, y, baseZ + z);
    }

    /** One above the highest block that is not air in the column. */
    public int getHeightValue(int x, int z) {
        for (int y = 255; y >= 0; --y) {
            // Any block that is not air counts here, where the game's height map skips blocks that
            // let light through.
            if (getBlock(x, y, z).getMaterial() != BlockMaterial.AIR_TYPE) {
                return y + 1;
            }
        }
        return 0;
    }

    public boolean isEmpty() {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                if (getHeightValue(x, z) > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The bottom of the highest 16-block section that holds a block that is not air. */
    public int getBottomY() {
        int top = 0;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                top = Math.max(top, getHeightValue(x, z));
            }
        }
        return top == 0 ? 0 : (top - 1) >> 4 << 4;
    }

    /** The biome of the column, as the world answers it. */
    public Biome getBiome(int x, int z, ChunkSource source) {
        return world.getChunkAt(baseX + x, baseZ + z);
    }

    /** The light of the kind at the block; no light is simulated, so every block is fully lit. */
    public int getLightAt(LightType type, int x, int y, int z) {
        return 15;
    }

    /** The block's light with the sky light dimmed by the amount. */
    public int getLight(int x, int y, int z, int skylightSubtracted) {
        return Math.max(0, getLightAt(LightType.Sky, x, y, z) - skylightSubtracted);
    }

    /** Adds to the list the entities of this chunk (by where they stand) whose boxes meet the box, but the one excluded and those the filter, if any, refuses. */
    public void addCollisionBoxes(Entity excluded, AxisAlignedBB box, java.util.List result, EntityFilter filter) {
        // Unlike the game, which searches the chunk's own entity lists, this reads the world's
        // loaded entities, so ones only added through addEntity are not found.
        for (Entity entity : world.loadedEntityList) {
            if (entity != excluded && MathHelper.floor(entity.posX) >> 4 == baseX >> 4 && MathHelper.floor(entity.posZ) >> 4 == baseZ >> 4
                    && entity.boundingBox.intersects(box) && (filter == null || filter.matches(entity))) {
                result.add(entity);
            }
        }
    }

    /** Whether a chunk read for drawing was lit; no light is simulated here, so nothing sets it. */
    public static boolean hasTileEntities;

    /** A random source that is the same each time for this chunk, the world's seed and the given seed. */
    public java.util.Random getRandomWithSeed(long seed) {
        // The seed comes from Objects.hash rather than the game's formula, so the numbers differ
        // from the game's for the same chunk.
        return new java.util.Random(java.util.Objects.hash(world.getSeed(), baseX, baseZ, seed));
    }

    /** The sections a generator fills, bottom up (blocks the world is given later are kept by the world). */
    private final ChunkSection[] sections = new ChunkSection[16];
    /** The biome id of each column, z * 16 + x. */
    private final byte[] biomeArray = new byte[256];

    public ChunkSection[] getSections() {
        return sections;
    }

    public byte[] getBiomeArray() {
        return biomeArray;
    }

    /** The heights are worked out from the blocks each time they are asked for, so there is no map to make. */
    public void generateHeightMap() {
    }

    /** Hands the blocks of the sections to the world. */
    public void copySectionsToWorld() {
        for (int index = 0; index < sections.length; ++index) {
            if (sections[index] != null) {
                for (int y = 0; y < 16; ++y) {
                    for (int z = 0; z < 16; ++z) {
                        for (int x = 0; x < 16; ++x) {
                            Block block = sections[index].getBlock(x, y, z);
                            if (block != null) {
                                world.setBlock(baseX + x, index << 4 | y, baseZ + z, block, sections[index].getMetadata(x, y, z));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the blocks as a chunk packet carries them: for the sections of the mask, their block
     * ids, then their metadata, block light and, where the world has a sky, sky light (no light is kept here), then the
     * ids' high bits of the sections of the extra mask, then, for a full chunk, the biomes. The blocks go to the world; a
     * full chunk's sections left out of the mask are air.
     */
    public void fillChunk(byte[] data, int sectionMask, int extraMask, boolean fullChunk) {
        int count = Integer.bitCount(sectionMask & 0xFFFF), index = 0;
        int highOffset = count * (world.provider.hasNoSky ? 8192 : 10240);
        for (int i = 0; i < 16; ++i) {
            boolean sent = (sectionMask & 1 << i) != 0;
            if (sent || fullChunk) {
                sections[i] = new ChunkSection(i << 4, !world.provider.hasNoSky);
                for (int block = 0; block < 4096; ++block) {
                    int id = sent ? data[index * 4096 + block] & 255 : 0;
                    int shift = (block & 1) * 4;
                    if (sent && (extraMask & 1 << i) != 0) {
                        id |= (data[highOffset + (block >> 1)] >> shift & 15) << 8;
                    }
                    sections[i].setBlock(block & 15, block >> 8, block >> 4 & 15, Block.getBlockById(id));
                    int meta = sent ? data[count * 4096 + index * 2048 + (block >> 1)] >> shift & 15 : 0;
                    sections[i].setMetadata(block & 15, block >> 8, block >> 4 & 15, meta);
                }
                if (sent && (extraMask & 1 << i) != 0) {
                    highOffset += 2048;
                }
                index += sent ? 1 : 0;
            }
        }
        if (fullChunk) {
            System.arraycopy(data, highOffset, biomeArray, 0, biomeArray.length);
        }
        copySectionsToWorld();
    }
}
