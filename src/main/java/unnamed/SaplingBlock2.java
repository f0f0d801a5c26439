/*
 * A block with one icon for faces 0 and 1 and another for the remaining faces, registered from its
 * icon name plus a suffix. Breaking it drops melon items, 3 to 7 per break and never more than 9
 * once the bonus is added.
 */
package unnamed;

import java.util.Random;

public class SaplingBlock2 extends Block {
	private Icon saplingState;
	private static final String[] suffixes = new String[] { "".intern(), "".intern() };

	protected SaplingBlock2() {
		super(BlockMaterial.SAPLING_TYPE);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	// Top and bottom faces use their own icon.
	@Override
	public Icon getIcon(int i, int j) {
		return i != 1 && i != 0 ? blockIcon : this.saplingState;
	}

	@Override
	public Item2 getItemDropped(int i, Random random, int j) {
		return Items.melon;
	}

	@Override
	public int quantityDropped(Random random) {
		// nextInt(5) yields 0 to 4, so the count falls between 3 and 7.
		return 3 + random.nextInt(5);
	}

	@Override
	public int quantityDropped(int i, Random random) {
		// Adds 0 to i on top of the base count, then caps the total at 9. For example, with i=3, a
		// base of 7 plus 3 gives 10, which is clamped to 9.
		int j = quantityDropped(random) + random.nextInt(1 + i);

		if (j > 9) {
			j = 9;
		}

		return j;
	}

	@Override
	public void registerIcons(IconRegister iconregister) {
		// The suffix with index 1 feeds blockIcon, used on the side faces, while the suffix with
		// index 0 feeds saplingState.
		blockIcon = iconregister.registerIcon(new StringBuilder(String.valueOf(getIconName())).append(suffixes[1]).toString());
		this.saplingState = iconregister.registerIcon(new StringBuilder(String.valueOf(getIconName())).append(suffixes[0]).toString());
	}
}
