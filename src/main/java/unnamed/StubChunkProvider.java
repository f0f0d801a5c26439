/*
 * A chunk that holds no data. It reports itself empty and populated, answers getBlock with air and
 * metadata and height queries with 0, and ignores block writes, light writes, entity and tile
 * entity changes, and ticks. Position checks and the seeded random generator still use the
 * coordinates given to the constructor, so the chunk behaves as if it sits at that location.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StubChunkProvider extends Chunk
{
    public StubChunkProvider(World world, int x, int y)
    {
        super(world, x, y);
    }

    @Override
    public boolean isAtPosition(int x, int y)
    {
        // The second coordinate is compared with chunkZ, so y here means the chunk's Z.
        return x == chunkX && y == chunkZ;
    }

    public boolean isPopulated(int x, int y)
    {


        // Reports populated for any coordinates, so nothing waits on population for this chunk.
        return true;
    }

    @Override
    public int getHeightValue(int x, int z)
    {
        return 0;
    }

    @Override
    public boolean isEmpty()
    {


        return true;
    }

    public void tick()
    {
    }

    public void populate()
    {
    }

    public void postPopulate()
    {
    }

    public void saveChunkData()
    {
    }

    public boolean saveChunks(boolean doNotWait)
    {


        // Always reports false, since there is nothing to save.
        return false;
    }

    public void unload()
    {
    }

    @Override
    public Block getBlock(int x, int y, int z)
    {
        return Blocks.AIR;
    }

    public int getLightLevel(int x, int y, int z)
    {
        // getLightLevel reports 255 for every position, while getLightAt and getLight report 0.
        return 255;
    }

    public boolean setBlockState(int x, int y, int z, Block state, int meta)
    {


        // Reports success although nothing is stored, so callers treat the write as accepted.
        return true;
    }

    @Override
    public int getBlockMetadata(int x, int y, int z)
    {
        return 0;
    }

    public boolean isEmptyBlock(int x, int y, int z, int emitLight)
    {


        return false;
    }

    @Override
    public int getLightAt(LightType source, int x, int y, int z)
    {


        return 0;
    }

    public void setPower(LightType source, int x, int y, int z, int level)
    {
    }

    @Override
    public int getLight(int x, int y, int z, int source)
    {


        return 0;
    }

    @Override
    public void addEntity(Entity entity)
    {
    }

    public void removeEntity(Entity entity)
    {
    }

    public void onEntityAdded(Entity entity, int distanceSq)
    {
    }

    public boolean hasTileEntity(int x, int y, int z)
    {


        return false;
    }

    public TileEntity getTileEntity(int x, int y, int z)
    {


        // Always null, so callers must cope with a missing tile entity at every position.
        return null;
    }

    @Override
    public void addTileEntity(TileEntity entity)
    {
    }

    public void setTileEntity(int x, int y, int z, TileEntity te)
    {
    }

    public void removeTileEntity(int x, int y, int z)
    {
    }

    @Override
    public void addCollisionBoxes(Entity except, AxisAlignedBB collisionBox, List collidedEntities, EntityFilter overlapping)
    {
    }

    public void getEntitiesOfType(Class type, AxisAlignedBB collisionBox, List collidedEntities, EntityFilter overlapping)
    {
    }

    @Override
    public Random getRandomWithSeed(long seedMult)
    {


        // Mixes the world seed with quadratic and linear terms in chunkX and chunkZ. Because +
        // binds tighter than ^, seedMult is XORed with the whole sum. For chunk (0,0) the seed is
        // the world seed ^ seedMult.
        return new Random(world.getSeed() + chunkX * chunkX * 4987142 + chunkX * 5947611 + chunkZ * chunkZ * 4392871L + chunkZ * 389711 ^ seedMult);
    }
}
