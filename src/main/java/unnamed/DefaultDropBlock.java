/*
 * A block that always drops exactly one obsidian item, whatever the metadata or fortune, and shows
 * map colour COLOR_34.
 */
package unnamed;

import java.util.Random;

public class DefaultDropBlock extends SimpleDropBlock {

	@Override
	public int quantityDropped(Random r) {
		return 1;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return Item2.fromBlock(Blocks.obsidian);
	}

	@Override
	public PaletteColor getMapColor(int meta) {
		return PaletteColor.COLOR_34;
	}
}
