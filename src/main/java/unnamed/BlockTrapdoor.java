package unnamed;

public class BlockTrapdoor extends BaseBlock {
	public BlockTrapdoor() {
		super(BlockMaterial.ICE_TYPE);
		setCreativeTab(CreativeTabs.REDSTONE);
	}

	@Override
	public Icon getIcon(int side, int meta) {
		return Blocks.planks.getIcon(side);
	}

	/**
	 * Checks to see if its valid to put this block at the specified coordinates. Args: world, x, y, z
	 */
	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return world.getBlock(x, y - 1, z).getMaterial().isSolid() ? super.canPlaceBlockAt(world, x, y, z) : false;
	}

	/**
	 * Returns no collision box while open, otherwise a thin box 1.5 blocks high along the closed side.
	 */
	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		int meta = world.getBlockMetadata(x, y, z);
		return isOpen(meta) ? null : (meta != 2 && meta != 0 ? AxisAlignedBB.getPool().of(x + 0.375F, y, z, x + 0.625F, y + 1.5F, z + 1) : AxisAlignedBB.getPool().of(x, y, z + 0.375F, x + 1, y + 1.5F, z + 0.625F));
	}

	/**
	 * updates the blocks bounds based on its current state. Args: world, x, y, z
	 */
	@Override
	public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		int direction = getDirection(blockAccess.getBlockMetadata(x, y, z));

		if(direction != 2 && direction != 0)
			setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
		else
			setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean isPassable(BlockAccess blockAccess, int x, int y, int z) {
		return isOpen(blockAccess.getBlockMetadata(x, y, z));
	}

	/**
	 * The type of render function that is called for this block
	 */
	@Override
	public int getRenderType() {
		return 21;
	}

	/**
	 * Called when the block is placed by a player; stores the player's facing as metadata.
	 */
	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, LivingEntity player, ItemStack2 stack) {
		int facing = MathHelper.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
		world.setBlockMetadataWithNotify(x, y, z, facing % 4, 2);
	}

	/**
	 * Called upon block activation (right click on the block.)
	 */
	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY, float hitZ) {
		int meta = world.getBlockMetadata(x, y, z);

		if(isOpen(meta))
			world.setBlockMetadataWithNotify(x, y, z, meta & -5, 2);
		else {
			int facing = MathHelper.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
			facing %= 4;

			// a trapdoor facing away from the player takes the player's facing
			if(getDirection(meta) == (facing + 2) % 4)
				meta = facing;

			world.setBlockMetadataWithNotify(x, y, z, meta | 4, 2);
		}

		world.playEvent(player, 1003, x, y, z, 0);
		return true;
	}

	/**
	 * Lets the block know when one of the neighbor blocks was changed and possibly as a result needs to run this block's logic.
	 */
	@Override
	public void neighborChanged(World world, int x, int y, int z, Block neighbor) {
		if(!world.isRemote) {
			int meta = world.getBlockMetadata(x, y, z);
			boolean powered = world.isBlockPowered(x, y, z);

			if(powered || neighbor.canProvidePower())
				if(powered && !isOpen(meta)) {
					world.setBlockMetadataWithNotify(x, y, z, meta | 4, 2);
					world.playEvent(null, 1003, x, y, z, 0);
				} else if(!powered && isOpen(meta)) {
					world.setBlockMetadataWithNotify(x, y, z, meta & -5, 2);
					world.playEvent(null, 1003, x, y, z, 0);
				}
		}
	}

	/**
	 * Returns whether the trapdoor if open or closed
	 */
	public static boolean isOpen(int meta) {
		return (meta & 4) != 0;
	}

	@Override
	public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side) {
		return true;
	}

	@Override
	public void registerIcons(IconRegister iconRegister) {}
}
