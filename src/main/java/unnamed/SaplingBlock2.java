package unnamed;

import java.util.Random;

public class SaplingBlock2 extends Block {
	private Icon saplingState;
	private static final String[] suffixes = new String[] { "".intern(), "".intern() };

	protected SaplingBlock2() {
		super(BlockMaterial.SAPLING_TYPE);
		setBlockSounds(BlockSounds.DEFAULT);
	}

	// Top and bottom faces use their own icon.
	@Override
	public Icon getBlockState(int i, int j) {
		return i != 1 && i != 0 ? blockIcon : this.saplingState;
	}

	@Override
	public Item2 getItemDrop(int i, Random random, int j) {
		return Items.melon;
	}

	@Override
	public int randomDropAmount(Random random) {
		return 3 + random.nextInt(5);
	}

	@Override
	public int randomItemCount(int i, Random random) {
		int j = randomDropAmount(random) + random.nextInt(1 + i);

		if (j > 9) {
			j = 9;
		}

		return j;
	}

	@Override
	public void initStates(IconRegister iconregister) {
		blockIcon = iconregister.registerIcon(new StringBuilder(String.valueOf(getTextureName())).append(suffixes[1]).toString());
		this.saplingState = iconregister.registerIcon(new StringBuilder(String.valueOf(getTextureName())).append(suffixes[0]).toString());
	}
}
