/*
 * A piston block stores its facing in the low three metadata bits and its extended state in bit 8.
 * Placement, neighbour changes and block addition call checkExtend on the server only; it checks
 * power and the push line, then queues block event 0 to extend or event 1 to retract.
 * onBlockEventReceived handles those events. It checks power again on the server, then either
 * moves the line of blocks into moving-piston cells through moveBlocks or retracts the head. The
 * sticky variant also pulls back the block two cells out. Icons and sound names come from NAMES by
 * index.
 */
package unnamed;

import java.util.List;

public class PistonBlock extends Block
{
	/**
	 * Chooses the head icon in registerIcons and whether a retraction pulls back the block two
	 * cells in front.
	 */
	private final boolean sticky;
	private Icon baseModel;
	private Icon extendedModel;
	private Icon headModel;
	/**
	 * Read by index: 0 and 1 as retract and extend sound names, 2 to 6 as icon names.
	 */
	private static final String[] NAMES;

	// the names are stored XOR-encoded with a five-value key
	static
	{
		String[] encoded = {"", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for(int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int length = chars.length;
			int i = 0;
			if (chars.length > 0) do
			{
				int key;
				switch(i % 5)
				{
				case 0:
					key = 82;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 15;
					break;
				}
				chars[i] = (char)(chars[i] ^ key);
				i++;
			}
			while(i < length);
			// Interning makes equal names share one instance, which getModelFor's == comparisons
			// depend on.
			decoded[index] = new String(chars).intern();
		}
		NAMES = decoded;
	}

	public PistonBlock(boolean flag)
	{
		super(BlockMaterial.SLIME_TYPE);
		this.sticky = flag;
		setStepSound(BlockSounds.MECHANISM);
		setHardness(0.5f);
		setCreativeTab(CreativeTabs.REDSTONE);
	}

	public Icon getHeadModel()
	{
		return this.headModel;
	}

	/**
	 * Public wrapper so outside code can set this block's bounds directly.
	 */
	public void setBounds(float f, float f1, float f2, float f3, float f4, float f5)
	{
		setBlockBounds(f, f1, f2, f3, f4, f5);
	}

	/**
	 * i is the side being drawn and j the metadata; with metadata 9 (facing 1, extended), side 1
	 * gets baseModel and side 0, the opposite, gets extendedModel.
	 */
	@Override
	public Icon getIcon(int i, int j)
	{
		int k = PistonBlock.getFacing(j);
		// Facing values 6 and 7 are not real directions, so every side shows the head.
		if(k > 5)
		{
			return this.headModel;
		}
		if(i == k)
		{
			if(!isExtended(j) && minX <= 0.0 && minY <= 0.0 && minZ <= 0.0 && maxX >= 1.0 && maxY >= 1.0 && maxZ >= 1.0)
			{
				return this.headModel;
			}
			return this.baseModel;
		}
		if(i == FacingOffsets.opposite[k])
		{
			return this.extendedModel;
		}
		return this.blockIcon;
	}

	/**
	 * Matches by reference, so only the same string instance as a NAMES entry hits; the icons come
	 * from the shared piston instances and stay null until their registerIcons has run.
	 */
	public static Icon getModelFor(String s)
	{
		if(s == PistonBlock.NAMES[2])
		{
			return Blocks.PISTON.blockIcon;
		}
		if(s == PistonBlock.NAMES[4])
		{
			return Blocks.PISTON.headModel;
		}
		if(s == PistonBlock.NAMES[5])
		{
			return Blocks.STICKY_PISTON.headModel;
		}
		if(s == PistonBlock.NAMES[6])
		{
			return Blocks.PISTON.baseModel;
		}
		return null;
	}

	@Override
	public void registerIcons(IconRegister iconregister)
	{
		this.blockIcon = iconregister.registerIcon(PistonBlock.NAMES[2]);
		// The head icon differs between sticky and normal pistons; the other icons are shared.
		this.headModel = iconregister.registerIcon(this.sticky ? PistonBlock.NAMES[5] : PistonBlock.NAMES[4]);
		this.baseModel = iconregister.registerIcon(PistonBlock.NAMES[6]);
		this.extendedModel = iconregister.registerIcon(PistonBlock.NAMES[3]);
	}

	@Override
	public int getRenderType()
	{
		return 16;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, Player2 entityplayer, int i, float f, float f1, float f2)
	{
		return false;
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity entityliving, ItemStack2 stack)
	{
		// Metadata is the bare facing with bit 8 clear, so a new piston always starts retracted.
		world.setBlockMetadata(x, y, z, PistonBlock.getPlacementFacing(world, x, y, z, entityliving), 2);
		if(!world.isRemote)
		{
			checkExtend(world, x, y, z);
		}
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block i)
	{
		if(!world.isRemote)
		{
			checkExtend(world, x, y, z);
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		// A position that already holds a tile entity is not checked.
		if(!world.isRemote && world.getTileEntity(x, y, z) == null)
		{
			checkExtend(world, x, y, z);
		}
	}

	/**
	 * Facing 7 is ignored. A powered, retracted piston queues an extend only if canPushLine allows
	 * it. An unpowered, extended piston clears its extended bit at once and then queues the
	 * retract event.
	 */
	private void checkExtend(World world, int i, int j, int k)
	{
		int l = world.getBlockMetadata(i, j, k);
		int i2 = PistonBlock.getFacing(l);
		if(i2 == 7)
		{
			return;
		}
		boolean flag1 = isPowered(world, i, j, k, i2);
		if(flag1 && !isExtended(l))
		{
			if(canPushLine(world, i, j, k, i2))
			{
				world.addBlockEvent(i, j, k, this, 0, i2);
			}
		}
		else if(!flag1 && isExtended(l))
		{
			world.setBlockMetadata(i, j, k, i2, 2);
			world.addBlockEvent(i, j, k, this, 1, i2);
		}
	}

	/**
	 * Checks the six neighbours, skipping the side the piston faces. It then checks the piston's
	 * own position, the cell two above, and the four horizontal neighbours of the cell directly
	 * above. The first hit returns true.
	 */
	private boolean isPowered(World world, int i, int j, int k, int l)
	{
		if(l != 0 && world.getIndirectPowerOutput(i, j-1, k, 0))
		{
			return true;
		}
		if(l != 1 && world.getIndirectPowerOutput(i, j+1, k, 1))
		{
			return true;
		}
		if(l != 2 && world.getIndirectPowerOutput(i, j, k-1, 2))
		{
			return true;
		}
		if(l != 3 && world.getIndirectPowerOutput(i, j, k+1, 3))
		{
			return true;
		}
		if(l != 5 && world.getIndirectPowerOutput(i+1, j, k, 5))
		{
			return true;
		}
		if(l != 4 && world.getIndirectPowerOutput(i - 1, j, k, 4))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i, j, k, 0))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i, j + 2, k, 1))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i, j + 1, k - 1, 2))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i, j + 1, k + 1, 3))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i - 1, j + 1, k, 4))
		{
			return true;
		}
		if(world.getIndirectPowerOutput(i + 1, j + 1, k, 5))
		{
			return true;
		}
		return false;
	}

	/**
	 * l is the event type (0 extend, 1 retract) and i1 the facing. Returning false cancels the
	 * event.
	 */
	@Override
	public boolean onBlockEventReceived(World world, int i, int j, int k, int l, int i1)
	{
		if(!world.isRemote)
		{
			// Power may have changed since the event was queued. A retract that arrives while
			// powered restores the extended bit instead, and an extend that arrives while
			// unpowered is dropped.
			boolean flag = isPowered(world, i, j, k, i1);
			if(flag && l == 1)
			{
				world.setBlockMetadata(i, j, k, i1 | 8, 2);
				return false;
			}
			if(!flag && l == 0)
			{
				return false;
			}
		}
		if(l == 0)
		{
			// If the line cannot be moved, the piston stays retracted and no sound plays.
			if(!moveBlocks(world, i, j, k, i1))
			{
				return false;
			}
			world.setBlockMetadata(i, j, k, i1 | 8, 2);
			// Pitch falls between 0.6 and 0.85.
			world.playSound(i + 0.5, j + 0.5, k + 0.5, PistonBlock.NAMES[1], 0.5f, world.rand.nextFloat() * 0.25f + 0.6f);
		}
		else if(l == 1)
		{
			// A moving-piston tile entity still in front of the piston is cleared before the
			// piston itself becomes a retracting moving piston.
			final TileEntity tileentity = world.getTileEntity(i + FacingOffsets.offsetX[i1], j + FacingOffsets.offsetY[i1], k + FacingOffsets.offsetZ[i1]);
			if(tileentity instanceof PistonTileEntity)
			{
				final PistonTileEntity tileentitypiston = (PistonTileEntity)tileentity;
				tileentitypiston.clearPistonTileEntity();
			}
			world.setBlock(i, j, k, Blocks.movingPiston, i1, 3);
			world.setTileEntity(i, j, k, MovingPistonBlock.createTileEntity(this, i1, i1, false, true));
			if(sticky)
			{
				int j2 = i + FacingOffsets.offsetX[i1] * 2;
				int k2 = j + FacingOffsets.offsetY[i1] * 2;
				int l2 = k + FacingOffsets.offsetZ[i1] * 2;
				Block i2 = world.getBlock(j2, k2, l2);
				int i3 = world.getBlockMetadata(j2, k2, l2);
				boolean flag2 = false;
				// If the cell two out holds a block this same facing is still pushing outward,
				// that entity is cleared and flag2 is set. Neither branch below then runs, so the
				// head cell is left as it is.
				if(i2 == Blocks.movingPiston)
				{
					final TileEntity tileentity1 = world.getTileEntity(j2, k2, l2);
					if(tileentity1 instanceof PistonTileEntity)
					{
						final PistonTileEntity tileentitypiston2 = (PistonTileEntity)tileentity1;
						if(tileentitypiston2.getFacing() == i1 && tileentitypiston2.isExtending())
						{
							tileentitypiston2.clearPistonTileEntity();
							i2 = tileentitypiston2.getStoredBlock();
							i3 = tileentitypiston2.getStoredMetadata();
							flag2 = true;
						}
					}
				}
				// canPush is called with flag false, so mobility-1 blocks are never pulled; only
				// mobility-0 blocks and pistons are.
				if(!flag2 && i2.getMaterial() != BlockMaterial.AIR_TYPE && canPush(i2, world, j2, k2, l2, false) && (i2.getMobilityFlag() == 0 || i2 == Blocks.PISTON || i2 == Blocks.STICKY_PISTON))
				{
					// i, j and k move one step forward here, so the retract sound below plays at
					// the head cell rather than at the piston.
					i += FacingOffsets.offsetX[i1];
					j += FacingOffsets.offsetY[i1];
					k += FacingOffsets.offsetZ[i1];
					world.setBlock(i, j, k, Blocks.movingPiston, i3, 3);
					world.setTileEntity(i, j, k, MovingPistonBlock.createTileEntity(i2, i3, i1, false, false));
					world.setBlockToAir(j2, k2, l2);
				}
				else if(!flag2)
				{
					world.setBlockToAir(i + FacingOffsets.offsetX[i1], j + FacingOffsets.offsetY[i1], k + FacingOffsets.offsetZ[i1]);
				}
			}
			else
			{
				world.setBlockToAir(i + FacingOffsets.offsetX[i1], j + FacingOffsets.offsetY[i1], k + FacingOffsets.offsetZ[i1]);
			}
			// Pitch falls between 0.6 and 0.75.
			world.playSound(i + 0.5, j + 0.5, k + 0.5, PistonBlock.NAMES[0], 0.5f, world.rand.nextFloat() * 0.15f + 0.6f);
		}
		return true;
	}

	@Override
	public void setBlockBoundsBasedOnState(final BlockAccess iblockaccess, final int i, final int j, final int k)
	{
		final int l = iblockaccess.getBlockMetadata(i, j, k);
		// When extended, the box loses a quarter block on the facing side; facing 1 (up) gives
		// maxY 0.75.
		if(isExtended(l))
		{
			switch(PistonBlock.getFacing(l))
			{
			case 0:
			{
				this.setBlockBounds(0.0f, 0.25f, 0.0f, 1.0f, 1.0f, 1.0f);
				break;
			}
			case 1:
			{
				this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.75f, 1.0f);
				break;
			}
			case 2:
			{
				this.setBlockBounds(0.0f, 0.0f, 0.25f, 1.0f, 1.0f, 1.0f);
				break;
			}
			case 3:
			{
				this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.75f);
				break;
			}
			case 4:
			{
				this.setBlockBounds(0.25f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
				break;
			}
			case 5:
			{
				this.setBlockBounds(0.0f, 0.0f, 0.0f, 0.75f, 1.0f, 1.0f);
				break;
			}
			}
		}
		else
		{
			this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void setBlockBoundsForItemRender()
	{
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void addCollisionBoxesToList(final World world, final int i, final int j, final int k, final AxisAlignedBB axisalignedbb, final List list, final Entity entity)
	{
		// Collision boxes always use the full cube, whatever the state.
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		super.addCollisionBoxesToList(world, i, j, k, axisalignedbb, list, entity);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(final World world, final int i, final int j, final int k)
	{
		// The bounds must be refreshed from this position's metadata before the parent reads them.
		this.setBlockBoundsBasedOnState((BlockAccess)world, i, j, k);
		return super.getCollisionBoundingBox(world, i, j, k);
	}

	@Override
	public boolean renderAsNormalBlock()
	{
		return false;
	}

	public static int getFacing(final int i)
	{
		// Metadata 13 gives facing 5, and isExtended(13) is true.
		return i & 0x7;
	}

	public static boolean isExtended(final int i)
	{
		return (i & 0x8) != 0x0;
	}

	public static int getPlacementFacing(final World world, final int i, final int j, final int k, final LivingEntity entityliving)
	{
		// Within two blocks horizontally, height decides: if d, the entity's Y plus 1.82 minus
		// yOffset, is more than 2 above the block the piston faces 1, and if it is below the block
		// it faces 0.
		if(MathHelper.abs((float)entityliving.posX - i) < 2.0f && MathHelper.abs((float)entityliving.posZ - k) < 2.0f)
		{
			final double d = entityliving.posY + 1.82 - entityliving.yOffset;
			if(d - j > 2.0)
			{
				return 1;
			}
			if(j - d > 0.0)
			{
				return 0;
			}
		}
		// Yaw is rounded to a quarter turn; yaw 90 gives floor(1.5)=1, so the facing is 5.
		// Quarters 0 to 3 give facings 2, 5, 3 and 4.
		final int l = MathHelper.floor(entityliving.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
		return (l == 0) ? 2 : ((l == 1) ? 5 : ((l == 2) ? 3 : ((l == 3) ? 4 : 0)));
	}

	/**
	 * Obsidian never moves, and a piston moves only while retracted. Other blocks fail at hardness
	 * -1 or mobility 2, and mobility 1 returns flag before the tile-entity test. Anything that
	 * provides a tile entity fails last.
	 */
	private static boolean canPush(final Block block, final World world, final int i, final int j, final int k, final boolean flag)
	{
		if(block == Blocks.obsidian)
		{
			return false;
		}
		if(block != Blocks.PISTON && block != Blocks.STICKY_PISTON)
		{
			if(block.getBlockHardness(world, i, j, k) == -1.0f)
			{
				return false;
			}
			if(block.getMobilityFlag() == 2)
			{
				return false;
			}
			if(block.getMobilityFlag() == 1)
			{
				if(!flag)
				{
					return false;
				}
				return true;
			}
		}
		else if(isExtended(world.getBlockMetadata(i, j, k)))
		{
			return false;
		}
		return !(block instanceof TileEntityProvider);
	}

	/**
	 * Walks forward from the cell in front of the piston. Air or a mobility-1 block ends the walk
	 * with success. A Y outside 1 to 254 or an unpushable block fails. A pushable block at the
	 * 13th cell fails, so at most 12 blocks move: 12 stone then air succeeds, 13 stone fails.
	 */
	private static boolean canPushLine(final World world, int i, int j, int k, final int l)
	{
		int i2 = i + FacingOffsets.offsetX[l];
		int j2 = j + FacingOffsets.offsetY[l];
		int k2 = k + FacingOffsets.offsetZ[l];
		for(int l2 = 0; l2 < 13; ++l2)
		{
			if(j2 <= 0 || j2 >= 255)
			{
				return false;
			}
			final Block i3 = world.getBlock(i2, j2, k2);
			if(i3.getMaterial() == BlockMaterial.AIR_TYPE)
			{
				break;
			}
			if(!canPush(i3, world, i2, j2, k2, true))
			{
				return false;
			}
			if(i3.getMobilityFlag() == 1)
			{
				break;
			}
			if(l2 == 12)
			{
				return false;
			}
			i2 += FacingOffsets.offsetX[l];
			j2 += FacingOffsets.offsetY[l];
			k2 += FacingOffsets.offsetZ[l];
		}
		return true;
	}

	/**
	 * Repeats canPushLine's scan, but a mobility-1 block is dropped as an item and turned to air,
	 * which frees its cell as the end of the line. The walk then goes back from that end cell to
	 * the piston. Each cell is filled with a moving copy of the block behind it, and the cell in
	 * front of the piston gets the head. The final loop notifies neighbours at each original
	 * position.
	 */
	private boolean moveBlocks(final World world, final int i, final int j, final int k, final int l)
	{
		int i2 = i + FacingOffsets.offsetX[l];
		int j2 = j + FacingOffsets.offsetY[l];
		int k2 = k + FacingOffsets.offsetZ[l];
		for(int l2 = 0; l2 < 13; ++l2)
		{
			if(j2 <= 0 || j2 >= 255)
			{
				return false;
			}
			final Block i3 = world.getBlock(i2, j2, k2);
			if(i3.getMaterial() == BlockMaterial.AIR_TYPE)
			{
				break;
			}
			if(!canPush(i3, world, i2, j2, k2, true))
			{
				return false;
			}
			if(i3.getMobilityFlag() == 1)
			{
				i3.dropBlockAsItem(world, i2, j2, k2, world.getBlockMetadata(i2, j2, k2), 0);
				world.setBlockToAir(i2, j2, k2);
				break;
			}
			if(l2 == 12)
			{
				return false;
			}
			i2 += FacingOffsets.offsetX[l];
			j2 += FacingOffsets.offsetY[l];
			k2 += FacingOffsets.offsetZ[l];
		}
		final int i4 = i2;
		final int j4 = j2;
		final int k4 = k2;
		int l3 = 0;
		// 13 slots hold up to 12 pushed blocks plus the piston itself.
		final Block[] movedBlocks = new Block[13];
		while(i2 != i || j2 != j || k2 != k)
		{
			final int j3 = i2 - FacingOffsets.offsetX[l];
			final int k3 = j2 - FacingOffsets.offsetY[l];
			final int l4 = k2 - FacingOffsets.offsetZ[l];
			final Block movedBlock = world.getBlock(j3, k3, l4);
			final int movedMeta = world.getBlockMetadata(j3, k3, l4);
			// The cell behind is the piston, so this cell gets the head, marked with bit 8 when
			// sticky.
			if(movedBlock == this && j3 == i && k3 == j && l4 == k)
			{
				world.setBlock(i2, j2, k2, Blocks.movingPiston, l | (sticky ? 8 : 0), 4);
				world.setTileEntity(i2, j2, k2, MovingPistonBlock.createTileEntity(Blocks.pistonHead, l | (sticky ? 8 : 0), l, true, false));
			}
			else
			{
				world.setBlock(i2, j2, k2, Blocks.movingPiston, movedMeta, 4);
				world.setTileEntity(i2, j2, k2, MovingPistonBlock.createTileEntity(movedBlock, movedMeta, l, true, false));
			}
			movedBlocks[l3++] = movedBlock;
			i2 = j3;
			j2 = k3;
			k2 = l4;
		}
		int i5 = i4;
		int j5 = j4;
		int k5 = k4;
		int l5 = 0;
		while(i5 != i || j5 != j || k5 != k)
		{
			final int l6 = i5 - FacingOffsets.offsetX[l];
			final int i6 = j5 - FacingOffsets.offsetY[l];
			final int j6 = k5 - FacingOffsets.offsetZ[l];
			// Each original position, back to the piston's own, is notified with the block that
			// stood there.
			world.notifyNeighbors(l6, i6, j6, movedBlocks[l5++]);
			i5 = l6;
			j5 = i6;
			k5 = j6;
		}
		return true;
	}

	
}
