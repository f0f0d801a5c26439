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
    public boolean isChunkLoaded(int x, int y)
    {
        return x == xPosition && y == zPosition;
    }

    @Override
    public boolean isPopulated(int x, int y)
    {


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

    @Override
    public void tick()
    {
    }

    @Override
    public void populate()
    {
    }

    @Override
    public void postPopulate()
    {
    }

    @Override
    public void saveChunkData()
    {
    }

    @Override
    public boolean saveChunks(boolean doNotWait)
    {


        return false;
    }

    @Override
    public void unload()
    {
    }

    @Override
    public Block getBlockState(int x, int y, int z)
    {
        return Blocks.AIR;
    }

    @Override
    public int getLightLevel(int x, int y, int z)
    {
        return 255;
    }

    @Override
    public boolean setBlockState(int x, int y, int z, Block state, int meta)
    {


        return true;
    }

    @Override
    public int getBlockMeta(int x, int y, int z)
    {
        return 0;
    }

    @Override
    public boolean isEmptyBlock(int x, int y, int z, int emitLight)
    {


        return false;
    }

    @Override
    public int getStrongPower(LightType source, int x, int y, int z)
    {


        return 0;
    }

    @Override
    public void setPower(LightType source, int x, int y, int z, int level)
    {
    }

    @Override
    public int getPower(int x, int y, int z, int source)
    {


        return 0;
    }

    @Override
    public void addEntity(Entity entity)
    {
    }

    @Override
    public void removeEntity(Entity entity)
    {
    }

    @Override
    public void onEntityAdded(Entity entity, int distanceSq)
    {
    }

    @Override
    public boolean hasTileEntity(int x, int y, int z)
    {


        return false;
    }

    @Override
    public TileEntity getTileEntity(int x, int y, int z)
    {


        return null;
    }

    @Override
    public void addTileEntity(TileEntity entity)
    {
    }

    @Override
    public void setTileEntity(int x, int y, int z, TileEntity te)
    {
    }

    @Override
    public void removeTileEntity(int x, int y, int z)
    {
    }

    @Override
    public void getEntitiesInBox(Entity except, AxisAlignedBB collisionBox, List collidedEntities, EntityFilter overlapping)
    {
    }

    @Override
    public void getEntitiesOfType(Class type, AxisAlignedBB collisionBox, List collidedEntities, EntityFilter overlapping)
    {
    }

    @Override
    public Random getRandom(long seedMult)
    {


        return new Random(world.getSeed() + xPosition * xPosition * 4987142 + xPosition * 5947611 + zPosition * zPosition * 4392871L + zPosition * 389711 ^ seedMult);
    }
}
