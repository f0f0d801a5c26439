/*
 * A small plant block whose metadata picks its icon, its tint and the block it grows into.
 * Rendering looks icons up by metadata in a table filled by registerIcons, which needs the static
 * name table. Harvesting with shears drops the block itself as an item; otherwise a seed drop is
 * possible. Growing replaces it with the cluster block, choosing that block's metadata from this
 * block's value.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MushroomBlock2 extends Block2 implements Growable {
	private static final String[] iconNames;
	private Icon[] icons;

	protected MushroomBlock2() {
		super(BlockMaterial.METAL_TYPE);
		float f = 0.4F;
		// With f = 0.4 the box spans 0.1 to 0.9 on both horizontal axes and 0 to 0.8 vertically.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.8F, 0.5F + f);
	}

	@Override
	public Icon getIcon(int i, int j) {
		// Metadata at or beyond the icon count falls back to icon 0; icons stays null until
		// registerIcons has run.
		if (j >= icons.length) {
			j = 0;
		}

		return icons[j];
	}

	@Override
	public int getRenderColor() {
		return ColorHelper.getColor(0.5D, 1.0D);
	}

	@Override
	public boolean canBlockStay(World world, int i, int j, int k) {
		// The block stays only while the block directly below passes isSolidBase.
		return isSolidBase(world.getBlock(i, j - 1, k));
	}

	@Override
	public int getRenderColor(int i) {
		if (i == 0) {
			// Damage value 0 renders white (16777215 is 0xFFFFFF); any other value uses
			// ColorHelper with 0.5 and 1.0.
			return 16777215;
		} else {
			double d0 = 0.5D;
			double d1 = 1.0D;
			return ColorHelper.getColor(d0, d1);
		}
	}

	@Override
	public int getBlendedColor(BlockAccess blockaccess, int i, int j, int k) {
		int l = blockaccess.getBlockMetadata(i, j, k);
		// In the world, metadata 0 stays white, and any other value takes the chunk's grass colour
		// at this position.
		return l == 0 ? 16777215 : blockaccess.getChunkAt(i, k).getGrassColor(i, j, k);
	}

	@Override
	public Item2 getItemDropped(int i, Random random, int j) {
		// Seeds drop with a one-in-eight chance; otherwise the block drops nothing.
		return random.nextInt(8) == 0 ? Items.seeds : null;
	}

	@Override
	public int quantityDropped(int i, Random random) {
		// Gives between 1 and 2i+1 items; for example, i = 1 gives 1 to 3.
		return 1 + random.nextInt(i * 2 + 1);
	}

	@Override
	public void harvestBlock(World world, Player2 player, int i, int j, int k, int l) {
		// Only on the non-remote side with shears held: the mined stat is bumped, and a tall grass
		// stack carrying metadata l is dropped.
		if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getType() == Items.shears) {
			player.addStat(StatRegistry.blocksMined[Block.getIdFromBlock(this)], 1);
			this.dropBlockAsItem(world, i, j, k, new ItemStack2(Blocks.tallGrass, 1, l));
		} else {
			super.harvestBlock(world, player, i, j, k, l);
		}
	}

	@Override
	public int getDamageValue(World world, int i, int j, int k) {
		return world.getBlockMetadata(i, j, k);
	}

	@Override
	public void getSubItems(Item2 item, CreativeTabs creativetabs, List list) {
		// Only metadata 1 and 2 are offered; 0 is left out.
		for (int i = 1; i < 3; ++i) {
			list.add(new ItemStack2(item, 1, i));
		}
	}

	@Override
	public void registerIcons(IconRegister iconregister) {
		// One icon per name, in table order, so getIcon's metadata index matches the name slot.
		icons = new Icon[iconNames.length];

		for (int i = 0; i < icons.length; ++i) {
			icons[i] = iconregister.registerIcon(iconNames[i]);
		}
	}

	@Override
	public boolean canGrow(World world, int i, int j, int k, boolean flag) {
		// Metadata 0 can never grow.
		return world.getBlockMetadata(i, j, k) != 0;
	}

	@Override
	public boolean shouldGrow(World world, Random random, int i, int j, int k) {
		return true;
	}

	@Override
	public void grow(World world, Random random, int i, int j, int k) {
		// Metadata 2 becomes cluster metadata 3, and any other value becomes 2; nothing is placed
		// if the cluster block cannot go at this position.
		int l = world.getBlockMetadata(i, j, k);
		byte b0 = 2;

		if (l == 2) {
			b0 = 3;
		}

		if (Blocks.clusterBlock.canPlaceBlockAt(world, i, j, k)) {
			Blocks.clusterBlock.placeBlock(world, i, j, k, b0, 2);
		}
	}

	static {
		// Decodes the icon name table.
		String[] decoded = new String[3];
		// Same slot-filling loop as the other tables, with a different five-key cycle; states -1
		// to 1 fill three slots before publishing iconNames.
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int state = -1;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int k = 0;
			int end = length;
			char[] buf = chars;
			boolean go = length != 1;

			while (true) {
				if (!go) {
					char[] chars2 = buf;
					int pos = k;
					while (true) {
						char ch = chars2[pos];
						int key;
						switch (k % 5) {
						case 0: {
							key = 75;
							break;
						}
						case 1: {
							key = 78;
							break;
						}
						case 2: {
							key = 86;
							break;
						}
						case 3: {
							key = 2;
							break;
						}
						default: {
							key = 30;
						}
						}
						chars2[pos] = (char) (ch ^ key);
						k++;
						if (end != 0) {
							break;
						}
						chars2 = buf;
						pos = end;
					}
					go = true;
					continue;
				}
				if (end <= k) {
					String str = new String(buf).intern();
					switch (state) {
					case 0:
						target[index] = str;
						target = decoded;
						index = 2;
						encoded = "";
						state = 1;
						continue outer;
					case 1:
						target[index] = str;
						iconNames = decoded;
						break outer;
					default:
						target[index] = str;
						target = decoded;
						index = 1;
						encoded = "";
						state = 0;
						continue outer;
					}
				}
				go = false;
			}
		}
	}
}
