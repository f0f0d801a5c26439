package unnamed;

import java.util.Random;

public class SensorBlock extends BlockContainer {
	public SensorBlock() {
		super(BlockMaterial.STONE_TYPE);
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new SensorTileEntity();
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block block) {
		if (!world.isRemote) {
			boolean hasPower = world.isBlockPowered(x, y, z);
			int metadata = world.getBlockMetadata(x, y, z);
			boolean poweredFlag = (metadata & 1) != 0;
			if (hasPower && !poweredFlag) {
				world.setBlockMetadataWithNotify(x, y, z, metadata | 1, 4);
				world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
			} else if (!hasPower && poweredFlag) {
				world.setBlockMetadataWithNotify(x, y, z, metadata & -2, 4);
			}
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand) {
		TileEntity tileentity = world.getTileEntity(x, y, z);
		if ((tileentity != null) && ((tileentity instanceof SensorTileEntity))) {
			((SensorTileEntity) tileentity).getLogic().refresh(world);
			world.notifyNeighbors(x, y, z, this);
		}
	}

	@Override
	public int tickRate(World world) {
		return 1;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY,
			float hitZ) {
		SensorTileEntity tileentity = (SensorTileEntity) world.getTileEntity(x, y, z);
		if (tileentity != null) {
			player.openTileEntityGui(tileentity);
		}
		return true;
	}

	@Override
	public boolean isTileEntityProvider() {
		return true;
	}

	@Override
	public int getComparatorInputOverride(World world, int x, int y, int z, int side) {
		TileEntity tileentity = world.getTileEntity(x, y, z);
		return ((tileentity != null) && ((tileentity instanceof SensorTileEntity)))
				? ((SensorTileEntity) tileentity).getLogic().getLevel()
				: 0;
	}

	@Override
	public int quantityDropped(Random rand) {
		return 0;
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity entity, ItemStack2 stack) {
		SensorTileEntity tileentity = (SensorTileEntity) world.getTileEntity(x, y, z);

		if (stack.hasCustomName()) {
			tileentity.getLogic().setName(stack.getDisplayName());
		}
	}
}
