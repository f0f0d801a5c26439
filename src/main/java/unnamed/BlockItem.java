package unnamed;

import java.util.List;

public class BlockItem extends Item2 {
	
	protected final Block block;
	private Icon icon;

	public BlockItem(Block block) {
		this.block = block;
	}

	@Override
	public BlockItem setUnlocalizedName(String id) {
		super.setUnlocalizedName(id);

		return this;
	}

	@Override
	public int getRenderPasses() {
		return this.block.getIconName() != null ? 1 : 0;
	}

	@Override
	public Icon getIconFromDamage(int metadata) {
		return this.icon != null ? this.icon : this.block.getIcon(1);
	}

	@Override
	public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		Block targetBlock = world.getBlock(x, y, z);

		if ((targetBlock == Blocks.SNOW_LAYER) && ((world.getBlockMetadata(x, y, z) & 0x7) < 1)) {
			side = 1;
		} else if ((targetBlock != Blocks.tallGrass) && (targetBlock != Blocks.deadBush) && (targetBlock != Blocks.VINE)) {
			if (side == 0) {
				y--;
			}

			if (side == 1) {
				y++;
			}

			if (side == 2) {
				z--;
			}

			if (side == 3) {
				z++;
			}

			if (side == 4) {
				x--;
			}

			if (side == 5) {
				x++;
			}
		}

		if (stack.stackSize == 0) {
			return false;
		}

		if (!player.canPlayerEdit(x, y, z, side, stack)) {
			return false;
		}

		if ((y == 255) && (this.block.getMaterial().isSolid())) {
			return false;
		}

		if (world.canPlaceBlockOnSide(this.block, x, y, z, false, side, player, stack)) {
			int meta = getMetadata(stack.getDamageValue());
			int newMeta = this.block.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, meta);

			if (world.setBlock(x, y, z, this.block, newMeta, 3)) {
				if (world.getBlock(x, y, z) == this.block) {
					this.block.onBlockPlacedBy(world, x, y, z, player, stack);
					this.block.onPostBlockPlaced(world, x, y, z, newMeta);
				}

				world.playSoundEffect((x + 0.5F), (y + 0.5F), (z + 0.5F), this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0F) / 2.0F, this.block.stepSound.getPitch() * 0.8F);
				stack.stackSize -= 1;
			}

			return true;
		}

		return false;
	}

	public boolean canPlaceOnSide(World world, int x, int y, int z, int side, Player2 player, ItemStack2 stack) {
		Block targetBlock = world.getBlock(x, y, z);
		if(targetBlock == Blocks.SNOW_LAYER) {
			side = 1;
		}else if(targetBlock != Blocks.tallGrass && targetBlock != Blocks.deadBush && targetBlock != Blocks.VINE) {
			if(side == 0) {
				--y;
			}

			if(side == 1) {
				++y;
			}

			if(side == 2) {
				--z;
			}

			if(side == 3) {
				++z;
			}

			if(side == 4) {
				--x;
			}

			if(side == 5) {
				++x;
			}
		}

		return world.canPlaceBlockOnSide(this.block, x, y, z, false, side, null, stack);
	}

	@Override
	public String getUnlocalizedName(final ItemStack2 stack) {
		return this.block.getUnlocalizedName();
	}

	@Override
	public String getName() {
		return this.block.getUnlocalizedName();
	}

	@Override
	public CreativeTabs getCreativeTab() {
		return this.block.getCreativeTab();
	}

	@Override
	public void getSubItems(final Item2 item, final CreativeTabs tab, final List list) {
		this.block.getSubItems(item, tab, list);
	}

	@Override
	public void registerIcons(IconRegister icons) {
		String iconName = this.block.getIconName();

		if (iconName != null) {
			this.icon = icons.registerIcon(iconName);
		}
	}
}
