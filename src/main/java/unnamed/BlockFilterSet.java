package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class BlockFilterSet extends HardnessBlock {
	public BlockFilterSet(Item2.BlockSetting blockSetting) {
		super(1.0F, blockSetting, allowedBlocks);
	}

	@Override
	public boolean canHarvestBlock(Block block) {
		return block == Blocks.SNOW_LAYER ? true : block == Blocks.SNOW;
	}

	private static final Set allowedBlocks = Sets.newHashSet(Blocks.GRASS, Blocks.DIRT, Blocks.SAND,
			Blocks.gravel, Blocks.SNOW_LAYER, Blocks.SNOW, Blocks.CLAY, Blocks.FARMLAND, Blocks.SOUL_SAND,
			Blocks.MYCELIUM);
}
