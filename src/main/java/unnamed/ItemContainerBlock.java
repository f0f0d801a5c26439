/*
 * Implements a directional container block, triggered by redstone and backed by a
 * TileEntityDispenser. Placing it sets its facing from the placer. Power changes toggle a metadata
 * bit and schedule a tick on the rising edge, and that tick, on the server, picks a random slot
 * and runs the action that ACTIONS gives for the stack's type. Breaking the block scatters its
 * contents as item entities, and comparators read the inventory through Container2.
 */
package unnamed;

import java.util.Random;

public class ItemContainerBlock extends BlockContainer {
	/**
	 * Built in the static initializer as a FallbackMapper around a DispenserBehavior; getActionFor
	 * looks up stacks through it by item type.
	 */
	public static final Transformer ACTIONS;
	protected Random random = new Random();
	protected Icon iconTop;
	protected Icon iconFront;
	protected Icon iconSide;

	protected ItemContainerBlock() {
		super(BlockMaterial.GLASS_TYPE);
		setStepSound(BlockSounds.MECHANISM);
	}

	@Override
	public int tickRate(World world) {
		return 4;
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		updateSideConnections(world, x, y, z);
	}

	/**
	 * Chooses a facing from the solid neighbors. meta starts at 3, and each later check overrides
	 * an earlier one, so with north and west solid and south and east open the result is 5.
	 */
	private void updateSideConnections(World world, int x, int y, int z) {
		if(!world.isRemote) {
			Block north = world.getBlock(x, y, z - 1);
			Block south = world.getBlock(x, y, z + 1);
			Block west = world.getBlock(x - 1, y, z);
			Block east = world.getBlock(x + 1, y, z);
			int meta = 3;
			if(north.isNormalCube() && !south.isNormalCube()) {
				meta = 3;
			}
			if(south.isNormalCube() && !north.isNormalCube()) {
				meta = 2;
			}
			if(west.isNormalCube() && !east.isNormalCube()) {
				meta = 5;
			}
			if(east.isNormalCube() && !west.isNormalCube()) {
				meta = 4;
			}
			world.setBlockMetadataWithNotify(x, y, z, meta, 2);
		}
	}

	@Override
	public Icon getIcon(int side, int meta) {
		// The powered flag (value 8) is masked off here. For facing 3, side 3 gives iconFront,
		// side 1 gives iconTop and side 2 gives blockIcon. For facing 0 or 1, the facing side
		// gives iconSide and every other side gives iconTop.
		int facing = meta & 7;
		return side == facing ? facing != 1 && facing != 0 ? this.iconFront : this.iconSide :
				(facing != 1 && facing != 0 ? (side != 1 && side != 0 ? this.blockIcon : this.iconTop) :
				this.iconTop);
	}

	@Override
	public void registerIcons(IconRegister register) {
		this.blockIcon = register.registerIcon(STRINGS[3]);
		this.iconTop = register.registerIcon(STRINGS[2]);
		this.iconFront = register.registerIcon(this.getIconName() + STRINGS[1]);
		this.iconSide = register.registerIcon(this.getIconName() + STRINGS[0]);
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
		// The client reports the click as handled without opening anything; the server opens the
		// GUI only if the tile entity exists.
		if(world.isRemote) {
			return true;
		} else {
			TileEntityDispenser tileEntity = (TileEntityDispenser)world.getTileEntity(x, y, z);
			if(tileEntity != null) {
				player.openTileEntityGui(tileEntity);
			}

			return true;
		}
	}

	protected void transferItems(World world, int x, int y, int z) {
		BlockSource source = new BlockSource(world, x, y, z);
		TileEntityDispenser tileEntity = (TileEntityDispenser)source.getBlockEntity();
		if(tileEntity != null) {
			int slot = tileEntity.pickRandomSlot();
			// A negative slot means no stack was picked, so only playAuxSFX runs and no inventory
			// changes.
			if(slot < 0) {
				world.playAuxSFX(1001, x, y, z, 0);
			} else {
				ItemStack2 stack = tileEntity.getStackInSlot(slot);
				ValueTransform action = this.getActionFor(stack);
				// An IDENTITY action leaves the slot untouched. Any other action's result replaces
				// the stack, and an emptied result is stored as null.
				if(action != ValueTransform.IDENTITY) {
					ItemStack2 result = action.transform(source, stack);
					tileEntity.setStack(slot, result.stackSize == 0 ? null : result);
				}
			}
		}
	}

	protected ValueTransform getActionFor(ItemStack2 stack) {
		return (ValueTransform)ACTIONS.apply(stack.getType());
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block block) {
		boolean receivePower = world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z);
		int meta = world.getBlockMetadata(x, y, z);
		// bit 8 of the metadata marks the powered state
		boolean wasPowered = (meta & 8) != 0;
		// Only the change from unpowered to powered schedules a tick, so steady power fires once;
		// meta & -9 clears the value-8 bit when power is lost.
		if(receivePower && !wasPowered) {
			world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
			world.setBlockMetadataWithNotify(x, y, z, meta | 8, 4);
		} else if(!receivePower && wasPowered) {
			world.setBlockMetadataWithNotify(x, y, z, meta & -9, 4);
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if(!world.isRemote) {
			this.transferItems(world, x, y, z);
		}
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityDispenser();
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity placer, ItemStack2 stack) {
		world.setBlockMetadataWithNotify(x, y, z, PistonBlock.getPlacementFacing(world, x, y, z, placer), 2);
		if(stack.hasCustomName()) {
			((TileEntityDispenser)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
		}
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, Block block, int meta) {
		TileEntityDispenser tileEntity = (TileEntityDispenser)world.getTileEntity(x, y, z);
		if(tileEntity != null) {
			for(int slot = 0; slot < tileEntity.getSize(); ++slot) {
				ItemStack2 stack = tileEntity.getStackInSlot(slot);
				if(stack != null) {
					// Each stack gets one random spawn point between 0.1 and 0.9 inside the block,
					// and all of its chunks share that point.
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					while(stack.stackSize > 0) {
						// Chunks hold 10 to 30 items, clamped to what remains. A stack of 45 might
						// split into 23 and then 22.
						int i = this.random.nextInt(21) + 10;
						if(i > stack.stackSize) {
							i = stack.stackSize;
						}
						stack.stackSize -= i;
						ItemEntity itemEntity = new ItemEntity(world, (float)x + offsetX, (float)y + offsetY, (float)z + offsetZ,
														   new ItemStack2(stack.getType(), i, stack.getDamageValue()));
						if(stack.hasNbt()) {
							itemEntity.getEntityItem().setTag((CompoundTag) stack.getNbt().getValue());
						}
						float velocity = 0.05F;
						itemEntity.motionX = (float)this.random.nextGaussian() * velocity;
						// Spreads the motion with a Gaussian scaled by 0.05 on each axis, plus an
						// extra 0.2 upward on Y.
						itemEntity.motionY = (float)this.random.nextGaussian() * velocity + 0.2F;
						itemEntity.motionZ = (float)this.random.nextGaussian() * velocity;
						world.spawnEntity(itemEntity);
					}
				}
			}
			// Neighbors are notified only when a tile entity was present.
			world.notifyNeighbors(x, y, z, block);
		}
		super.breakBlock(world, x, y, z, block, meta);
	}

	public static Point3Provider getDispensePosition(Context context) {
		EnumFacing facing = getFacing(context.getMeta());
		// Steps 0.7 along the facing direction; for example, x 10.5 with a front X offset of 1
		// gives 11.2.
		double x = context.getX() + 0.7D * (double)facing.getFrontOffsetX();
		double y = context.getY() + 0.7D * (double)facing.getFrontOffsetY();
		double z = context.getZ() + 0.7D * (double)facing.getFrontOffsetZ();
		return new FixedPoint3(x, y, z);
	}

	public static EnumFacing getFacing(int meta) {
		return EnumFacing.getFront(meta & 7);
	}

	@Override
	public boolean isTileEntityProvider() {
		return true;
	}

	@Override
	public int getComparatorInputOverride(World world, int x, int y, int z, int side) {
		return Container2.calcRedstoneFromInventory((ItemContainer)world.getTileEntity(x, y, z));
	}

	private static final String[] STRINGS;

	// Decodes the XOR-obfuscated string constants
	static {
		String[] encoded = {"", "", "", ""};
		String[] strings = new String[4];
		for(int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int length = chars.length;
			int index = 0;
			boolean decodeFirst = length == 1;
			while(decodeFirst || index < length) {
				decodeFirst = false;
				int mask;
				switch(index % 5) {
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 77;
					break;
				case 2:
					mask = 45;
					break;
				case 3:
					mask = 2;
					break;
				default:
					mask = 125;
					break;
				}
				chars[index] = (char)(chars[index] ^ mask);
				index++;
			}
			strings[n] = new String(chars).intern();
		}
		STRINGS = strings;
		ACTIONS = new FallbackMapper(new DispenserBehavior());
	}
}
