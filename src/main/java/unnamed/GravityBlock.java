package unnamed;

import java.util.Random;

public class GravityBlock extends Block {
	private static final String particleName;

	static {
		// the particle name is stored XOR-masked
		char[] chars = "".toCharArray();
		int[] key = {103, 42, 2, 13, 45};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		particleName = new String(chars).intern();
	}

	public GravityBlock() {
		super(BlockMaterial.FLOWER_TYPE);
		setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block neighbor) {
		world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		tryFall(world, x, y, z);
	}

	@Override
	public int tickRate(World world) {
		return 5;
	}

	private void tryFall(World world, int x, int y, int z) {
		if ((GravityBlock2.canFallThrough(world, x, y - 1, z)) && (y >= 0)) {
			int radius = 32;
			if ((!GravityBlock2.instantFall)
					&& (world.isAreaLoaded(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
				world.spawnEntity(new FallingBlockEntity(world, x + 0.5F, y + 0.5F, z + 0.5F, this));
			} else {
				world.setBlockToAir(x, y, z);

				while ((GravityBlock2.canFallThrough(world, x, y - 1, z)) && (y > 0)) {
					y--;
				}

				if (y > 0) {
					world.setBlock(x, y, z, this, 0, 2);
				}
			}
		}
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, Player2 player, int side, float hitX, float hitY,
			float hitZ) {
		teleportNearby(world, x, y, z);
		return true;
	}

	@Override
	public void onBlockClicked(World world, int x, int y, int z, Player2 player) {
		teleportNearby(world, x, y, z);
	}

	private void teleportNearby(World world, int x, int y, int z) {
		if (world.getBlock(x, y, z) == this) {
			for (int tryNo = 0; tryNo < 1000; tryNo++) {
				int randX = x + world.rand.nextInt(16) - world.rand.nextInt(16);
				int randY = y + world.rand.nextInt(8) - world.rand.nextInt(8);
				int randZ = z + world.rand.nextInt(16) - world.rand.nextInt(16);
				if (world.getBlock(randX, randY, randZ).blockMaterial == BlockMaterial.AIR_TYPE) {
					if (world.isRemote) {
						int particleCount = 128;
						for (int i = 0; i < particleCount; i++) {
							double progress = world.rand.nextDouble();
							float velocityX = (world.rand.nextFloat() - 0.5F) * 0.2F;
							float velocityY = (world.rand.nextFloat() - 0.5F) * 0.2F;
							float velocityZ = (world.rand.nextFloat() - 0.5F) * 0.2F;
							double particleX = randX + (x - randX) * progress + (world.rand.nextDouble() - 0.5D) * 1D + 0.5D;
							double particleY = randY + (y - randY) * progress + world.rand.nextDouble() * 1D - 0.5D;
							double particleZ = randZ + (z - randZ) * progress + (world.rand.nextDouble() - 0.5D) * 1D + 0.5D;
							world.spawnParticle(particleName, particleX, particleY, particleZ, velocityX, velocityY,
									velocityZ);
						}
						return;
					}
					world.setBlock(randX, randY, randZ, this, world.getBlockMetadata(x, y, z), 2);
					world.setBlockToAir(x, y, z);
					return;
				}
			}
		}
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
		return true;
	}

	@Override
	public int getRenderType() {
		return 27;
	}

	@Override
	public Item2 getPickItem(World world, int x, int y, int z) {
		return Item2.byId(0);
	}
}
