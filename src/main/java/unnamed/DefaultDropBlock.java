package unnamed;

import java.util.Random;

public class DefaultDropBlock extends SimpleDropBlock {

	@Override
	public int getMinCount(Random r) {
		return 1;
	}

	@Override
	public Item2 getDrop(int meta, Random random, int fortune) {
		return Item2.fromBlock(Blocks.DEFAULT_DROP);
	}

	@Override
	public PaletteColor getBiome(int meta) {
		return PaletteColor.COLOR_34;
	}
}
