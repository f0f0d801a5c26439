package unnamed;

public class TwoHighBlockItem extends Item2 {
	private Block topBlock;
	private Block baseBlock;

	public TwoHighBlockItem(Block topBlock, Block baseBlock) {
		this.topBlock = topBlock;
		this.baseBlock = baseBlock;
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float clickX, float clickY, float clickZ) {
		if (side != 1) return false;
		else if (!player.canPlayerEdit(x, y, z, side, stack) || !player.canPlayerEdit(x, y + 1, z, side, stack)) return false;
		else if (world.getBlock(x, y, z) == baseBlock && world.isAirBlock(x, y + 1, z)) {
			world.setBlock(x, y + 1, z, topBlock);
			--stack.stackSize;
			return true;
		} else return false;
	}
}
