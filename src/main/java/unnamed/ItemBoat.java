package unnamed;

public class ItemBoat extends Item2 {

	public ItemBoat(int boatType) {
		maxStackSize = 1;
		this.boatType = boatType;
		setCreativeTab(CreativeTabs.TRANSPORT);
		ItemContainerBlock.ACTIONS.accept(this, dispenseBehavior);
	}

	private static final ValueTransform dispenseBehavior = new DispenserBehavior() {
		private final DispenserBehavior defaultDispenseBehavior = new DispenserBehavior();

		@Override
		protected ItemStack2 applyUse(Context source, ItemStack2 stack) {
			EnumFacing facing = ItemContainerBlock.getFacing(source.getMeta());
			World world = source.getWorld();
			double x = source.getX() + facing.getFrontOffsetX() * 1.125F;
			double y = source.getY() + facing.getFrontOffsetY() * 1.125F;
			double z = source.getZ() + facing.getFrontOffsetZ() * 1.125F;
			int blockX = source.getBlockX() + facing.getFrontOffsetX();
			int blockY = source.getBlockY() + facing.getFrontOffsetY();
			int blockZ = source.getBlockZ() + facing.getFrontOffsetZ();
			Block block = world.getBlock(blockX, blockY, blockZ);
			double yOffset;

			if(AttachableBlock.isSupportBlock(block))
				yOffset = 0.0D;
			else {
				if(block.getMaterial() != BlockMaterial.AIR_TYPE || !AttachableBlock.isSupportBlock(world.getBlock(blockX, blockY - 1, blockZ)))
					return defaultDispenseBehavior.transform(source, stack);

				yOffset = -1.0D;
			}

			EntityFireball boat = EntityFireball.create(world, x, y + yOffset, z, ((ItemBoat) stack.getType()).boatType);

			if(stack.hasCustomName())
				boat.setCustomName(stack.getDisplayName());

			world.spawnEntity(boat);
			stack.split(1);
			return stack;
		}

		/**
		 * Plays the dispense sound.
		 */
		@Override
		protected void playDispenseSound(Context source) {
			source.getWorld().playAuxSFX(1000, source.getBlockX(), source.getBlockY(), source.getBlockZ(), 0);
		}
	};

	/**
	 * Determines the type of boat that will be spawned.
	 */
	public int boatType;

	/**
	 * Called when a Block is right-clicked with this Item
	 *
	 * @param stack
	 *            The Item Stack
	 * @param world
	 *            The World
	 * @param x
	 *            The x coordinate of the block
	 * @param y
	 *            The y coordinate of the block
	 * @param z
	 *            The z coordinate of the block
	 * @param side
	 *            The side the player clicked on
	 */
	@Override
	public boolean onItemUse(ItemStack2 stack, Player2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if(AttachableBlock.isSupportBlock(world.getBlock(x, y, z))) {
			if(!world.isRemote) {
				EntityFireball boat = EntityFireball.create(world, x + 0.5F, y + 0.5F, z + 0.5F, boatType);

				if(stack.hasCustomName())
					boat.setCustomName(stack.getDisplayName());

				world.spawnEntity(boat);
			}

			--stack.stackSize;
			return true;
		}
		return false;
	}

}
