package unnamed;

public class MinecartChest extends EntityFireball
{
	private final ContainerCallback containerCallback = new ContainerCallback() {

		@Override
		public int getX() {
			return MathHelper.floor(MinecartChest.this.posX);
		}

		@Override
		public int getY() {
			return MathHelper.floor(MinecartChest.this.posY);
		}

		@Override
		public int getZ() {
			return MathHelper.floor(MinecartChest.this.posZ);
		}

		@Override
		public World getWorld() {
			return MinecartChest.this.world;
		}

		@Override
		public void broadcastEvent(int event) {
			MinecartChest.this.world.setEntityState(MinecartChest.this, (byte) event);
		}
	};

	public MinecartChest(World world) {
		super(world);
	}

	public MinecartChest(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	public int getSizeX() {
		return 4;
	}

	@Override
	public Block getDisplayTile() {
		return Blocks.mobSpawner;
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		containerCallback.readFromNBT(tag);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		containerCallback.writeToNBT(tag);
	}

	@Override
	public void handleStatusUpdate(byte event) {
		containerCallback.handleEvent(event);
	}

	@Override
	public void tick() {
		super.tick();
		containerCallback.update();
	}

	public ContainerCallback getContainerCallback() {
		return containerCallback;
	}
}
