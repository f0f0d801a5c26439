// Stands in for the blocks of a box of the world (and a border) that a chunk renderer reads.
package unnamed;

public class ChunkCache implements BlockAccess {
    private final World world;
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * The border is ignored and nothing is copied here: every read goes straight to the world,
     * unlike the game's cache, which holds the box's chunks widened by the border and gives air
     * outside them.
     */
    public ChunkCache(World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int border) {
        this.world = world;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    @Override
    public Block getBlockState(int x, int y, int z) {
        return world.getBlock(x, y, z);
    }

    @Override
    public TileEntity getTileEntity(int x, int y, int z) {
        return world.getTileEntity(x, y, z);
    }

    @Override
    public int getLightLevel(int x, int y, int z, int lightValue) {
        return world.getLightLevel(x, y, z, lightValue);
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        return world.getBlockMetadata(x, y, z);
    }

    @Override
    public boolean isBlockNormalCube(int x, int y, int z) {
        return world.isBlockNormalCube(x, y, z);
    }

    @Override
    public Biome getChunkAt(int x, int z) {
        return world.getChunkAt(x, z);
    }

    @Override
    public int getSeaLevel() {
        return world.getSeaLevel();
    }

    /** Whether the box holds nothing but air: then nothing is compiled. */
    @Override
    public boolean isRemote() {
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (world.getBlock(x, y, z).getMaterial() != BlockMaterial.AIR_TYPE) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public WorldInfo getWorldInfo() {
        return world.getWorldInfo();
    }

    @Override
    public int getRedstonePower(int x, int y, int z, int side) {
        return world.getRedstonePower(x, y, z, side);
    }
}
