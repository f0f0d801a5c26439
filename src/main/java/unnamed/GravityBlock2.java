/*
 * Makes a block fall when the space beneath it can be passed through. Placing the block and
 * changing a neighbor both schedule a tick two ticks later. On the server only, that tick either
 * spawns a falling entity or, when instantFall is set or the nearby area is not loaded, moves the
 * block straight down in one step.
 */
package unnamed;

import java.util.Random;

public class GravityBlock2 extends Block {
	public static boolean instantFall;

	public GravityBlock2() {
		super(BlockMaterial.FIRE_TYPE);
		setStepSound(BlockSounds.LOOSE);
	}

	public GravityBlock2(BlockMaterial material) {
		super(material);
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
	}

	@Override
	public void neighborChanged(World world, int x, int y, int z, Block block) {
		world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if(!world.isRemote) {
			this.tryFall(world, x, y, z);
		}
	}

	private void tryFall(World world, int x, int y, int z) {
		if(canFallThrough(world, x, y - 1, z)) {
			if(y >= 0) {
				int range = 32;
				// The falling entity is used only when every position within 32 of the block is
				// loaded; otherwise the else branch drops the block at once.
				if(!instantFall && world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range )) {
					if(!world.isRemote) {
						FallingBlockEntity entity = new FallingBlockEntity(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, this, world.getBlockMetadata(x, y, z));
						this.onStartFalling(entity);
						world.spawnEntity(entity);
					}
				} else {
					world.setBlockToAir(x, y, z);
					// Example: a block at y 10 with air down to y 4 and stone at y 3 stops at y 4
					// and is placed there. A block that reaches y 0 is not placed again, so it
					// disappears.
					while(canFallThrough(world, x, y - 1, z) && y > 0) {
						--y;
					}
					if(y > 0) {
						world.setBlock(x, y, z, this);
					}

				}
			}
		}
	}

	protected void onStartFalling(FallingBlockEntity entity) {
	}

	@Override
	public int tickRate(World world) {
		return 2;
	}

	/**
	 * A position counts as passable when its material is air, sand or water, or when it holds the
	 * fire block itself.
	 */
	public static boolean canFallThrough(World world, int x, int y, int z) {
		Block block = world.getBlock(x, y, z);
		if(block.blockMaterial == BlockMaterial.AIR_TYPE) {
			return true;
		} else if(block == Blocks.fire) {
			return true;
		} else {
			BlockMaterial material = block.blockMaterial;
			return material == BlockMaterial.SAND_TYPE ? true : material == BlockMaterial.WATER_TYPE;
		}
	}

	public void onLanded(World world, int x, int y, int z, int meta) {
	}
}
