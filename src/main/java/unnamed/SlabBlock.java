/*
 * A slab whose metadata keeps the subtype in bits 0 to 2 and a flag in bit 3. Subtype 0 uses the
 * slab's own two icons; subtypes 1 to 7 borrow icons from other blocks. Drops, stacks and
 * creative-menu entries all map back to the stoneSlab item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SlabBlock extends BaseSlabBlock {
	public static final String[] subtypeNames = new String[] { "".intern(), "".intern(), "".intern(),
			"".intern(), "".intern(), "".intern(), "".intern(),
			"".intern() };
	private Icon altState;
	private static final String[] stateNames = new String[] { "".intern(), "".intern() };

	public SlabBlock(boolean shouldExpand) {
		super(shouldExpand, BlockMaterial.GLASS_TYPE);
		setStepSound(BlockSounds.stone);
	}

	@Override
	public Icon getIcon(int i, int j) {
		// Subtype lives in the low three bits of the metadata.
		int k = j & 7;

		// In the double form with bit 3 set, every face is treated as face 1, so all sides show
		// the face-1 icon.
		if (this.isDouble && (j & 8) != 0) {
			i = 1;
		}

		// Subtype 0 shows blockIcon on faces 0 and 1 and altState elsewhere. Subtype 6 always asks
		// for face 1 whatever face is requested, and subtype 5 passes metadata 0 to stoneBrick.
		return k == 0 ? (i != 1 && i != 0 ? this.altState : blockIcon)
				: (k == 1 ? Blocks.sandstone.getIcon(i)
						: (k == 2 ? Blocks.planks.getIcon(i)
								: (k == 3 ? Blocks.cobblestone.getIcon(i)
										: (k == 4 ? Blocks.brick.getIcon(i)
												: (k == 5 ? Blocks.stoneBrick.getIcon(i, 0)
														: (k == 6 ? Blocks.netherBrick.getIcon(1)
																: (k == 7 ? Blocks.quartzBlock.getIcon(i) : blockIcon)))))));
	}

	@Override
	public void registerIcons(IconRegister iconregister) {
		this.blockIcon = iconregister.registerIcon(stateNames[1]);
		this.altState = iconregister.registerIcon(stateNames[0]);
	}

	@Override
	public Item2 getItemDropped(int i, Random random, int j) {
		return Item2.fromBlock(Blocks.stoneSlab);
	}

	@Override
	protected ItemStack2 createStackedBlock(int i) {
		// Keeps only the subtype bits, so metadata 12 becomes a stack of 2 with damage 4.
		return new ItemStack2(Item2.fromBlock(Blocks.stoneSlab), 2, i & 7);
	}

	@Override
	public String getSlabName(int subtype) {
		// Out-of-range subtypes fall back to the first name; for example, both 9 and -1 use
		// subtypeNames[0].
		if (subtype < 0 || subtype >= subtypeNames.length) {
			subtype = 0;
		}

		return new StringBuilder(String.valueOf(super.getUnlocalizedName())).append("").append(subtypeNames[subtype])
				.toString();
	}

	@Override
	public void getSubItems(Item2 item, CreativeTabs creativetab, List list) {
		// The doubleStoneSlab item adds nothing. Any other item adds subtypes 0 to 7 except 2,
		// giving seven stacks of one.
		if (item != Item2.fromBlock(Blocks.doubleStoneSlab)) {
			for (int i = 0; i <= 7; i++) {
				if (i != 2) {
					list.add(new ItemStack2(item, 1, i));
				}
			}
		}
	}
}
