/*
 * Scatters up to four copies of one block around a point: it first lowers y past air and lava,
 * then tries four random nearby cells and places the block only in air where it can stay.
 */
package unnamed;

import java.util.Random;

public class BlockScatterFeature extends RandomPlantGenerator
{
	private Block block;
	
	public BlockScatterFeature(final Block block) {
		this.block = block;
	}
	
	@Override
	public boolean generate(final World world, final Random random, final int x, int y, final int z) {
		Block current;
		while (((current = world.getBlock(x, y, z)).getMaterial() == BlockMaterial.AIR_TYPE || current.getMaterial() == BlockMaterial.LAVA_TYPE) && y > 0) {
			--y;
		}
		// Each offset is a difference of two draws, so x and z move by -7..7 and y by -3..3.
		for (int i = 0; i < 4; ++i) {
			final int targetX = x + random.nextInt(8) - random.nextInt(8);
			final int targetY = y + random.nextInt(4) - random.nextInt(4);
			final int targetZ = z + random.nextInt(8) - random.nextInt(8);
			if (world.isAirBlock(targetX, targetY, targetZ)) {
				if (this.block.canBlockStay(world, targetX, targetY, targetZ)) {
					world.setBlock(targetX, targetY, targetZ, this.block, 0, 2);
				}
			}
		}
		return true;
	}
}
