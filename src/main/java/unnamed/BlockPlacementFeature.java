/*
 * Places the host block where there is stone above and below, stone on exactly three horizontal
 * sides and air on the fourth, then ticks it once with immediate updates switched on. It returns
 * false when the vertical or centre checks fail, and true otherwise, even when nothing was placed.
 */
package unnamed;

import java.util.Random;

public class BlockPlacementFeature extends RandomPlantGenerator {
	
	private Block host;
	
	public BlockPlacementFeature(Block host) {
		this.host = host;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		if (world.getBlock(x, y + 1, z) != Blocks.STONE) {
			return false;
		} 
		else {
			if(world.getBlock(x, y - 1, z) != Blocks.STONE) {
				return false;
			} else if(world.getBlock(x, y, z).getMaterial() != BlockMaterial.AIR_TYPE && world.getBlock(x, y, z) != Blocks.STONE) {
				return false;
			} else {
				int k = 0;
				if(world.getBlock(x - 1, y, z) == Blocks.STONE) {
					++k;
				}

				if(world.getBlock(x + 1, y, z) == Blocks.STONE) {
					++k;
				}

				if(world.getBlock(x, y, z - 1) == Blocks.STONE) {
					++k;
				}

				if(world.getBlock(x, y, z + 1) == Blocks.STONE) {
					++k;
				}

				int l = 0;
				if(world.isAirBlock(x - 1, y, z)) {
					++l;
				}

				if(world.isAirBlock(x + 1, y, z)) {
					++l;
				}

				if(world.isAirBlock(x, y, z - 1)) {
					++l;
				}

				if(world.isAirBlock(x, y, z + 1)) {
					++l;
				}

				// Place only where three sides are enclosed and exactly one side is open.
				if(k == 3 && l == 1) {
					world.setBlock(x, y, z, host, 0, 2);
					// The world flag is raised only around this single updateTick call and cleared
					// right after it.
					world.immediateUpdates = true;
					host.updateTick(world, x, y, z, random);
					world.immediateUpdates = false;
				}

				return true;
			}
		}
	}

}
