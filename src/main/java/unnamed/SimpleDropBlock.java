/*
 * Glass-material block on the building tab whose dropped item is always cobblestone's item,
 * whatever arguments it receives.
 */
package unnamed;

import java.util.Random;

public class SimpleDropBlock extends Block
{
	public SimpleDropBlock()
	{
		super(BlockMaterial.GLASS_TYPE);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public Item2 getItemDropped(final int i, final Random random, final int j)
	{
		return Item2.fromBlock(Blocks.cobblestone);
	}
}
