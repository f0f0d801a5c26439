package unnamed;

public class TileEntityTicker extends TileEntity
{
	@Override
	public void tick()
	{
		// refresh the block state every 20 ticks on the server side
		if(world != null && !world.isRemote && world.getTotalWorldTime() % 20L == 0L)
		{
			blockType = getBlockType();
			
			if(blockType instanceof DaylightSensorBlock)
			{
				((DaylightSensorBlock)blockType).updateSunlight(world, x, y, z);
			}
		}
	}
}
