/*
 * Grows a branching glowstone cluster downward from a netherrack ceiling. The origin must be air
 * with netherrack directly above it; if either check fails, the method returns false. Otherwise it
 * seeds glowstone there and then fills random nearby air cells one attempt at a time.
 */
package unnamed;

import java.util.Random;

public class BlockSpreadFeature extends RandomPlantGenerator {
	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		if (!world.isAirBlock(x, y, z)) {
			return false;
		}

		Block above = world.getBlock(x, y + 1, z);
		if (above != Blocks.netherrack) {
			return false;
		}

		world.setBlock(x, y, z, Blocks.glowstone, 0, 2);

		// Each of the 1500 attempts picks a cell 0 to 11 below the origin and -7 to 7 sideways;
		// subtracting two nextInt(8) draws clusters the offsets near zero.
		for (int attempt = 0; attempt < 1500; attempt++) {
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y - random.nextInt(12);
			int pz = z + random.nextInt(8) - random.nextInt(8);

			if (world.getBlock(px, py, pz).getMaterial() != BlockMaterial.AIR_TYPE) {
				continue;
			}

			int adjacentMatches = 0;

			for (int side = 0; side < 6; side++) {
				Block neighbor = null;

				if (side == 0) {
					neighbor = world.getBlock(px - 1, py, pz);
				}

				if (side == 1) {
					neighbor = world.getBlock(px + 1, py, pz);
				}

				if (side == 2) {
					neighbor = world.getBlock(px, py - 1, pz);
				}

				if (side == 3) {
					neighbor = world.getBlock(px, py + 1, pz);
				}

				if (side == 4) {
					neighbor = world.getBlock(px, py, pz - 1);
				}

				if (side == 5) {
					neighbor = world.getBlock(px, py, pz + 1);
				}

				if (neighbor == Blocks.glowstone) {
					adjacentMatches++;
				}
			}

			// Requiring exactly one glowstone face neighbour keeps growth in thin strands; a cell
			// touching two or more is skipped.
			if (adjacentMatches == 1) {
				world.setBlock(px, py, pz, Blocks.glowstone, 0, 2);
			}
		}

		return true;
	}
}
